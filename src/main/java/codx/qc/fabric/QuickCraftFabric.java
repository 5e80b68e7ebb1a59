/*
 * Fabric server-side entry point: runs the shared mod setup, registers the payload codecs before
 * the request receiver that uses them, and runs an update check once the server has started.
 */
package codx.qc.fabric;

import codx.qc.QuickCraftMod;
import codx.qc.fabric.network.QuickCraftFabricNetwork;
import codx.qc.util.UpdateChecker;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

public class QuickCraftFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        QuickCraftMod.commonInit();
        QuickCraftFabricNetwork.registerPayloads();
        QuickCraftFabricNetwork.registerServerReceiver();
		ServerLifecycleEvents.SERVER_STARTED.register(UpdateChecker::checkNow);
    }
}
