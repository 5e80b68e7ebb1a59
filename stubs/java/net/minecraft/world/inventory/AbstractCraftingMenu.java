// Stand-in.
package net.minecraft.world.inventory;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.crafting.*;
public abstract class AbstractCraftingMenu extends RecipeBookMenu {
	protected CraftingContainer craftSlots;
	protected AbstractCraftingMenu(int width, int height) { craftSlots = new CraftingContainer(width, height); }
	protected abstract Player owner();
	public int getGridWidth() { return craftSlots.getWidth(); }
	public int getGridHeight() { return craftSlots.getHeight(); }
	/**
	 * Only empties the grid; Minecraft then fills it with the recipe's ingredients.
	 */
	public PostPlaceAction handlePlacement(boolean craftAll, boolean placeAll, RecipeHolder<?> recipe, ServerLevel level, Inventory playerInv) { clearContainer(playerInv.player, craftSlots); return PostPlaceAction.PLACE_GHOST_RECIPE; }
}
