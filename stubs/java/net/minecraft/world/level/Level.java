// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

public class Level {
    protected final Map<Long, LevelChunk> chunks = new HashMap<>();
    protected static long chunkKey(int chunkX, int chunkZ) { return ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL); }
    public BlockEntity getBlockEntity(BlockPos pos) {
        LevelChunk chunk = chunks.get(chunkKey(pos.getX() >> 4, pos.getZ() >> 4));
        return chunk == null ? null : chunk.getBlockEntities().get(pos);
    }
    public void setBlockEntity(BlockEntity be) {
        BlockPos pos = be.getBlockPos();
        chunks.computeIfAbsent(chunkKey(pos.getX() >> 4, pos.getZ() >> 4), k -> new LevelChunk()).getBlockEntities().put(pos, be);
    }
}
