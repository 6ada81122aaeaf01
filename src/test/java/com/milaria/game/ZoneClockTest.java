/*
 * Runs four-player rounds to check three things: the zone radius and its barrier ring over time,
 * where players caught outside the zone are moved, and the ways a round ends, which are the time
 * limit, a team total of 30 and a single team left.
 */
package com.milaria.game;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.*;

/** J11: the round's clock, the zone and the ends of a round. */
class ZoneClockTest extends Round {

    @BeforeAll
    static void boot() throws Exception {
        boot("op a b c");
    }

    static void set(int x, int y, int z, class_2248 b) {
        h.world.method_8652(new class_2338(x, y, z), b.method_9564(), 3);
    }

    /**
     * Looks for a field_10499 block anywhere in x, 60..69, 0, which is where a ring of radius x
     * would cross z = 0.
     */
    static boolean barrier(int x) {
        for (int y = 60; y < 70; y++)
            if (h.world.method_8320(new class_2338(x, y, 0)).method_27852(class_2246.field_10499)) return true;
        return false;
    }

    static String status() {
        h.command("op", "game status");
        List<String> m = p("op").messages;
        // Drops each § and the character after it, so contains can match the plain text.
        return m.get(m.size() - 1).replaceAll("§.", "");
    }

    @Test
    void zoneHoldsThenShrinksToHalfwayAndTheTimeLimitEndsTheRound() {
        start("b");
        d("op").setScore(-2);
        d("b").setScore(-1); // blue leads when time runs out, over the unused teams too
        h.tick(12000);
        assertTrue(status().contains("半径: 192.0 格") && barrier(192));
        h.tick(6001);
        int r = (int) ZoneManager.getInstance().getCurrentRadius();
        // The readings 192, 112 and 32 at 12000, 18001 and 24001 ticks fit a shrink of 160 over
        // 12000 ticks. The live radius is a tick past halfway, so the cast gives 111 or 112.
        assertTrue(status().contains("半径: 112.0 格") && barrier(r) && !barrier(192) && r >= 111 && r <= 112, "ring at " + r);
        h.tick(6000);
        assertTrue(status().contains("半径: 32.0 格"));
        h.tick(11999);
        assertTrue(gm.isGameRunning());
        // This makes 36001 ticks in all, and the round ends on the tick after 36000, with blue's
        // -1 ahead of op's -2.
        h.tick(1);
        assertTrue(!gm.isGameRunning() && got(p("op"), "游戏结束！获胜队伍: 蓝队") && got(p("b"), "获胜队伍: 蓝队"));
    }

    @Test
    void playersOutsideGoOntoWoolIntoWaterOrTwoBlocksInsideTheEdge() {
        start("b c");
        // a outside by wool near the edge, b in water outside with water near the edge, c with neither.
        set(189, 63, 1, class_2246.field_10314);
        p("a").method_5859(200.5, 64, 0.5);
        set(200, 63, 5, class_2246.field_10382);
        set(188, 63, 4, class_2246.field_10382);
        p("b").method_5859(200.5, 63.2, 5.5);
        p("c").method_5859(0.5, 64, 200.5);
        h.tick(1);
        assertEquals(new class_243(189.5, 64, 1.5).toString(), p("a").method_73189().toString());
        assertEquals(new class_243(188.5, 64, 4.5).toString(), p("b").method_73189().toString());
        // c has neither wool nor water near, so he lands two blocks inside the 192 edge, 190 from
        // the centre.
        assertEquals(190, Math.hypot(p("c").method_23317(), p("c").method_23321()), 1e-6);
        assertEquals(64, p("c").method_23318());
    }

    @Test
    void roundEndsWhenATeamTotalsThirtyOrOnlyOneTeamIsLeft() {
        start("b");
        d("op").setScore(15);
        d("a").setScore(14);
        h.tick(1);
        assertTrue(gm.isGameRunning());
        // Red here is op, a and c: 15 + 14 made 29 and the round ran on; 15 + 15 reaches 30 and
        // ends it.
        d("a").setScore(15);
        h.tick(1);
        assertTrue(!gm.isGameRunning() && got(p("b"), "游戏结束！获胜队伍: 红队"));
        start("b");
        d("op").setPermanentlyEliminated(true);
        d("a").setPermanentlyEliminated(true);
        h.tick(1);
        assertTrue(gm.isGameRunning());
        // c is red's last player, so blue is left alone.
        d("c").setPermanentlyEliminated(true);
        h.tick(1);
        assertTrue(!gm.isGameRunning() && got(p("op"), "游戏结束！获胜队伍: 蓝队"));
    }
}
