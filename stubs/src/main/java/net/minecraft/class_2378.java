// Stand-in for Minecraft's Registry (class_2378): keeps what is registered, by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Never freezes, so entries can be added at any time, unlike Minecraft, whose registries refuse
 * additions once frozen.
 */
public class class_2378<T> {
    private final class_5321<class_2378<T>> key;
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    class_2378(class_5321<class_2378<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        Map<class_2960, V> entries = registry.entries;
        if (entries.containsKey(key.getValue())) {
            throw new IllegalStateException("Adding duplicate key '" + key.getValue() + "' to registry " + registry.key.getValue());
        }
        entries.put(key.getValue(), value);
        return value;
    }

    public T get(class_2960 id) {
        return entries.get(id);
    }
}
