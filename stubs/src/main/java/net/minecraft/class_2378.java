/** Stand-in for Minecraft's Registry: entries keyed by identifier, with the default entry for an unknown id. */
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    public final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final class_2960 defaultId;

    public class_2378(class_2960 defaultId) { this.defaultId = defaultId; }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        // A repeated id silently replaces the entry, where Minecraft's registry rejects
        // duplicates.
        registry.entries.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    public T method_10223(class_2960 id) {
        T entry = entries.get(id);
        return entry != null || defaultId == null ? entry : entries.get(defaultId);
    }

    public class_2960 method_10221(T entry) { return ids.get(entry); }
}
