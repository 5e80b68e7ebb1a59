package codx.qc.crafting;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.Container;

/**
 * How many of the items in one grid slot are owed to each container they were taken from.
 */
public final class GridItemOrigin {
    private final Map<Container, Integer> counts = new LinkedHashMap<>();

    public void add(Container container, int count) {
        counts.merge(container, count, Integer::sum);
    }

    /** A craft used one item of the slot, so one less is owed. */
    public void consumeOne() {
        Iterator<Map.Entry<Container, Integer>> it = counts.entrySet().iterator();
        if (!it.hasNext()) return;
        Map.Entry<Container, Integer> entry = it.next();
        if (entry.getValue() <= 1) {
            it.remove();
        } else {
            entry.setValue(entry.getValue() - 1);
        }
    }

    public boolean isEmpty() {
        return counts.isEmpty();
    }

    public void mergeFrom(GridItemOrigin other) {
        other.counts.forEach(this::add);
    }

    public Map<Container, Integer> counts() {
        return counts;
    }
}
