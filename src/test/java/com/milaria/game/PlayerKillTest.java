package com.milaria.game;

import static org.junit.jupiter.api.Assertions.*;

import com.milaria.TestHost;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.*;
import standin.Host;

/** J13: a player killed by another player during a game. */
class PlayerKillTest {
    static Host h;
    static GameManager gm = GameManager.getInstance();

    @BeforeAll
    static void boot() throws Exception {
        h = TestHost.host();
        for (String n : "op a b c".split(" ")) h.player(n);
    }

    static class_3222 p(String n) {
        return h.player(n);
    }

    static PlayerData d(String n) {
        return gm.getPlayerData(p(n));
    }

    /** A new game: b and c blue, op and a red, everyone on wool. */
    static void start() {
        h.command("op", "game stop");
        h.command("op", "game start");
        for (class_3222 q : h.server.method_3760().method_14571()) {
            h.command(q.method_5820(), "team join " + ("bc".contains(q.method_5820()) ? "blue" : "red"));
            h.world.method_8652(q.method_24515().method_10074(), class_2246.field_10314.method_9564(), 3);
            q.messages.clear();
        }
    }

    static boolean got(class_3222 q, String s) {
        return q.messages.stream().anyMatch(m -> m.replaceAll("§.", "").contains(s));
    }

    @Test
    void anOpponentsKillMakesTheVictimASpectatorAndScoresForTheKiller() {
        start();
        class_3222 op = p("op"), b = p("b");
        op.attack(b, 20);
        assertTrue(b.method_7325() && b.getHealth() == 20 && d("b").getScore() == -1 && got(b, "你死亡了！"));
        assertTrue(d("op").getScore() == 3 && d("op").getKills() == 1 && ExperienceManager.getInstance().getExperience(op) == 2);
        assertTrue(got(op, "击杀成功！+3分，当前积分: 3") && got(op, "恭喜升级！当前等级: 2级"));
        for (String n : List.of("op", "a", "b", "c"))
            assertEquals(1, p(n).messages.stream().filter(m -> m.equals("b was slain by op")).count(), n);
    }

    @Test
    void aTeammateKillScoresNothingAndSeventeenPointsWithAnEliminatedTeammateHintRevive() {
        start();
        class_3222 op = p("op");
        op.attack(p("a"), 20);
        assertTrue(p("a").method_7325() && d("a").getScore() == -1);
        assertTrue(d("op").getScore() == 0 && d("op").getKills() == 0 && ExperienceManager.getInstance().getExperience(op) == 0);
        d("a").setPermanentlyEliminated(true);
        d("op").setScore(13);
        op.attack(p("b"), 20);
        assertFalse(got(op, "/revive"));
        d("op").setScore(14);
        op.attack(p("c"), 20);
        assertTrue(got(op, "你有足够的积分（17）复活队友！使用 /revive"));
    }

    @Test
    void deathIsLeftToTheHostWithoutGameDataOrOutsideAGame() {
        start();
        gm.getPlayerDataMap().remove(p("c").method_5667());
        p("op").attack(p("c"), 20);
        assertTrue(p("c").getHealth() == 0 && !p("c").method_7325() && d("op").getScore() == 0 && got(p("a"), "c was slain by op"));
        h.command("op", "game stop");
        p("a").attack(p("b"), 20);
        assertTrue(p("b").getHealth() == 0 && !p("b").method_7325() && got(p("op"), "b was slain by a"));
    }
}
