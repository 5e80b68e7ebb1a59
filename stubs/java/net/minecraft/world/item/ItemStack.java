// Stand-in.
package net.minecraft.world.item;
import java.util.List;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> OPTIONAL_LIST_STREAM_CODEC = new StreamCodec<>() {};
	private final Item item;
	private int count;
	public ItemStack(Item item, int count) { this.item = item; this.count = count; }
	/**
	 * Compares only the item, ignoring the components that Minecraft also compares.
	 */
	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.item == b.item; }
	public boolean isEmpty() { return item == null || count <= 0; }
	public Item getItem() { return item; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public int getMaxStackSize() { return item.maxStackSize(); }
	public void grow(int amount) { count += amount; }
	public void shrink(int amount) { count -= amount; }
	public ItemStack copyWithCount(int count) { return new ItemStack(item, count); }
	public ItemStack copy() { return copyWithCount(count); }
	public String toString() { return count + " " + item.name(); }
}
