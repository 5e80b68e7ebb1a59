// Stand-in for Fabric API: plain host part, in process.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ClientPlayNetworking {
    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static ServerPlayer player;
    private static MinecraftServer server;
    public static void connect(ServerPlayer connectedPlayer, MinecraftServer connectedServer) { player = connectedPlayer; server = connectedServer; }
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) { RECEIVERS.put(type, handler); }
    public static boolean canSend(CustomPacketPayload.Type<?> type) { return player != null && ServerPlayNetworking.RECEIVERS.containsKey(type); }
    public static void send(CustomPacketPayload payload) {
        if (!PayloadTypeRegistry.serverboundPlay().isRegistered(payload.type())) throw new IllegalArgumentException("Unregistered payload " + payload.type().id());
        ServerPlayNetworking.PlayPayloadHandler handler = ServerPlayNetworking.RECEIVERS.get(payload.type());
        handler.receive(payload, new ServerPlayNetworking.Context(player, server, reply -> {
            PlayPayloadHandler clientHandler = RECEIVERS.get(reply.type());
            if (clientHandler != null) clientHandler.receive(reply, new Context(Minecraft.getInstance()));
        }));
    }
    public interface PlayPayloadHandler<T extends CustomPacketPayload> { void receive(T payload, Context context); }
    public record Context(Minecraft client) {}
}
