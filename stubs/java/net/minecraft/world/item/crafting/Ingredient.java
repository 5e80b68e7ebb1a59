// Stand-in.
package net.minecraft.world.item.crafting;
import java.util.*;
import java.util.function.*;
import net.minecraft.world.item.*;
public final class Ingredient implements Predicate<ItemStack> {
	private final List<Item> items;
	private Ingredient(List<Item> items) { this.items = items; }
	public static Ingredient of(Item... items) { return new Ingredient(List.of(items)); }
	public boolean test(ItemStack stack) { return items.contains(stack.getItem()); }
	public boolean isEmpty() { return items.isEmpty(); }
}
