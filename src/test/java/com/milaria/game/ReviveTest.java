package com.milaria.game;

import static org.junit.jupiter.api.Assertions.*;

import com.milaria.TestHost;
import net.minecraft.*;
import org.junit.jupiter.api.*;
import standin.Host;

/** J9 /revive and J10 /revive <player>. */
class ReviveTest {
    static Host h;
    static GameManager gm = GameManager.getInstance();

    @BeforeAll
    static void boot() throws Exception {
        h = TestHost.host();
        for (String n : "op r e b x".split(" ")) h.player(n);
    }

    static class_3222 p(String n) {
        return h.player(n);
    }

    static PlayerData d(String n) {
        return gm.getPlayerData(p(n));
    }

    /** A new game: b and x blue, op, r and e red, everyone on wool. */
    static void start() {
        h.command("op", "game stop");
        h.command("op", "game start");
        for (class_3222 q : h.server.method_3760().method_14571()) {
            h.command(q.method_5820(), "team join " + ("bx".contains(q.method_5820()) ? "blue" : "red"));
            h.world.method_8652(q.method_24515().method_10074(), class_2246.field_10314.method_9564(), 3);
            q.messages.clear();
        }
    }

    static boolean got(class_3222 q, String s) {
        return q.messages.stream().anyMatch(m -> m.replaceAll("§.", "").contains(s));
    }

    /** Runs /command as op and returns the last thing op was told, without § codes. */
    static String op(String command) {
        h.command("op", command);
        return p("op").messages.get(p("op").messages.size() - 1).replaceAll("§.", "");
    }

    @Test
    void reviveListsTheEliminatedTeammates() {
        start();
        assertEquals("你需要至少17积分才能复活队友！", op("revive"));
        d("op").setScore(17);
        d("x").setPermanentlyEliminated(true);
        assertEquals("没有可被复活的队友！", op("revive"));
        d("e").setPermanentlyEliminated(true);
        assertEquals("[1] e - 使用 /revive e", op("revive"));
    }

    @Test
    void revivingAnEliminatedTeammateCostsTenPointsAndRespawnsHim() {
        start();
        class_3222 e = p("e");
        d("op").setScore(20);
        d("e").setScore(-6);
        h.world.method_8652(e.method_24515().method_10074(), class_2246.field_10566.method_9564(), 3);
        h.tick(201);
        assertTrue(d("e").isPermanentlyEliminated() && e.method_7325());
        assertEquals("成功复活队友 e！", op("revive e"));
        assertTrue(d("op").getScore() == 10 && d("e").getScore() == 0 && got(p("op"), "你花费10积分复活了队友！"));
        assertTrue(got(e, "你被队友复活了！积分已归零。") && got(p("r"), "队友 e 已被复活！") && !got(p("b"), "已被复活") && !got(p("op"), "队友 e 已被复活"));
        h.tick(2);
        assertTrue(!e.method_7325() && e.method_6079().method_7947() == 64
                && h.world.method_8320(e.method_24515().method_10074()).method_27852(class_2246.field_10314));
    }

    @Test
    void reviveChecksPointsThenEliminationThenTeamAndTheName() {
        start();
        d("x").setPermanentlyEliminated(true);
        assertEquals("找不到该玩家！", op("revive nobody"));
        assertEquals("你需要至少17积分才能复活队友！", op("revive x"));
        d("op").setScore(17);
        assertEquals("该玩家没有被淘汰！", op("revive r"));
        assertEquals("只能复活同队队友！", op("revive x"));
        assertTrue(d("op").getScore() == 17 && d("x").isPermanentlyEliminated());
    }
}
