// Stand-in.
package net.fabricmc.fabric.api.client.networking.v1;
import java.util.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
public final class ClientPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler> RECEIVERS = new HashMap<>();
	private static ServerPlayNetworking.Context connection;
	public static void connect(net.minecraft.server.level.ServerPlayer player, net.minecraft.server.MinecraftServer server) {
		connection = new ServerPlayNetworking.Context(player, server, reply -> RECEIVERS.get(reply.type()).receive(reply, new Context(Minecraft.getInstance())));
	}
	public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) { RECEIVERS.put(type, handler); }
	public static boolean canSend(CustomPacketPayload.Type<?> type) { return connection != null && PayloadTypeRegistry.serverboundPlay().types.contains(type); }
	/**
	 * Hands the payload straight to the server receiver on the calling thread, with no encoding,
	 * where Fabric sends it over the connection.
	 */
	public static void send(CustomPacketPayload payload) { ServerPlayNetworking.RECEIVERS.get(payload.type()).receive(payload, connection); }
	public interface PlayPayloadHandler<T extends CustomPacketPayload> { void receive(T payload, Context context); }
	public record Context(Minecraft client) {}
}
