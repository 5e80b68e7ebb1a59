// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public void slotsChanged(Container container) {}
    public void broadcastFullState() {}
    public void sendAllDataToRemote() {}
    public void removed(Player player) {}
    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            if (!container.getItem(i).isEmpty()) player.getInventory().add(container.getItem(i));
            container.setItem(i, ItemStack.EMPTY);
        }
    }
}
