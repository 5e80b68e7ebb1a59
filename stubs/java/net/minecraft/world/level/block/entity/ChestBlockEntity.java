// Stand-in.
package net.minecraft.world.level.block.entity;
import net.minecraft.core.*;
public class ChestBlockEntity extends BaseContainerBlockEntity {
    public ChestBlockEntity(BlockPos pos) { super(pos, 27); }
}
