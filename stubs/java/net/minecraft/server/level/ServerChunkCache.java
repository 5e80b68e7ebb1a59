// Stand-in.
package net.minecraft.server.level;
import net.minecraft.world.level.chunk.*;
public interface ServerChunkCache {
    LevelChunk getChunkNow(int chunkX, int chunkZ);
}
