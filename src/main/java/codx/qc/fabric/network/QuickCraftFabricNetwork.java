/*
 * Server side of the nearby-items exchange: registers both payload types with their codecs, then
 * answers each request by gathering items near the sending player and replying on the same
 * connection.
 */
package codx.qc.fabric.network;

import codx.qc.network.NearbyItemsPayload;
import codx.qc.network.NearbyItemsService;
import codx.qc.network.RequestNearbyItemsPayload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class QuickCraftFabricNetwork {
    private QuickCraftFabricNetwork() {}

    public static void registerPayloads() {
        // The server-to-client reply and the client-to-server request are registered separately,
        // and both must be registered before the receiver below.
        PayloadTypeRegistry.clientboundPlay().register(NearbyItemsPayload.TYPE, NearbyItemsPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(RequestNearbyItemsPayload.TYPE, RequestNearbyItemsPayload.STREAM_CODEC);
    }

    public static void registerServerReceiver() {
        ServerPlayNetworking.registerGlobalReceiver(RequestNearbyItemsPayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            // Gathering runs on the server thread, where world and container access takes place.
            context.server().execute(() -> context.responseSender().sendPacket(NearbyItemsService.gather(player)));
        });
    }
}
