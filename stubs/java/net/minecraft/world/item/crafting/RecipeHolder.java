// Stand-in.
package net.minecraft.world.item.crafting;
/**
 * Holds no recipe key, unlike Minecraft's.
 */
public record RecipeHolder<T>(T value) {}
