/*
 * Keeps the crafting grid stocked after each craft taken from the result slot. Before onTake runs,
 * a copy of the grid is saved. Afterwards each slot that held items is charged one item against
 * its stored origin, and the grid is refilled from nearby sources using the saved copy as the
 * pattern. The old and new origins are then merged and stored along with fresh slot markers. Only
 * server players go through the refill.
 */
package codx.qc.mixin;

import codx.qc.crafting.GridItemOrigin;
import codx.qc.crafting.QuickCraftHandler;
import codx.qc.crafting.QuickCraftState;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Automatically refills crafting grid after crafting is complete
 */
@Mixin(ResultSlot.class)
public class ResultSlotMixin {
    
    @Shadow
    private CraftingContainer craftSlots;
    
    // Saved state of grid before crafting
    private ItemStack[] qc$snapshot;
    
    @Inject(method = "onTake", at = @At("HEAD"))
    private void qc$snapshotBefore(Player player, ItemStack stack, CallbackInfo ci) {
        // Copy every grid slot, empty or not, since getItem returns the live stack
        int size = craftSlots.getContainerSize();
        qc$snapshot = new ItemStack[size];
        for (int i = 0; i < size; i++) {
            qc$snapshot[i] = craftSlots.getItem(i).copy();
        }
    }
    
    @Inject(method = "onTake", at = @At("TAIL"))
    private void qc$refillAfter(Player player, ItemStack stack, CallbackInfo ci) {
        if (player instanceof ServerPlayer serverPlayer) {
            ItemStack[] snapshot = qc$snapshot;
            // Cleared before use, so a later tail call without a matching head call finds no stale
            // copy.
            qc$snapshot = null;
            if (snapshot == null) {
                return;
            }

            GridItemOrigin[] previousOrigins = QuickCraftState.getOrigins(serverPlayer);
            if (previousOrigins != null) {
                // Charges one item to the origin of each slot that held something before the
                // craft; with 9 origins and a 4-slot snapshot, only the first 4 slots are charged.
                int consumedCount = Math.min(previousOrigins.length, snapshot.length);
                for (int i = 0; i < consumedCount; i++) {
                    if (snapshot[i] == null || snapshot[i].isEmpty()) {
                        continue;
                    }
                    GridItemOrigin origin = previousOrigins[i];
                    if (origin != null) {
                        origin.consumeOne();
                        if (origin.isEmpty()) {
                            // An exhausted origin is dropped, so the slot no longer counts as
                            // container-sourced.
                            previousOrigins[i] = null;
                        }
                    }
                }
            }

            // Refill grid
            GridItemOrigin[] origins = QuickCraftHandler.fillGridForRecipe(serverPlayer, craftSlots, snapshot);

            // Sized to the grid; new fills are added onto the origins that survived.
            GridItemOrigin[] mergedOrigins = qc$mergeOrigins(previousOrigins, origins, craftSlots.getContainerSize());
            QuickCraftState.setOrigins(serverPlayer, mergedOrigins);

            boolean[] markers = new boolean[craftSlots.getContainerSize()];
            for (int i = 0; i < markers.length; i++) {
                // A slot is marked only when it has an origin and still holds items.
                markers[i] = mergedOrigins != null && i < mergedOrigins.length
                        && mergedOrigins[i] != null && !craftSlots.getItem(i).isEmpty();
            }
            QuickCraftState.setChestSlotMarkers(player.getUUID(), markers);
        }
    }

    /**
     * Combines origins slot by slot: a missing base takes the new origin, otherwise the new one is
     * folded into the base, which is kept unless it is empty. Null or shorter arrays count as null
     * past their end.
     */
    private static GridItemOrigin[] qc$mergeOrigins(GridItemOrigin[] existing,
                                                    GridItemOrigin[] added,
                                                    int size) {
        GridItemOrigin[] merged = new GridItemOrigin[size];
        for (int i = 0; i < size; i++) {
            GridItemOrigin base = existing != null && i < existing.length ? existing[i] : null;
            GridItemOrigin extra = added != null && i < added.length ? added[i] : null;
            if (base == null) {
                merged[i] = extra;
                continue;
            }
            if (extra != null) {
                base.mergeFrom(extra);
            }
            merged[i] = base.isEmpty() ? null : base;
        }
        return merged;
    }
}
