// Stand-in.
package net.minecraft.world.inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
public class ResultSlot {
	private CraftingContainer craftSlots;
	public ResultSlot(CraftingContainer craftSlots) { this.craftSlots = craftSlots; }
	/**
	 * Ignores remainders such as empty buckets, unlike Minecraft.
	 */
	public void onTake(Player player, ItemStack stack) { for (int i = 0; i < craftSlots.getContainerSize(); i++) craftSlots.getItem(i).shrink(1); }
}
