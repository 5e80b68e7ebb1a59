// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingMenu;

public class CraftingScreen extends Screen {
    public CraftingScreen(CraftingMenu menu, Inventory inventory, Component title) { super(title); }
}
