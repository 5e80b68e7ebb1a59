// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe {
    PlacementInfo placementInfo();
}
