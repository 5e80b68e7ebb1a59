package codx.qc.crafting.source;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class ContainerAccess {
    private ContainerAccess() {}

    // A container the player could not open, such as a locked chest, is left alone.
    public static boolean canAccess(ServerPlayer player, BlockEntity blockEntity) {
        // Block entities that are not a BaseContainerBlockEntity always pass; only those are
        // checked with canOpen.
        return !(blockEntity instanceof BaseContainerBlockEntity container) || container.canOpen(player);
    }
}
