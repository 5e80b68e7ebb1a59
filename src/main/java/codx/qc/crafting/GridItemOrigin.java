package codx.qc.crafting;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.Container;

/**
 * How many of one grid slot's items are owed to each container they were taken from.
 */
public final class GridItemOrigin {
    private final Map<Container, Integer> counts = new LinkedHashMap<>();

    public Map<Container, Integer> counts() {
        return counts;
    }

    /** A craft used one of the slot's items, so one less is owed. */
    public void consumeOne() {
        Iterator<Map.Entry<Container, Integer>> it = counts.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry<Container, Integer> first = it.next();
            if (first.getValue() > 1) first.setValue(first.getValue() - 1);
            else it.remove();
        }
    }

    public boolean isEmpty() {
        return counts.isEmpty();
    }

    public void mergeFrom(GridItemOrigin other) {
        other.counts.forEach((container, count) -> counts.merge(container, count, Integer::sum));
    }
}
