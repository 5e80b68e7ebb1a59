/*
 * Packet carrying a list of item stacks under the id quickcraft:nearby_items; NearbyItemsService
 * builds it, and the client receives it.
 */
package codx.qc.network;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public record NearbyItemsPayload(List<ItemStack> items) implements CustomPacketPayload {
    public static final Type<NearbyItemsPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("quickcraft", "nearby_items"));
    /**
     * The item list codec is mapped onto the record: decoding wraps the list in a new payload, and
     * encoding reads items() back. The optional form also lets empty stacks through.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, NearbyItemsPayload> STREAM_CODEC =
            ItemStack.OPTIONAL_LIST_STREAM_CODEC.map(NearbyItemsPayload::new, NearbyItemsPayload::items);

    @Override
    public Type<NearbyItemsPayload> type() {
        return TYPE;
    }
}
