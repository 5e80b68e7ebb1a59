package codx.qc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import codx.qc.config.QuickCraftConfig;
import codx.qc.crafting.QuickCraftHandler;
import codx.qc.mixin.accessor.AbstractCraftingMenuAccessor;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

import org.junit.jupiter.api.Test;

class CraftingTest extends ModTest {
    static final Item BUCKET = new Item("bucket", 1);
    // The table stands two blocks from the player, so the search must center on it.
    final CraftingMenu menu = new CraftingMenu(1, player.getInventory(), ContainerLevelAccess.create(level, new BlockPos(2, 64, 0)));
    final CraftingContainer grid = ((AbstractCraftingMenuAccessor) menu).qc$getCraftSlots();

    void click(Item... column) {
        List<Optional<Ingredient>> cells = java.util.Arrays.stream(column).map(item -> Optional.of(Ingredient.of(item))).toList();
        menu.handlePlacement(false, false, new RecipeHolder<>(new ShapedRecipe(1, column.length, cells)), level, player.getInventory());
    }

    @Test
    void recipeClickFillsCenteredLevelStacksAndClickingAgainReturnsThemFirst() {
        ChestBlockEntity chest = chest(9, 64, 0, new ItemStack(PLANKS, 11), new ItemStack(STICK, 70));
        click(PLANKS, PLANKS, STICK);
        assertEquals(List.of(0, 6, 0, 0, 5, 0, 0, 64, 0), counts(grid));
        assertEquals(List.of(0, 6), List.of(count(chest, PLANKS), count(chest, STICK)));
        click(PLANKS, PLANKS, STICK);
        assertEquals(List.of(0, 6, 0, 0, 5, 0, 0, 64, 0), counts(grid));
        assertEquals(0, count(player.getInventory(), PLANKS) + count(player.getInventory(), STICK));
    }

    @Test
    void takingTheResultRefillsTheSlotsItEmptied() {
        ChestBlockEntity chest = chest(3, 64, 0, new ItemStack(BUCKET, 1), new ItemStack(BUCKET, 1), new ItemStack(BUCKET, 1));
        click(BUCKET, BUCKET);
        ((ResultSlot) menu.slots.get(0)).onTake(player, ItemStack.EMPTY);
        assertEquals(List.of(0, 1, 0, 0, 0, 0, 0, 0, 0), counts(grid));
        assertEquals(0, count(chest, BUCKET));
    }

    @Test
    void closingReturnsBorrowedItemsToTheChestAndTheRestToThePlayer() {
        ChestBlockEntity chest = chest(3, 64, 0, new ItemStack(PLANKS, 11), new ItemStack(STICK, 70));
        click(PLANKS, PLANKS, STICK);
        grid.setItem(0, new ItemStack(PLANKS, 2));
        menu.removed(player);
        assertEquals(List.of(11, 70), List.of(count(chest, PLANKS), count(chest, STICK)));
        assertEquals(2, count(player.getInventory(), PLANKS));
        assertEquals(0, count(grid, PLANKS) + count(grid, STICK));
    }

    @Test
    void searchKeepsToTheCubeSkipsLockedChestsAndChainsThroughTouchingOnes() {
        QuickCraftConfig.radius = 2;
        ChestBlockEntity near = chest(2, 66, -2), far = chest(3, 64, 0), locked = chest(0, 65, 0);
        ChestBlockEntity lockedLink = chest(4, 64, 0), behind = chest(5, 64, 0);
        chest(7, 64, 0);
        locked.lockKey = lockedLink.lockKey = "key";
        assertEquals(List.of(near), QuickCraftHandler.findNearbyContainers(player));
        // Chain mode seeds from radius 4 and walks on through touching chests, locked ones included.
        QuickCraftConfig.chainMode = true;
        assertEquals(Set.of(near, far, behind), new HashSet<>(QuickCraftHandler.findNearbyContainers(player)));
    }
}
