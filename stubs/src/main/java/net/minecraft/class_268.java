// Stand-in for Minecraft's Team (class_268): name, colour, display name and member names.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Setters only store values, while Minecraft's also notify the scoreboard, which syncs the team to
 * clients.
 */
public class class_268 extends class_270 {
    private final String name;
    private final Set<String> members = new LinkedHashSet<>();
    private class_124 color;
    private class_2561 displayName;

    class_268(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void method_1141(class_124 color) {
        this.color = color;
    }

    public class_124 getColor() {
        return color;
    }

    public void method_1137(class_2561 displayName) {
        this.displayName = displayName;
    }

    public class_2561 getDisplayName() {
        return displayName;
    }

    @Override
    public Collection<String> method_1204() {
        return members;
    }
}
