/*
 * Client side of the nearby-items exchange: applies server replies to ClientNearbyItems and
 * supplies the sender used to request them.
 */
package codx.qc.fabric.network;

import codx.qc.client.ClientNearbyItems;
import codx.qc.network.ClientNetworkHooks;
import codx.qc.network.NearbyItemsPayload;
import codx.qc.network.RequestNearbyItemsPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class QuickCraftFabricClientNetwork {
    private QuickCraftFabricClientNetwork() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(NearbyItemsPayload.TYPE, (payload, context) -> {
            // The update runs through the client's executor, so ClientNearbyItems is changed on
            // the client thread.
            context.client().execute(() -> ClientNearbyItems.update(payload.items()));
        });

        ClientNetworkHooks.setRequestSender(() -> {
            // Sends nothing when the server has no receiver for the request.
            if (ClientPlayNetworking.canSend(RequestNearbyItemsPayload.TYPE)) {
                ClientPlayNetworking.send(RequestNearbyItemsPayload.INSTANCE);
            }
        });
    }
}
