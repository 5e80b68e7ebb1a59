/*
 * Hooks recipe-book placement in every crafting menu so the grid is stocked from nearby
 * containers. At the start of placement it records the search center, returns items an earlier
 * fill took from containers, and clears the slot markers. Vanilla placement then runs. At the end,
 * crafting recipes are turned into a per-slot ingredient template, the grid is filled in all mode,
 * the resulting origins and markers are stored per player in QuickCraftState, and the full menu
 * state is sent to the client. The head hook must undo the old fill before the tail hook takes new
 * items.
 */
package codx.qc.mixin;

import codx.qc.crafting.GridItemOrigin;
import codx.qc.crafting.QuickCraftHandler;
import codx.qc.crafting.QuickCraftState;
import codx.qc.mixin.accessor.CraftingMenuAccessor;
import codx.qc.util.QuickCraftLog;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fills the crafting grid from nearby containers when a recipe is placed
 * through handlePlacement, for every menu extending AbstractCraftingMenu.
 */
@Mixin(net.minecraft.world.inventory.AbstractCraftingMenu.class)
public abstract class AbstractCraftingMenuMixin {

    /**
     * Grid inventory of the menu; both hooks read and write it directly.
     */
    @Shadow
    protected net.minecraft.world.inventory.CraftingContainer craftSlots;

    @Shadow
    protected abstract net.minecraft.world.entity.player.Player owner();

    @Shadow
    public abstract int getGridWidth();

    @Shadow
    public abstract int getGridHeight();

    /**
     * Returns items previously taken from containers before handlePlacement
     * populates the grid.
     */
    @Inject(method = "handlePlacement", at = @At("HEAD"))
    private void qc$onHandlePlacementHead(boolean craftAll, boolean placeAll,
                                          net.minecraft.world.item.crafting.RecipeHolder<?> recipe,
                                          net.minecraft.server.level.ServerLevel level,
                                          net.minecraft.world.entity.player.Inventory playerInv,
                                          CallbackInfoReturnable<net.minecraft.world.inventory.RecipeBookMenu.PostPlaceAction> cir) {
        net.minecraft.world.entity.player.Player player = owner();
        // With no owner there is no per-player state to update.
        if (player == null) return;

        if (player instanceof ServerPlayer serverPlayer) {
            // Recomputed on each placement, so the search starts from the crafting table, or from
            // the player when no table position is known.
            QuickCraftState.setSearchCenter(serverPlayer.getUUID(), qc$resolveSearchCenter(serverPlayer));
            GridItemOrigin[] existing = QuickCraftState.getOrigins(serverPlayer);
            // Origins from an earlier fill are returned to their containers and dropped before the
            // new placement, so the tail hook starts with no stale origins.
            if (existing != null) {
                QuickCraftHandler.returnGridItems(craftSlots, existing);
                QuickCraftState.clearOrigins(serverPlayer);
            }
            QuickCraftState.clearChestSlotMarkers(player.getUUID());
        }
    }

    /**
     * Fills the grid from nearby containers after vanilla's handlePlacement
     * and pushes the updated menu state to the client.
     */
    @Inject(method = "handlePlacement", at = @At("TAIL"))
    private void qc$onHandlePlacementTail(boolean craftAll, boolean placeAll,
                                          net.minecraft.world.item.crafting.RecipeHolder<?> recipe,
                                          net.minecraft.server.level.ServerLevel level,
                                          net.minecraft.world.entity.player.Inventory playerInv,
                                          CallbackInfoReturnable<net.minecraft.world.inventory.RecipeBookMenu.PostPlaceAction> cir) {
        net.minecraft.world.entity.player.Player player = owner();
        QuickCraftLog.debug("handlePlacement TAIL fired, owner={}, ownerType={}",
                player, player == null ? "null" : player.getClass().getSimpleName());
        if (player == null) return;

        if (player instanceof ServerPlayer serverPlayer) {
            QuickCraftState.setSearchCenter(serverPlayer.getUUID(), qc$resolveSearchCenter(serverPlayer));

            // Only crafting recipes produce a template; for any other recipe type the grid stays
            // as vanilla placed it and no origins are stored.
            if (recipe.value() instanceof net.minecraft.world.item.crafting.CraftingRecipe craftingRecipe) {
                net.minecraft.world.item.crafting.Ingredient[] ingredients = qc$buildTemplate(craftingRecipe);
                // Always fill in "all" mode.
                GridItemOrigin[] newOrigins = QuickCraftHandler.fillGridForRecipe(
                        serverPlayer, craftSlots, ingredients, true);
                // Entry i records where slot i's items came from; the markers below flag exactly
                // the slots with a non-null origin.
                QuickCraftState.setOrigins(serverPlayer, newOrigins);

                boolean[] markers = new boolean[newOrigins.length];
                for (int i = 0; i < newOrigins.length; i++) {
                    markers[i] = newOrigins[i] != null;
                }
                QuickCraftState.setChestSlotMarkers(player.getUUID(), markers);

                // Mark the grid changed and send the full menu state to the client.
                AbstractContainerMenu self = (AbstractContainerMenu) (Object) this;
                // setChanged and slotsChanged recompute the result for the new grid, then the two
                // broadcast calls push slot contents and menu data so the client sees the filled
                // grid at once.
                craftSlots.setChanged();
                self.slotsChanged(craftSlots);
                self.broadcastFullState();
                self.sendAllDataToRemote();
            }
            return;
        }

        // Not a server player: rebuild the markers from the grid's current contents.
        boolean[] markers = new boolean[craftSlots.getContainerSize()];
        for (int i = 0; i < markers.length; i++) {
            markers[i] = !craftSlots.getItem(i).isEmpty();
        }
        QuickCraftState.setChestSlotMarkers(player.getUUID(), markers);
    }

