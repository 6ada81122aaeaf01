// Stand-in for Minecraft's StatType (class_3448): one stat per value.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3448<T> {
    private final String id;
    private final Map<T, class_3445<T>> stats = new HashMap<>();

    class_3448(String id) {
        this.id = id;
    }

    public class_3445<T> method_14956(T value) {
        return stats.computeIfAbsent(value, v -> new class_3445<>(id, v));
    }
}
