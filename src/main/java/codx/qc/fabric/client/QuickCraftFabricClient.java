/*
 * Client entry point: registers the command and screen events, then the reply receiver and the
 * request sender those events rely on, all at start-up before any crafting screen can open.
 */
package codx.qc.fabric.client;

import codx.qc.fabric.network.QuickCraftFabricClientNetwork;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuickCraftFabricClient implements ClientModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger("QuickCraft");
    
    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing QuickCraft client module");
        QuickCraftClientEvents.register();
        QuickCraftFabricClientNetwork.register();
        LOGGER.info("QuickCraft client module initialized successfully");
    }
}
