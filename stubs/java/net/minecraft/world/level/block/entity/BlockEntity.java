// Stand-in.
package net.minecraft.world.level.block.entity;
import net.minecraft.core.BlockPos;
public class BlockEntity {
	private final BlockPos worldPosition;
	public BlockEntity(BlockPos pos) { worldPosition = pos; }
	public BlockPos getBlockPos() { return worldPosition; }
}
