package com.milaria.game;

import com.milaria.TestHost;

import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_3222;

import standin.Host;

/** The round the game tests share: players on the test JVM's host, a game with two teams on wool. */
class Round {
    static Host h;
    static GameManager gm = GameManager.getInstance();

    static void boot(String names) throws Exception {
        h = TestHost.host();
        for (String n : names.split(" ")) h.player(n);
    }

    static class_3222 p(String n) {
        return h.player(n);
    }

    static PlayerData d(String n) {
        return gm.getPlayerData(p(n));
    }

    /** A new game centred on (0, 64, 0): the named players blue, the rest red, all in a row on wool. */
    static void start(String blue) {
        p("op").method_5859(0.5, 64, 0.5);
        h.command("op", "game stop");
        h.command("op", "game start");
        int i = 0;
        for (class_3222 q : h.server.method_3760().method_14571()) {
            h.command(q.method_5820(), "team join " + (List.of(blue.split(" ")).contains(q.method_5820()) ? "blue" : "red"));
            q.method_5859(3 * i++ + 0.5, 64, -9.5);
            ground(q, class_2246.field_10314);
            q.messages.clear();
            q.actionBar.clear();
        }
    }

    static void ground(class_3222 q, class_2248 b) {
        h.world.method_8652(q.method_24515().method_10074(), b.method_9564(), 3);
    }

    static boolean got(class_3222 q, String s) {
        return q.messages.stream().anyMatch(m -> m.replaceAll("§.", "").contains(s));
    }
}
