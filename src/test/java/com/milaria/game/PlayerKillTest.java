/*
 * Checks what happens when one player kills another in a Round game where op and a play red and b
 * and c play blue. An opponent's kill turns the victim into a spectator at full health and costs
 * him a point, while the killer gains 3 points, a kill and a level. A teammate kill gives nothing.
 * Further checks cover the 17-point revive hint and show that, without game data or outside a
 * game, death is left to the host.
 */
package com.milaria.game;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.*;

/** J13: a player killed by another player during a game. */
class PlayerKillTest extends Round {

    @BeforeAll
    static void boot() throws Exception {
        boot("op a b c");
    }

    @Test
    void anOpponentsKillMakesTheVictimASpectatorAndScoresForTheKiller() {
        start("b c");
        class_3222 op = p("op"), b = p("b");
        op.attack(b, 20);
        assertTrue(b.method_7325() && b.getHealth() == 20 && d("b").getScore() == -1 && got(b, "你死亡了！"));
        assertTrue(d("op").getScore() == 3 && d("op").getKills() == 1 && ExperienceManager.getInstance().getExperience(op) == 2);
        assertTrue(got(op, "击杀成功！+3分，当前积分: 3") && got(op, "恭喜升级！当前等级: 2级"));
        // Every player, including both players involved, must receive the death message exactly
        // once.
        for (String n : List.of("op", "a", "b", "c"))
            assertEquals(1, p(n).messages.stream().filter(m -> m.equals("b was slain by op")).count(), n);
    }

    @Test
    void aTeammateKillScoresNothingAndSeventeenPointsWithAnEliminatedTeammateHintRevive() {
        start("b c");
        class_3222 op = p("op");
        op.attack(p("a"), 20);
        assertTrue(p("a").method_7325() && d("a").getScore() == -1);
        assertTrue(d("op").getScore() == 0 && d("op").getKills() == 0 && ExperienceManager.getInstance().getExperience(op) == 0);
        d("a").setPermanentlyEliminated(true);
        // 13 plus 3 for the kill is 16, one short of 17, so there is no hint; 14 plus 3 reaches 17
        // and the hint appears.
        d("op").setScore(13);
        op.attack(p("b"), 20);
        assertFalse(got(op, "/revive"));
        d("op").setScore(14);
        op.attack(p("c"), 20);
        assertTrue(got(op, "你有足够的积分（17）复活队友！使用 /revive"));
    }

    @Test
    void deathIsLeftToTheHostWithoutGameDataOrOutsideAGame() {
        start("b c");
        // With c's data gone, the host's ordinary death applies: health 0, no spectator mode and
        // no score.
        gm.getPlayerDataMap().remove(p("c").method_5667());
        p("op").attack(p("c"), 20);
        assertTrue(p("c").getHealth() == 0 && !p("c").method_7325() && d("op").getScore() == 0 && got(p("a"), "c was slain by op"));
        h.command("op", "game stop");
        p("a").attack(p("b"), 20);
        assertTrue(p("b").getHealth() == 0 && !p("b").method_7325() && got(p("op"), "b was slain by a"));
    }
}
