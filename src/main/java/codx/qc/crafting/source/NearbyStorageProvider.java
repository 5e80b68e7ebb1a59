/*
 * A source of containers: collect appends those it finds for ctx to out.
 */
package codx.qc.crafting.source;

import java.util.List;

import net.minecraft.world.Container;

public interface NearbyStorageProvider {
    void collect(StorageContext ctx, List<Container> out);
}
