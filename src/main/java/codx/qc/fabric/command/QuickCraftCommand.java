package codx.qc.fabric.command;

import codx.qc.client.screen.QuickCraftSettingsScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Handles QuickCraft commands
 * Command registration is done in QuickCraftClientEvents
 */
public class QuickCraftCommand {
    
    /**
     * Opens the QuickCraft settings screen
     */
    public static void openSettings() {
        // The current screen becomes the settings screen's parent. This must be called on the
        // client thread.
        Screen currentScreen = Minecraft.getInstance().screen;
        Minecraft.getInstance().setScreen(new QuickCraftSettingsScreen(currentScreen));
    }
}
