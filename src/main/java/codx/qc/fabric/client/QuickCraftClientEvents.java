/*
 * Client-side wiring for Fabric: registers a /quickcraft command that opens the settings screen,
 * and asks the server for nearby items whenever a crafting screen finishes initialising. The
 * request goes out through ClientNetworkHooks, whose sender is installed separately by the client
 * network setup.
 */
package codx.qc.fabric.client;

import codx.qc.client.screen.QuickCraftSettingsScreen;
import codx.qc.network.ClientNetworkHooks;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers client-side events for Fabric
 * Registers the /quickcraft command
 */
public class QuickCraftClientEvents {
    
    private static final Logger LOGGER = LoggerFactory.getLogger("QuickCraft");
    
    public static void register() {
        LOGGER.info("Registering QuickCraft client commands");
        
        // Register client-side command /quickcraft
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            LOGGER.info("ClientCommandRegistrationCallback triggered - registering /quickcraft");
            // The command takes no arguments and always reports a single success.
            dispatcher.register(
                LiteralArgumentBuilder.<FabricClientCommandSource>literal("quickcraft")
                    .executes(context -> openSettings(context))
            );
            LOGGER.info("/quickcraft command registered successfully");
        });

        // A crafting screen asks the server for the nearby items.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Only CraftingScreen and its subclasses trigger a request; the player's inventory
            // screen does not.
            if (screen instanceof CraftingScreen) {
                ClientNetworkHooks.requestNearbyItems();
            }
        });
    }
    
    private static int openSettings(CommandContext<FabricClientCommandSource> context) {
        LOGGER.info("Opening QuickCraft settings screen");
        Minecraft minecraft = Minecraft.getInstance();
        // The screen change is scheduled on the client thread rather than made directly, and the
        // screen open at that moment becomes the parent to return to.
        minecraft.execute(() -> {
            minecraft.setScreen(new QuickCraftSettingsScreen(minecraft.screen));
            LOGGER.info("Settings screen opened");
        });
        return Command.SINGLE_SUCCESS;
    }
}
