package codx.qc.crafting;

import codx.qc.config.QuickCraftConfig;
import codx.qc.crafting.source.NearbyStorageProvider;
import codx.qc.crafting.source.StorageContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Moves items between the crafting grid and the containers around the player.
 */
public final class QuickCraftHandler {
    private static final List<NearbyStorageProvider> PROVIDERS = new ArrayList<>();

    private QuickCraftHandler() {}

    public static void registerProvider(NearbyStorageProvider provider) {
        PROVIDERS.add(provider);
    }

    /**
     * Every container that a registered provider finds around the player's search center, or
     * around the player when no center is set.
     */
    public static List<Container> findNearbyContainers(ServerPlayer player) {
        BlockPos center = QuickCraftState.getSearchCenter(player.getUUID());
        StorageContext ctx = new StorageContext(player, center != null ? center : player.blockPosition(),
                QuickCraftConfig.radius, QuickCraftConfig.chainMode);
        List<Container> out = new ArrayList<>();
        for (NearbyStorageProvider provider : PROVIDERS) {
            provider.collect(ctx, out);
        }
        return out;
    }

    /**
     * Fills each templated slot from nearby containers. Without all, only empty slots get one item.
     * With all, the slots are topped up one item at a time in turns, so they stay level, until each
     * holds a full stack or the containers run out.
     */
    public static GridItemOrigin[] fillGridForRecipe(ServerPlayer player, CraftingContainer grid,
                                                     Ingredient[] template, boolean all) {
        return fill(player, grid, i -> i < template.length ? template[i] : null, all);
    }

    /**
     * Refills each slot that held items before the craft and is empty now with one item of the
     * same kind.
     */
    public static GridItemOrigin[] fillGridForRecipe(ServerPlayer player, CraftingContainer grid, ItemStack[] snapshot) {
        return fill(player, grid, i -> i < snapshot.length && snapshot[i] != null && !snapshot[i].isEmpty()
                ? stack -> ItemStack.isSameItemSameComponents(snapshot[i], stack) : null, false);
    }

    private static GridItemOrigin[] fill(ServerPlayer player, CraftingContainer grid,
                                         IntFunction<Predicate<ItemStack>> template, boolean all) {
        List<Container> containers = findNearbyContainers(player);
        GridItemOrigin[] origins = new GridItemOrigin[grid.getContainerSize()];
        boolean pulled;
        do {
            pulled = false;
            for (int i = 0; i < origins.length; i++) {
                Predicate<ItemStack> accepts = template.apply(i);
                ItemStack current = grid.getItem(i);
                boolean wanted = current.isEmpty() || all && current.getCount() < current.getMaxStackSize();
                if (accepts != null && wanted && pullOne(containers, accepts, grid, i, origins)) {
                    pulled = true;
                }
            }
        } while (all && pulled);
        grid.setChanged();
        return origins;
    }

    /** Moves one matching item that stacks with the slot's items from the first container holding one. */
    private static boolean pullOne(List<Container> containers, Predicate<ItemStack> accepts,
                                   CraftingContainer grid, int slot, GridItemOrigin[] origins) {
        ItemStack current = grid.getItem(slot);
        for (Container container : containers) {
            for (int j = 0; j < container.getContainerSize(); j++) {
                ItemStack stack = container.getItem(j);
                if (stack.isEmpty() || !accepts.test(stack)
                        || !current.isEmpty() && !ItemStack.isSameItemSameComponents(current, stack)) {
                    continue;
                }
                if (current.isEmpty()) {
                    grid.setItem(slot, stack.copyWithCount(1));
                } else {
                    current.grow(1);
                }
                stack.shrink(1);
                container.setChanged();
                if (origins[slot] == null) {
                    origins[slot] = new GridItemOrigin();
                }
                origins[slot].add(container, 1);
                return true;
            }
        }
        return false;
    }

    /**
     * Gives each slot's items back to the containers they came from, up to what the slot holds:
     * onto like stacks first, then into empty slots. What doesn't fit stays in the grid.
     */
    public static void returnGridItems(CraftingContainer grid, GridItemOrigin[] origins) {
        for (int i = 0; i < origins.length && i < grid.getContainerSize(); i++) {
            if (origins[i] == null) continue;
            ItemStack stack = grid.getItem(i);
            for (Map.Entry<Container, Integer> entry : origins[i].counts().entrySet()) {
                int moved = insert(entry.getKey(), stack, Math.min(entry.getValue(), stack.getCount()));
                stack.shrink(moved);
            }
            if (stack.isEmpty()) {
                grid.setItem(i, ItemStack.EMPTY);
            }
        }
        grid.setChanged();
    }

    private static int insert(Container container, ItemStack stack, int count) {
        int left = count;
        for (int pass = 0; pass < 2 && left > 0; pass++) {
            for (int j = 0; j < container.getContainerSize() && left > 0; j++) {
                ItemStack target = container.getItem(j);
                if (pass == 0 && !target.isEmpty() && ItemStack.isSameItemSameComponents(target, stack)) {
                    int n = Math.min(left, target.getMaxStackSize() - target.getCount());
                    target.grow(n);
                    left -= n;
                } else if (pass == 1 && target.isEmpty()) {
                    int n = Math.min(left, stack.getMaxStackSize());
                    container.setItem(j, stack.copyWithCount(n));
                    left -= n;
                }
            }
        }
        if (left < count) {
            container.setChanged();
        }
        return count - left;
    }
}
