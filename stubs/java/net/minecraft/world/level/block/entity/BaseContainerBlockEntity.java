// Stand-in.
package net.minecraft.world.level.block.entity;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
public abstract class BaseContainerBlockEntity extends BlockEntity implements Container {
	private final SimpleContainer items;
	public String lockKey = "";
	protected BaseContainerBlockEntity(BlockPos pos, int size) { super(pos); items = new SimpleContainer(size); }
	/**
	 * Any non-empty key refuses everyone; Minecraft admits a player who holds the matching key
	 * item.
	 */
	public boolean canOpen(Player player) { return lockKey.isEmpty(); }
	public int getContainerSize() { return items.getContainerSize(); }
	public ItemStack getItem(int slot) { return items.getItem(slot); }
	public void setItem(int slot, ItemStack stack) { items.setItem(slot, stack); }
}
