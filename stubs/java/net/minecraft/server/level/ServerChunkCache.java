// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.LevelChunk;

public interface ServerChunkCache {
    LevelChunk getChunkNow(int chunkX, int chunkZ);
}
