// Stand-in.
package net.minecraft.world.inventory;
import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
public abstract class AbstractContainerMenu {
	public final List<Object> slots = new ArrayList<>();
	public void slotsChanged(Container container) {}
	public void broadcastFullState() {}
	public void sendAllDataToRemote() {}
	public void removed(Player player) {}
	protected void clearContainer(Player player, Container container) {
		for (int i = 0; i < container.getContainerSize(); i++) {
			// A full inventory loses items here; Minecraft drops them into the world.
			if (!container.getItem(i).isEmpty()) player.getInventory().add(container.getItem(i));
			container.setItem(i, ItemStack.EMPTY);
		}
	}
}
