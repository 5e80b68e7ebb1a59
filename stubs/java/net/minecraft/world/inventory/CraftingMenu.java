// Stand-in.
package net.minecraft.world.inventory;
import net.minecraft.world.entity.player.*;
public class CraftingMenu extends AbstractCraftingMenu {
	private ContainerLevelAccess access;
	private Player player;
	/**
	 * Adds only the result slot, unlike Minecraft, which also adds grid and inventory slots.
	 */
	public CraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) { super(3, 3); this.access = access; player = inventory.player; slots.add(new ResultSlot(craftSlots)); }
	protected Player owner() { return player; }
	public void removed(Player player) { super.removed(player); clearContainer(player, craftSlots); }
}
