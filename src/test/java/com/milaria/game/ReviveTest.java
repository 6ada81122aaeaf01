/*
 * Tests /revive with and without a name in a Round game where op, r and e play red and b and x
 * play blue. Scores and elimination flags are set directly on PlayerData. op() returns op's newest
 * reply without § codes, so each answer compares whole. Reviving needs 17 points, costs 10 and
 * resets the target's score.
 */
package com.milaria.game;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import org.junit.jupiter.api.*;

/** J9 /revive and J10 /revive <player>. */
class ReviveTest extends Round {

    @BeforeAll
    static void boot() throws Exception {
        boot("op r e b x");
    }

    /** Runs /command as op and returns the last thing op was told, without § codes. */
    static String op(String command) {
        h.command("op", command);
        return p("op").messages.get(p("op").messages.size() - 1).replaceAll("§.", "");
    }

    @Test
    void reviveListsTheEliminatedTeammates() {
        start("b x");
        // op starts the round at 0 points, below the 17 required.
        assertEquals("你需要至少17积分才能复活队友！", op("revive"));
        d("op").setScore(17);
        d("x").setPermanentlyEliminated(true);
        d("op").setPermanentlyEliminated(true); // not offered to himself
        assertEquals("没有可被复活的队友！", op("revive"));
        d("e").setPermanentlyEliminated(true);
        assertEquals("[1] e - 使用 /revive e", op("revive"));
    }

    @Test
    void revivingAnEliminatedTeammateCostsTenPointsAndRespawnsHim() {
        start("b x");
        class_3222 e = p("e");
        d("op").setScore(20);
        d("e").setScore(-6);
        // Replacing the wool under e leaves him off it; 201 ticks later he is permanently
        // eliminated and a spectator.
        h.world.method_8652(e.method_24515().method_10074(), class_2246.field_10566.method_9564(), 3);
        h.tick(201);
        assertTrue(d("e").isPermanentlyEliminated() && e.method_7325());
        assertEquals("成功复活队友 e！", op("revive e"));
        // 20 minus 10 leaves op with 10, and e's score of -6 is reset to 0.
        assertTrue(d("op").getScore() == 10 && d("e").getScore() == 0 && got(p("op"), "你花费10积分复活了队友！"));
        // Only e's teammates other than the reviver are told: r is, while b on blue and op himself
        // are not.
        assertTrue(got(e, "你被队友复活了！积分已归零。") && got(p("r"), "队友 e 已被复活！") && !got(p("b"), "已被复活") && !got(p("op"), "队友 e 已被复活"));
        // Two ticks later e is back in play with a stack of 64 in his offhand and wool under him
        // again.
        h.tick(2);
        assertTrue(!e.method_7325() && e.method_6079().method_7947() == 64
                && h.world.method_8320(e.method_24515().method_10074()).method_27852(class_2246.field_10314));
    }

    @Test
    void reviveChecksPointsThenEliminationThenTeamAndTheName() {
        start("b x");
        d("x").setPermanentlyEliminated(true);
        // An unknown name is refused before points are checked, points before elimination, and
        // elimination before team. So x, who is eliminated but on blue, is only refused for his
        // team once op has 17 points.
        assertEquals("找不到该玩家！", op("revive nobody"));
        assertEquals("你需要至少17积分才能复活队友！", op("revive x"));
        d("op").setScore(17);
        assertEquals("该玩家没有被淘汰！", op("revive r"));
        assertEquals("只能复活同队队友！", op("revive x"));
        d("op").setPermanentlyEliminated(true);
        assertEquals("只能复活同队队友！", op("revive op"));
        assertTrue(d("op").getScore() == 17 && d("x").isPermanentlyEliminated());
    }
}
