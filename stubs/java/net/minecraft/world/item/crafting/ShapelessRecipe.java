// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.world.item.crafting;

import java.util.List;

public record ShapelessRecipe(List<Ingredient> ingredients) implements CraftingRecipe {
    public PlacementInfo placementInfo() { return new PlacementInfo(ingredients); }
}
