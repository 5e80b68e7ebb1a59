// Stand-in.
package net.minecraft.world.item.crafting;
import java.util.*;
public record ShapedRecipe(int getWidth, int getHeight, List<Optional<Ingredient>> getIngredients) implements CraftingRecipe {
	public PlacementInfo placementInfo() { return new PlacementInfo(getIngredients.stream().flatMap(Optional::stream).toList()); }
}
