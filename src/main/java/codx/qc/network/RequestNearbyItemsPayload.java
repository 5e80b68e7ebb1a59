/*
 * A request carrying no data, so one shared instance serves every send and receive.
 */
package codx.qc.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class RequestNearbyItemsPayload implements CustomPacketPayload {
    public static final RequestNearbyItemsPayload INSTANCE = new RequestNearbyItemsPayload();
    public static final Type<RequestNearbyItemsPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("quickcraft", "request_nearby_items"));
    /**
     * StreamCodec.unit writes no bytes and decodes to INSTANCE, so the private constructor runs
     * only once.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestNearbyItemsPayload> STREAM_CODEC = StreamCodec.unit(INSTANCE);

    private RequestNearbyItemsPayload() {}

    @Override
    public Type<RequestNearbyItemsPayload> type() {
        return TYPE;
    }
}
