// Stand-in for Fabric API: plain host part, in process.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry CLIENTBOUND = new PayloadTypeRegistry();
    private static final PayloadTypeRegistry SERVERBOUND = new PayloadTypeRegistry();
    private final Set<CustomPacketPayload.Type<?>> types = new HashSet<>();
    public static PayloadTypeRegistry clientboundPlay() { return CLIENTBOUND; }
    public static PayloadTypeRegistry serverboundPlay() { return SERVERBOUND; }
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        if (!types.add(type)) throw new IllegalArgumentException("Payload type already registered: " + type.id());
    }
    public boolean isRegistered(CustomPacketPayload.Type<?> type) { return types.contains(type); }
}
