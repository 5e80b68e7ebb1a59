// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

public record ShapedRecipe(int getWidth, int getHeight, List<Optional<Ingredient>> getIngredients) implements CraftingRecipe {
    public PlacementInfo placementInfo() { return new PlacementInfo(getIngredients.stream().flatMap(Optional::stream).toList()); }
}
