// Stand-in for Minecraft's Scoreboard (class_269): teams by name and which team each name is in.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_268> teams = new HashMap<>();

    public class_268 method_1153(String name) {
        return teams.get(name);
    }

    public class_268 method_1171(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        class_268 team = new class_268(name);
        teams.put(name, team);
        return team;
    }

    /**
     * This only moves the name between team lists. Minecraft's server scoreboard also sends team
     * packets here, and this stub sends none.
     */
    public boolean method_1172(String holder, class_268 team) {
        for (class_268 other : teams.values()) {
            other.method_1204().remove(holder);
        }
        return team.method_1204().add(holder);
    }

    public void method_1157(String holder, class_268 team) {
        if (!team.method_1204().remove(holder)) {
            throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.getName() + "'.");
        }
    }
}
