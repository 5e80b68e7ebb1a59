package codx.qc.crafting;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.Container;

// How many of one grid slot's items are owed to each container they came from.
public final class GridItemOrigin {
    /**
     * Linked, so the first container an item came from is the first one used up.
     */
    private final Map<Container, Integer> counts = new LinkedHashMap<>();

    public Map<Container, Integer> counts() {
        return counts;
    }

    public void consumeOne() {
        if (!counts.isEmpty()) {
            // Removes the container when its count would reach zero, so stored counts stay
            // positive.
            counts.computeIfPresent(counts.keySet().iterator().next(), (container, n) -> n > 1 ? n - 1 : null);
        }
    }

    public boolean isEmpty() {
        return counts.isEmpty();
    }

    public void mergeFrom(GridItemOrigin other) {
        other.counts.forEach((container, n) -> counts.merge(container, n, Integer::sum));
    }
}
