// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.world.inventory;

public abstract class RecipeBookMenu extends AbstractContainerMenu {
    public enum PostPlaceAction { NOTHING, PLACE_GHOST_RECIPE }
}
