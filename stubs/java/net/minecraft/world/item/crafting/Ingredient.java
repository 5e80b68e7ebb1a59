// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;
    private Ingredient(List<Item> items) { this.items = items; }
    public static Ingredient of(Item... items) { return new Ingredient(List.of(items)); }
    public boolean test(ItemStack stack) { return items.contains(stack.getItem()); }
    public boolean isEmpty() { return items.isEmpty(); }
}
