// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public class ChestBlockEntity extends BaseContainerBlockEntity {
    public ChestBlockEntity(BlockPos pos) { super(pos, 27); }
}
