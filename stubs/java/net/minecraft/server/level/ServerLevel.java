// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerLevel extends Level {
    public ServerChunkCache getChunkSource() { return this::getChunkNow; }
    private LevelChunk getChunkNow(int chunkX, int chunkZ) { return chunks.get(chunkKey(chunkX, chunkZ)); }
}
