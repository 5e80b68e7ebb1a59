/*
 * Builds the nearby-items payload for one player from every container that the nearby search
 * finds.
 */
package codx.qc.network;

import codx.qc.crafting.QuickCraftHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public final class NearbyItemsService {
    private NearbyItemsService() {}

    public static NearbyItemsPayload gather(ServerPlayer player) {
        List<ItemStack> items = new ArrayList<>();
        for (Container container : QuickCraftHandler.findNearbyContainers(player)) {
            for (int i = 0; i < container.getContainerSize(); i++) {
                // Empty slots are skipped and each other stack is copied, so the list has one
                // entry per slot rather than merged totals. Two chests holding 5 planks each give
                // two entries.
                if (!container.getItem(i).isEmpty()) {
                    items.add(container.getItem(i).copy());
                }
            }
        }
        return new NearbyItemsPayload(items);
    }
}
