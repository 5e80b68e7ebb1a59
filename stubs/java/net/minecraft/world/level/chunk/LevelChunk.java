// Stand-in.
package net.minecraft.world.level.chunk;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
public class LevelChunk {
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	public Map<BlockPos, BlockEntity> getBlockEntities() { return blockEntities; }
}
