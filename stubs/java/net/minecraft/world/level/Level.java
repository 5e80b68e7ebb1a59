// Stand-in.
package net.minecraft.world.level;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
public class Level {
	protected final Map<List<Integer>, LevelChunk> chunks = new HashMap<>();
	public BlockEntity getBlockEntity(BlockPos pos) {
		LevelChunk chunk = chunks.get(List.of(pos.getX() >> 4, pos.getZ() >> 4));
		return chunk == null ? null : chunk.getBlockEntities().get(pos);
	}
	public void setBlockEntity(BlockEntity entity) {
		BlockPos pos = entity.getBlockPos();
		chunks.computeIfAbsent(List.of(pos.getX() >> 4, pos.getZ() >> 4), key -> new LevelChunk()).getBlockEntities().put(pos, entity);
	}
}
