/*
 * Plays rounds of six booted players through the wool rule and reads the results from messages,
 * scores and method_7325. The timings fix the rule. A player is protected for 200 ticks after the
 * start and after each respawn. Once that ends, a grounded player with no wool underfoot dies on
 * the next tick and respawns 600 ticks later. A score of -7 puts him out for good.
 */
package com.milaria.game;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.*;
import org.junit.jupiter.api.*;

/** J12: the wool rule, rule deaths, elimination and respawns. */
class WoolRuleTest extends Round {
    static class_2248 dirt = class_2246.field_10566;

    @BeforeAll
    static void boot() throws Exception {
        boot("op a w f e g");
    }

    @Test
    void offWoolAPlayerDiesOnceInvulnerableNoMoreAndRespawnsAfter600Ticks() {
        start("a");
        class_3222 a = p("a");
        ground(a, dirt);
        a.method_6033(5);
        h.tick(200);
        // One action-bar message comes each tick, so there are 200 of them, counting the
        // protection down from 10 s to 0 s, and each ends with the reminder to keep a wool block
        // underfoot.
        assertEquals(200, a.actionBar.size());
        assertTrue(a.actionBar.get(0).contains("剩余: 10 秒") && a.actionBar.get(199).contains("剩余: 0 秒")
                && a.actionBar.stream().allMatch(m -> m.endsWith("请确保脚下有羊毛方块")) && !a.method_7325());
        // Tick 201 is the first unprotected tick, so a, still on dirt, dies at once: slots 0 to 40
        // are all emptied and his score drops to -1.
        h.tick(1);
        assertTrue(a.method_7325() && a.method_31549().field_7478 && a.getHealth() == 20 && a.method_7344().getFoodLevel() == 17
                && IntStream.range(0, 41).allMatch(s -> a.method_31548().method_5438(s).method_7960()));
        assertTrue(d("a").getScore() == -1 && got(a, "你死亡了！30秒后复活。当前积分: -1"));
        // At 20 ticks a second the 30-second wait is 600 ticks, with a countdown message every 20
        // ticks, 30 in all.
        h.tick(599);
        assertTrue(a.method_7325());
        assertEquals(30, a.messages.stream().filter(m -> m.contains("复活倒计时")).count());
        h.tick(1);
        assertTrue(!a.method_7325() && got(a, "你已复活！") && !got(a, "附魔金苹果") && gm.isInZone(a.method_73189())
                && h.world.method_8320(a.method_24515().method_10074()).method_27852(class_2246.field_10514));
        assertTrue(a.method_6079().method_31574(class_1802.field_19055) && a.method_6079().method_7947() == 64
                && !a.method_31548().method_5438(0).method_7960());
        ground(a, dirt); // protected for the 10 s after respawning
        // The bounds 199 and 201 match the first death: 200 protected ticks, then death on the
        // next.
        h.tick(199);
        assertFalse(a.method_7325());
        h.tick(2);
        assertTrue(a.method_7325());
    }

    @Test
    void onlyAGroundedPlayerWithNoWoolUnderfootDies() {
        start("a");
        // The 200-tick start protection is waited out first, so one tick after the moves decides
        // each case.
        h.tick(200);
        class_3222 w = p("w"), f = p("f"), e = p("e"), g = p("g");
        // w in water, f in the air over a plant, e half over wool, g on dirt.
        ground(w, dirt);
        h.world.method_8652(w.method_24515(), class_2246.field_10382.method_9564(), 3);
        ground(f, dirt);
        h.world.method_8652(f.method_24515(), class_2246.field_10479.method_9564(), 3);
        f.method_5859(f.method_23317(), 65, f.method_23321());
        ground(e, dirt);
        h.world.method_8652(e.method_24515().method_10069(1, -1, 0), class_2246.field_10314.method_9564(), 3);
        // With e at a block centre, this shift moves his 0.6-wide box from x+0.2..x+0.8 to
        // x+0.6..x+1.2, partly over the wool.
        e.method_5859(e.method_23317() + 0.4, 64, e.method_23321());
        ground(g, dirt);
        h.tick(1);
        assertTrue(g.method_7325() && !w.method_7325() && !f.method_7325() && !e.method_7325() && !p("op").method_7325());
    }

    @Test
    void anOpponentsHitWithin200TicksCreditsHimAndMinus7Eliminates() {
        start("a w");
        class_3222 op = p("op"), f = p("f");
        d("f").setScore(-6);
        // w is hit 201 ticks before the rule death, a 200, e by his own teammate; f is one point from -7.
        op.attack(p("w"), 1);
        // This extra tick puts w's hit just outside the credit window at the death, while a's
        // stays just inside it.
        h.tick(1);
        op.attack(p("a"), 1);
        op.attack(p("e"), 1);
        h.tick(200);
        for (String n : List.of("a", "w", "e", "f")) ground(p(n), dirt);
        h.tick(1);
        // Only a's death goes to op: w's hit is too old, and e was hit by his own teammate.
        assertTrue(d("a").wasKilledByPlayer() && !d("w").wasKilledByPlayer() && !d("e").wasKilledByPlayer());
        assertTrue(d("op").getScore() == 3 && d("e").isDead() && got(op, "击杀成功"));
        assertTrue(d("f").isPermanentlyEliminated() && got(f, "你已被永久淘汰！"));
        h.tick(700);
        assertTrue(f.method_7325() && !p("a").method_7325());
    }

    @Test
    void aPlayerWithGameDataButNoTeamRespawnsWithoutWool() {
        start("a");
        class_3222 t = p("t"); // joins mid-game: game data, no team (the mended slip threw on respawn)
        t.method_5859(-50.5, 64, -50.5);
        h.tick(201);
        assertTrue(t.method_7325());
        h.tick(600);
        assertTrue(!t.method_7325() && got(t, "你已复活！") && t.method_6079().method_7960() && gm.isGameRunning());
    }

    @Test
    void sixInTenRespawnsAfterAPlayerKillBringAnEnchantedGoldenAppleOtherDeathsNone() {
        start("a w f e g");
        List<String> victims = List.of("a", "w", "f", "e");
        for (int i = 0; i < 30; i++) {
            for (String n : victims) p("op").attack(p(n), 20);
            p("g").hurt(new class_1282(null), 20);
            h.tick(601);
            // Zeroing every score keeps the victims above -7 and op's team below the 30 points
            // that end a round.
            gm.getPlayerDataMap().values().forEach(x -> x.setScore(0));
        }
        long apples = victims.stream().mapToLong(n -> p(n).messages.stream().filter(m -> m.contains("附魔金苹果")).count()).sum();
        // Six in ten of 120 kill respawns expects 72 apples; the open bounds 50 and 94 leave room
        // for chance.
        assertTrue(apples > 50 && apples < 94 && !got(p("g"), "附魔金苹果") && got(p("g"), "你已复活"), apples + " apples in 120");
    }
}
