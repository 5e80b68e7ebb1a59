/*
 * Client copy of the latest nearby item list: update swaps in an unmodifiable copy of the given
 * list, and items returns it, which is empty until the first update.
 */
package codx.qc.client;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class ClientNearbyItems {
    private static List<ItemStack> items = List.of();

    private ClientNearbyItems() {}

    public static void update(List<ItemStack> newItems) {
        items = List.copyOf(newItems);
    }

    public static List<ItemStack> items() {
        return items;
    }
}
