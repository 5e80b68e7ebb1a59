/*
 * Moves items between nearby containers and a crafting grid on the server. findNearbyContainers
 * builds one StorageContext and lets each registered provider append containers to a shared list.
 * Both forms of fillGridForRecipe turn their input into a per-slot item test and share fill, which
 * pulls one item at a time and records in a GridItemOrigin how many came from each container.
 * returnGridItems takes those records and puts what is still in the grid back into the same
 * containers.
 */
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

public final class QuickCraftHandler {
    /**
     * Searched in registration order, and fill drains containers in list order, so containers from
     * earlier providers are emptied first.
     */
    private static final List<NearbyStorageProvider> PROVIDERS = new ArrayList<>();

    private QuickCraftHandler() {}

    public static void registerProvider(NearbyStorageProvider provider) {
        PROVIDERS.add(provider);
    }

    public static List<Container> findNearbyContainers(ServerPlayer player) {
        // Without a crafting table's center, around the player.
        BlockPos center = QuickCraftState.getSearchCenter(player.getUUID());
        // Radius and chain mode are read on each call, so changes from the settings screen apply
        // to the next search.
        StorageContext ctx = new StorageContext(player, center != null ? center : player.blockPosition(),
                QuickCraftConfig.radius, QuickCraftConfig.chainMode);
        List<Container> out = new ArrayList<>();
        for (NearbyStorageProvider provider : PROVIDERS) {
            provider.collect(ctx, out);
        }
        return out;
    }

    // Not all: empty slots get one item. All: slots are topped up in turns, so they stay level.
    public static GridItemOrigin[] fillGridForRecipe(ServerPlayer player, CraftingContainer grid,
                                                     Ingredient[] template, boolean all) {
        // A slot past the end of the template, or one whose entry is null, gets a null test and is
        // left untouched.
        return fill(player, grid, i -> i < template.length ? template[i] : null, all);
    }

    // After a craft: each slot that it emptied gets one item like the one it held.
    public static GridItemOrigin[] fillGridForRecipe(ServerPlayer player, CraftingContainer grid, ItemStack[] snapshot) {
        // Only the item and its components must match; the count is ignored. Null or empty
        // snapshot entries skip the slot, and all is false, so each slot gets at most one item.
        return fill(player, grid, i -> i < snapshot.length && snapshot[i] != null && !snapshot[i].isEmpty()
                ? stack -> ItemStack.isSameItemSameComponents(snapshot[i], stack) : null, false);
    }

    private static GridItemOrigin[] fill(ServerPlayer player, CraftingContainer grid,
                                         IntFunction<Predicate<ItemStack>> template, boolean all) {
        List<Container> containers = findNearbyContainers(player);
        // One entry per grid slot, left null where nothing was pulled; the caller keeps the array
        // so that the items can be returned later.
        GridItemOrigin[] origins = new GridItemOrigin[grid.getContainerSize()];
        boolean pulled;
        do {
            pulled = false;
            for (int i = 0; i < origins.length; i++) {
                Predicate<ItemStack> accepts = template.apply(i);
                ItemStack current = grid.getItem(i);
                // A slot is skipped when it has no test, or when it already holds items and either
                // topping up is off or its stack is full. With all off, only empty slots are
                // filled.
                if (accepts == null || !current.isEmpty() && (!all || current.getCount() >= current.getMaxStackSize())) continue;
                // The first matching stack wins, scanning containers in search order and each
                // container's slots in index order.
                search:
                for (Container container : containers) {
                    for (int j = 0; j < container.getContainerSize(); j++) {
                        ItemStack stack = container.getItem(j);
                        // Once a slot holds items, only the same item with the same components may
                        // join it, so a slot never holds two different stacks.
                        if (stack.isEmpty() || !accepts.test(stack)
                                || !current.isEmpty() && !ItemStack.isSameItemSameComponents(current, stack)) continue;
                        // The slot is replaced by a copy of the source stack with one more item,
                        // then the source loses one, so each slot gains at most one item per pass.
                        grid.setItem(i, stack.copyWithCount(current.getCount() + 1));
                        stack.shrink(1);
                        container.setChanged();
                        if (origins[i] == null) origins[i] = new GridItemOrigin();
                        origins[i].counts().merge(container, 1, Integer::sum);
                        pulled = true;
                        break search;
                    }
                }
            }
        } while (all && pulled);
        return origins;
    }

    // Onto like stacks first, then into empty slots. What doesn't fit stays in the grid.
    public static void returnGridItems(CraftingContainer grid, GridItemOrigin[] origins) {
        // Bounded by both lengths, so origins recorded for a grid of another size never index past
        // either array.
        for (int i = 0; i < origins.length && i < grid.getContainerSize(); i++) {
            if (origins[i] == null) continue;
            // The live grid stack is shrunk in place, so whatever is not placed stays in the grid.
            ItemStack stack = grid.getItem(i);
            // Containers come back in the order they first gave items, because the counts map
            // keeps insertion order.
            for (Map.Entry<Container, Integer> owed : origins[i].counts().entrySet()) {
                Container container = owed.getKey();
                for (int pass = 0; pass < 2; pass++) {
                    for (int j = 0; j < container.getContainerSize(); j++) {
                        ItemStack target = container.getItem(j);
                        // Never more than is owed or than the slot now holds: if 6 are owed but a
                        // craft left 5, at most 5 move.
                        int n = Math.min(owed.getValue(), stack.getCount());
                        if (pass == 0 && !target.isEmpty() && ItemStack.isSameItemSameComponents(target, stack)) {
                            // Capped by the room left in the target; a full target gives n = 0 and
                            // changes nothing.
                            n = Math.min(n, target.getMaxStackSize() - target.getCount());
                            target.grow(n);
                        } else if (pass == 1 && target.isEmpty() && n > 0) {
                            container.setItem(j, stack.copyWithCount(n));
                        } else {
                            continue;
                        }
                        stack.shrink(n);
                        // The owed count falls inside the origins object itself, so a second call
                        // with the same origins returns only what is still owed.
                        owed.setValue(owed.getValue() - n);
                        container.setChanged();
                    }
                }
            }
        }
    }
}
