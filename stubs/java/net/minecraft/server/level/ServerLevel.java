// Stand-in.
package net.minecraft.server.level;
import java.util.List;
import net.minecraft.world.level.chunk.LevelChunk;
public class ServerLevel extends net.minecraft.world.level.Level {
	/**
	 * Returns the level itself; Minecraft returns a separate chunk cache.
	 */
	public ServerLevel getChunkSource() { return this; }
	public LevelChunk getChunkNow(int chunkX, int chunkZ) { return chunks.get(List.of(chunkX, chunkZ)); }
}
