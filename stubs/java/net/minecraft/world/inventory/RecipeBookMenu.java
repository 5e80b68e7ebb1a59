// Stand-in.
package net.minecraft.world.inventory;
public abstract class RecipeBookMenu extends AbstractContainerMenu {
	/**
	 * Lacks Minecraft's NOTHING constant.
	 */
	public enum PostPlaceAction { PLACE_GHOST_RECIPE }
}
