// Stand-in for Minecraft's TagKey (class_6862): the tag's id and its members.
package net.minecraft;

import java.util.List;
import java.util.Set;

public final class class_6862<T> {
    private final class_2960 id;
    /**
     * Holds its own members; the game looks tags up through registries.
     */
    private final Set<T> members;

    @SafeVarargs
    class_6862(String path, List<T>... groups) {
        this.id = class_2960.method_60655("minecraft", path);
        this.members = new java.util.HashSet<>();
        for (List<T> group : groups) {
            members.addAll(group);
        }
    }

    boolean contains(T value) {
        return members.contains(value);
    }

    @Override
    public String toString() {
        return "#" + id;
    }
}
