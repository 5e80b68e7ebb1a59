/*
 * Per-player state in static HashMaps keyed by UUID: the search center that findNearbyContainers
 * uses in place of the player's position, the grid origins from the last fill, and chest-slot
 * markers. Each entry stays until the matching clear call or a later set replaces it, and the maps
 * are not synchronized.
 */
package codx.qc.crafting;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

public final class QuickCraftState {
    private static final Map<UUID, BlockPos> CENTERS = new HashMap<>();
    private static final Map<UUID, GridItemOrigin[]> ORIGINS = new HashMap<>();
    private static final Map<UUID, boolean[]> MARKERS = new HashMap<>();

    private QuickCraftState() {}

    public static void setSearchCenter(UUID player, BlockPos center) {
        CENTERS.put(player, center);
    }

    public static BlockPos getSearchCenter(UUID player) {
        // Gives null when no center is stored, which sends the search back to the player's own
        // position.
        return CENTERS.get(player);
    }

    public static void clearSearchCenter(UUID player) {
        CENTERS.remove(player);
    }

    public static GridItemOrigin[] getOrigins(ServerPlayer player) {
        // Gives null when no origins are stored for this player.
        return ORIGINS.get(player.getUUID());
    }

    public static void setOrigins(ServerPlayer player, GridItemOrigin[] origins) {
        ORIGINS.put(player.getUUID(), origins);
    }

    public static void clearOrigins(ServerPlayer player) {
        ORIGINS.remove(player.getUUID());
    }

    public static void setChestSlotMarkers(UUID player, boolean[] markers) {
        MARKERS.put(player, markers);
    }

    public static void clearChestSlotMarkers(UUID player) {
        MARKERS.remove(player);
    }
}
