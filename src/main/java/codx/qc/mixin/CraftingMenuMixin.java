package codx.qc.mixin;

import codx.qc.crafting.GridItemOrigin;
import codx.qc.crafting.QuickCraftHandler;
import codx.qc.crafting.QuickCraftState;
import codx.qc.mixin.accessor.AbstractCraftingMenuAccessor;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.CraftingMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Returns items from QuickCraft origins when the crafting menu is closed
 * Prevents items from being lost when closing the menu
 */
@Mixin(CraftingMenu.class)
public abstract class CraftingMenuMixin {
    
    /**
     * Returns items from QuickCraft origins before closing the menu
     */
    @Inject(method = "removed", at = @At("HEAD"))
    private void qc$onRemoved(net.minecraft.world.entity.player.Player player, CallbackInfo ci) {
        if (player instanceof ServerPlayer serverPlayer) {
            // Clear state regardless
            QuickCraftState.clearSearchCenter(player.getUUID());
            QuickCraftState.clearChestSlotMarkers(player.getUUID());

            GridItemOrigin[] origins = QuickCraftState.getOrigins(serverPlayer);
            if (origins == null) return;
            
            CraftingContainer craftSlots = ((AbstractCraftingMenuAccessor) this).qc$getCraftSlots();
            
            // Return items to their source containers
            QuickCraftHandler.returnGridItems(craftSlots, origins);
            QuickCraftState.clearOrigins(serverPlayer);
        }
    }
}
