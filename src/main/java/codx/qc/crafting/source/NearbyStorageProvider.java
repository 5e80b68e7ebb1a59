package codx.qc.crafting.source;

import java.util.List;

import net.minecraft.world.Container;

/**
 * A source of containers around a search center.
 */
public interface NearbyStorageProvider {
    void collect(StorageContext ctx, List<Container> out);
}
