/*
 * Renders HUD frames on the shared host and compares every drawn text as a string that carries its
 * position and colour. It steps through a round: nothing before the game, the full panel once the
 * server's state arrives, scores and a respawn countdown after steve dies, a red clock in the last
 * minute, and nothing after game stop.
 */
package com.milaria.client;

import static org.junit.jupiter.api.Assertions.*;

import com.milaria.TestHost;
import com.milaria.game.GameManager;
import java.util.List;
import net.minecraft.class_2246;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J21: the HUD draws what the server's payloads said; alone in its class so no game ran before. */
class HudTest {
    static List<String> frame(Host h) {
        class_332 f = h.hud();
        // Each text becomes "(x, y) #AARRGGBB text" with § codes removed, so whole frames can be
        // compared as lists.
        return f.texts.stream().map(t -> String.format("(%d, %d) #%08X %s", t.x(), t.y(), t.color(), t.text().replaceAll("§.", ""))).toList();
    }

    @Test
    void hudShowsTheSentStateOnlyDuringAGame() throws Exception {
        Host h = TestHost.host();
        class_3222 steve = h.player("steve"), alex = h.player("alex");
        assertEquals(List.of(), frame(h));
        h.command("steve", "game start");
        h.command("steve", "team join red");
        h.command("alex", "team join blue");
        h.world.method_8652(alex.method_24515().method_10074(), class_2246.field_10314.method_9564(), 3);
        h.tick(21); // the state is sent at the start of every 10th tick: here at tick 20
        assertEquals(List.of("(174, 5) #FFFFFF55 剩余时间: 29:59", "(327, 5) #FF55FF55 个人积分: 0", "(327, 18) #FF5555FF 队伍积分: 0",
                "(327, 31) #FFAAAAAA 队伍: 红队", "(327, 44) #FFFF5555 结界半径: 192.0", "(5, 230) #FFAAAAAA By 林风"), frame(h));
        h.tick(200); // steve is off wool: dead, counting down
        GameManager gm = GameManager.getInstance();
        assertTrue(gm.getPlayerData(steve).isDead());
        List<String> f = frame(h);
        assertTrue(f.contains("(327, 5) #FF55FF55 个人积分: -1") && f.contains("(327, 18) #FF5555FF 队伍积分: -1"), f::toString);
        // The countdown shows seconds, the tick count divided by 20 using integer division.
        String countdown = "#FFFF5555 复活倒计时: " + gm.getPlayerData(steve).getRespawnCountdown() / 20 + " 秒";
        // Only the y of 100 is fixed; the regex accepts any x.
        assertTrue(f.stream().anyMatch(l -> l.matches("\\(\\d+, 100\\) " + countdown)), f::toString);
        while (gm.getRemainingGameTime() > 1190) h.tick(10);
        assertTrue(gm.isGameRunning());
        assertEquals("(174, 5) #FFFF5555 剩余时间: 00:59", frame(h).get(0));
        h.command("steve", "game stop");
        assertEquals(List.of(), frame(h));
    }
}