    /**
     * Maps the recipe onto the grid slot by slot, leaving null wherever no ingredient goes.
     */
    private net.minecraft.world.item.crafting.Ingredient[] qc$buildTemplate(net.minecraft.world.item.crafting.CraftingRecipe craftingRecipe) {
        int gridWidth = this.getGridWidth();
        int gridHeight = this.getGridHeight();
        int gridSize = this.craftSlots.getContainerSize();
        net.minecraft.world.item.crafting.Ingredient[] template = new net.minecraft.world.item.crafting.Ingredient[gridSize];

        if (craftingRecipe instanceof net.minecraft.world.item.crafting.ShapedRecipe shaped) {
            // A shaped recipe is clipped to the grid and centered. A 1x1 recipe in a 3x3 grid gets
            // offset (1,1) and lands in slot 4, while a 2x2 recipe gets offset (0,0) because
            // integer division gives 1/2 = 0.
            int recipeW = Math.min(shaped.getWidth(), gridWidth);
            int recipeH = Math.min(shaped.getHeight(), gridHeight);
            int offsetX = Math.max(0, (gridWidth - recipeW) / 2);
            int offsetY = Math.max(0, (gridHeight - recipeH) / 2);
            List<java.util.Optional<net.minecraft.world.item.crafting.Ingredient>> ingredients = shaped.getIngredients();

            for (int y = 0; y < recipeH; y++) {
                for (int x = 0; x < recipeW; x++) {
                    // Indexes with the recipe's full width, not the clipped one, so rows stay
                    // aligned; a 3-wide recipe in a 2x2 grid reads indices 0,1 and 3,4 and drops
                    // the third column.
                    int recipeIndex = y * shaped.getWidth() + x;
                    if (recipeIndex < 0 || recipeIndex >= ingredients.size()) continue;
                    java.util.Optional<net.minecraft.world.item.crafting.Ingredient> opt = ingredients.get(recipeIndex);
                    // An empty Optional marks a blank cell in the pattern.
                    if (opt.isEmpty()) continue;
                    int gridIndex = (offsetY + y) * gridWidth + (offsetX + x);
                    if (gridIndex >= 0 && gridIndex < template.length) {
                        template[gridIndex] = opt.get();
                    }
                }
            }
        } else {
            // Other recipes fill slots in ingredient order from slot 0, and ingredients beyond the
            // grid size are dropped.
            List<net.minecraft.world.item.crafting.Ingredient> ingredients = craftingRecipe.placementInfo().ingredients();
            int max = Math.min(gridSize, ingredients.size());
            for (int i = 0; i < max; i++) {
                net.minecraft.world.item.crafting.Ingredient ingredient = ingredients.get(i);
                if (ingredient != null && !ingredient.isEmpty()) {
                    template[i] = ingredient;
                }
            }
        }

        return template;
    }

    private BlockPos qc$resolveSearchCenter(ServerPlayer player) {
        // Only CraftingMenu has a block access; when evaluate yields no position, or the menu is
        // another kind, the player's own position is used.
        if ((Object) this instanceof CraftingMenu crafting) {
            net.minecraft.world.inventory.ContainerLevelAccess access = ((CraftingMenuAccessor) crafting).qc$getAccess();
            return access.evaluate((level, pos) -> pos.immutable()).orElse(player.blockPosition());
        }
        return player.blockPosition();
    }
}
