// Stand-in.
package net.minecraft.client.gui.screens.inventory;
import net.minecraft.network.chat.Component;
public class CraftingScreen extends net.minecraft.client.gui.screens.Screen {
	/**
	 * Takes only a title; Minecraft's constructor also takes the menu and the player inventory.
	 */
	public CraftingScreen(Component title) { super(title); }
}
