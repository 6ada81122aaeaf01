/*
 * Drives the mod's /game and /team commands and its join handling on the shared host by typing
 * commands as players. It then inspects world blocks, scoreboard teams, inventories, health and
 * chat. Each round test begins from host(), which stops any running game so one test's round never
 * carries into the next. assertInPlay and its four tables check where a player was placed and what
 * gear they received. One test checks that boot registered the items, payloads, command roots and
 * event listeners. The last test runs the texture generator in a separate JVM and compares its
 * image with the shipped one pixel by pixel.
 */
package com.milaria;

import static org.junit.jupiter.api.Assertions.*;

import com.milaria.client.BridgeEggTextureGenerator;
import com.milaria.game.GameManager;
import com.milaria.game.PlayerData;
import com.milaria.game.TeamManager;
import com.milaria.game.TeamType;
import com.milaria.item.BridgeEggItem;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class GameCommandsTest {
    /**
     * Row 0 holds the armour tiers and row 1 the weapon tiers. In assertInPlay, i / 4 picks row 0
     * for the four armour pieces and row 1 for sword and axe, and split(" ") yields five tiers
     * indexed by j.
     */
    private static final String[] MAT = {"leather chainmail iron golden diamond", "wooden stone iron golden diamond"};
    private static final String[] PIECE = {"helmet", "chestplate", "leggings", "boots", "sword", "axe"};
    /**
     * These are the inventory slots checked, paired by index with PIECE, so helmet is checked in
     * slot 39 and sword in slot 0.
     */
    private static final int[] SLOT = {39, 38, 37, 36, 0, 1};
    /**
     * Gear value by piece (row) and tier (column). For example, an iron chestplate is VAL[1][2] =
     * 6 and a wooden sword is VAL[4][0] = 4.
     */
    private static final int[][] VAL = {{1, 2, 2, 2, 3}, {3, 5, 6, 5, 8}, {2, 4, 5, 3, 6}, {1, 1, 2, 1, 3}, {4, 5, 6, 4, 7}, {7, 9, 9, 7, 9}};

    /** The host with steve (the first to join, so the operator) and no game running. */
    private static Host host() throws Exception {
        Host h = TestHost.host();
        h.command("steve", "game stop");
        return h;
    }

    /**
     * Returns the newest chat line the player received. It throws if the list is empty, because
     * index -1 is out of range.
     */
    private static String last(class_3222 p) {
        return p.messages.get(p.messages.size() - 1);
    }

    /**
     * Takes an absolute height y but offsets x and z from c, so c's own height is ignored.
     */
    private static class_2680 at(Host h, class_2338 c, int dx, int y, int dz) {
        return h.world.method_8320(new class_2338(c.method_10263() + dx, y, c.method_10260() + dz));
    }

    /** Survival, on the surface 20 blocks inside the zone, a gear value of 25..29 in the right slots. */
    private static void assertInPlay(Host h, class_3222 p, class_2338 c) {
        // Squared horizontal distance from the centre c. The limit 172 is 20 less than the 192.0
        // radius that game status reports.
        double dx = p.method_23317() - c.method_10263(), dz = p.method_23321() - c.method_10260();
        assertTrue(dx * dx + dz * dz <= 172 * 172);
        class_2338 at = p.method_24515();
        // The player's height must equal the heightmap value of their own column, which pins them
        // to the surface exactly.
        assertEquals(h.world.method_8624(class_2902.class_2903.field_13197, at.method_10263(), at.method_10260()), p.method_23318());
        assertEquals(class_1934.field_9215, p.getGameMode());
        int total = 0;
        for (int i = 0; i < 6; i++) {
            // -99 marks a slot holding none of the five tiers, which drags the total far below 25
            // so the range check fails.
            int v = -99;
            for (int j = 0; j < 5; j++) {
                class_1792 item = class_7923.field_41178.get(class_2960.method_60655("minecraft", MAT[i / 4].split(" ")[j] + "_" + PIECE[i]));
                if (p.method_31548().method_5438(SLOT[i]).method_31574(item)) v = VAL[i][j];
            }
            total += v;
        }
        // Worked example: iron armour gives 2 + 6 + 5 + 2 = 15; adding a stone sword (5) and an
        // iron axe (9) gives 29, the top of the accepted range.
        assertTrue(total >= 25 && total <= 29, "gear " + total);
    }

    @Test
    void modLoadsThroughFabricModJson() throws Exception {
        Host h = TestHost.host();
        // The same id must resolve in both registries, so the egg needs a second registry entry
        // alongside the item.
        class_2960 egg = class_2960.method_60655("aimod", "bridge_egg");
        assertInstanceOf(BridgeEggItem.class, class_7923.field_41178.get(egg));
        assertNotNull(class_7923.field_41177.get(egg));
        for (String s : List.of("game_state", "player_data", "open_team_gui", "beacon_eggs", "revive_confirm")) {
            class_2960 id = class_2960.method_60655("aimod", s);
            // revive_confirm must be the only client-to-server payload; the other four must be
            // registered server-to-client only.
            boolean c2s = s.equals("revive_confirm");
            assertEquals(!c2s, PayloadTypeRegistry.playS2C().isRegistered(id), s);
            assertEquals(c2s, PayloadTypeRegistry.playC2S().isRegistered(id), s);
        }
        for (String root : List.of("game", "team", "revive")) assertNotNull(h.server.method_3734().getDispatcher().getRoot(root));
        assertTrue(h.creativeTab(class_7706.field_41060).stream().anyMatch(s -> s.method_7909() instanceof BridgeEggItem));
        // Each listed event needs at least one listener, so dropping any of the mod's hooks fails
        // this loop.
        for (Event<?> e : List.of(ServerLivingEntityEvents.ALLOW_DEATH, ServerLifecycleEvents.SERVER_STARTED, ServerLifecycleEvents.SERVER_STOPPING,
                ServerTickEvents.START_SERVER_TICK, ServerTickEvents.END_SERVER_TICK, ServerPlayConnectionEvents.JOIN)) {
            assertTrue(e.listenerCount() > 0);
        }
    }

    @Test
    void gameStartSetsUpTheZoneAndEveryPlayer() throws Exception {
        Host h = host();
        class_3222 steve = h.player("steve"), alex = h.player("alex");
        // Moving steve far from the origin makes every check relative to c prove that the zone is
        // centred on steve's position.
        steve.method_5859(-700.5, 64, 900.5);
        class_2338 c = steve.method_24515();
        // The three blocks inside the zone, at offsets (3, 4), (-5, 0) and (7, 0) at height 70,
        // must be removed by start. The block 200 out, beyond the 192 ring, must survive.
        h.world.method_8652(new class_2338(c.method_10263() + 3, 64, c.method_10260() + 4), class_2246.field_10479.method_9564(), 3);
        h.world.method_8652(new class_2338(c.method_10263() - 5, 64, c.method_10260()), class_2246.field_10182.method_9564(), 3);
        h.world.method_8652(new class_2338(c.method_10263() + 7, 70, c.method_10260()), class_2246.field_10514.method_9564(), 3);
        h.world.method_8652(new class_2338(c.method_10263() + 200, 64, c.method_10260()), class_2246.field_10514.method_9564(), 3);
        // An extra stack in slot 5 that start must clear.
        steve.method_31548().method_5447(5, new class_1799(class_1802.field_19044, 3));
        // Alex is hurt, underfed, in another mode and has old messages. The loop below can then
        // show that start restores his health, sets food to 20 and switches his mode, and the last
        // check sees only new chat.
        alex.method_6033(4);
        alex.method_7344().method_7580(3);
        alex.method_7336(class_1934.field_9219);
        alex.messages.clear();
        h.command("steve", "game start");
        // The ring blocks must sit at distance 192 on both sides along x at height 64.
        assertTrue(at(h, c, 192, 64, 0).method_27852(class_2246.field_10499) && at(h, c, -192, 64, 0).method_27852(class_2246.field_10499));
        assertTrue(at(h, c, 3, 64, 4).method_26215() && at(h, c, -5, 64, 0).method_26215() && at(h, c, 7, 70, 0).method_26215());
        assertTrue(at(h, c, 200, 64, 0).method_27852(class_2246.field_10514));
        assertTrue(steve.method_31548().method_5438(5).method_7960());
        for (class_3222 p : List.of(steve, alex)) {
            TeamType t = TeamManager.getInstance().getTeam(p);
            // Each TeamType has a scoreboard team named aimod_ plus its lowercase enum name,
            // carrying the type's chat colour.
            class_268 team = h.server.method_3845().method_1153("aimod_" + t.name().toLowerCase());
            assertTrue(team.method_1204().contains(p.method_5820()));
            assertEquals(t.getChatColor(), team.getColor());
            assertEquals(p.method_6063(), p.getHealth());
            assertEquals(20, p.method_7344().getFoodLevel());
            assertInPlay(h, p, c);
            // Slot 40 must hold a full stack of 64 of the team's own wool.
            assertSame(t.getWoolItem(), p.method_31548().method_5438(40).method_7909());
            assertEquals(64, p.method_31548().method_5438(40).method_7947());
        }
        assertTrue(alex.messages.contains("§a游戏开始！你有10秒无敌时间。"));
    }

    @Test
    void gameStopEndsTheRound() throws Exception {
        Host h = host();
        class_3222 steve = h.player("steve");
        class_2338 c = steve.method_24515();
        h.command("steve", "game start");
        h.command("steve", "game stop");
        assertEquals("§c游戏已停止。", last(steve));
        assertTrue(at(h, c, 192, 64, 0).method_26215());
        h.command("steve", "team list");
        assertEquals("§6=== 队伍列表 ===\n", last(steve));
        h.command("steve", "game status");
        assertEquals("§e当前没有进行中的游戏。", last(steve));
    }

    @Test
    void gameStatusShowsTheClockAndOnlyOperatorsStart() throws Exception {
        Host h = host();
        class_3222 steve = h.player("steve");
        // Alex did not join first, so his start must leave no game, as the status reply confirms.
        h.command("alex", "game start");
        h.command("steve", "game status");
        assertEquals("§e当前没有进行中的游戏。", last(steve));
        h.command("steve", "game start");
        // Forty ticks take two seconds off each running timer, giving 598 preparation and 1798
        // total, while the shrink timer still reads 0.
        h.tick(40);
        h.command("steve", "game status");
        assertEquals("§6=== 游戏状态 ===\n§e准备时间剩余: 598 秒\n§e收缩时间剩余: 0 秒\n§e游戏总时间剩余: 1798 秒\n§e当前结界半径: 192.0 格", last(steve));
    }

    @Test
    void teamJoinMovesThePlayerOrNamesTheValidTeams() throws Exception {
        Host h = host();
        class_3222 alex = h.player("alex");
        class_269 board = h.server.method_3845();
        h.command("alex", "team join red");
        assertEquals("§a已加入 红队", last(alex));
        h.command("alex", "team join BLUE");
        assertTrue(board.method_1153("aimod_blue").method_1204().contains("alex"));
        assertEquals(class_124.field_1078, board.method_1153("aimod_blue").getColor());
        assertFalse(board.method_1153("aimod_red").method_1204().contains("alex"));
        assertFalse(TeamManager.getInstance().getTeamMembers(TeamType.RED).contains(alex.method_5667()));
        h.command("alex", "team join purple");
        assertEquals("§c无效的队伍名称！可用: red, blue, green, yellow, white", last(alex));
        assertEquals(TeamType.BLUE, TeamManager.getInstance().getTeam(alex));
    }

    @Test
    void teamListShowsTeamsWithMembersAliveOrEliminated() throws Exception {
        Host h = host();
        class_3222 steve = h.player("steve"), alex = h.player("alex");
        h.command("steve", "game start");
        // Everyone online first joins white, so any extra players on the shared host sit there;
        // then steve and alex move to green.
        for (class_3222 p : h.server.method_3760().method_14571()) h.command(p.method_5820(), "team join white");
        h.command("steve", "team join green");
        h.command("alex", "team join green");
        GameManager.getInstance().getPlayerData(steve).setScore(5);
        PlayerData out = GameManager.getInstance().getPlayerData(alex);
        out.setScore(-7);
        out.setPermanentlyEliminated(true);
        h.command("steve", "team list");
        String list = last(steve);
        assertTrue(list.startsWith("§6=== 队伍列表 ===\n§e绿队 (2人): \n  §7- steve §a[存活] §7积分: 5\n  §7- alex §c[淘汰] §7积分: -7\n"), list);
        // White should be listed exactly when someone beyond steve and alex is online, so teams
        // with no members are left out.
        assertEquals(list.contains("白队"), h.server.method_3760().method_14571().size() > 2);
        assertFalse(list.contains("红队") || list.contains("蓝队") || list.contains("黄队"));
    }

    @Test
    void teamAutoSplitsUpToEightPlayersIntoFourTeams() throws Exception {
        Host h = host();
        class_3222 alex = h.player("alex");
        h.command("alex", "team auto");
        // Alex's team auto must leave alex with no team.
        assertNull(TeamManager.getInstance().getTeam(alex));
        List<class_3222> online = h.server.method_3760().method_14571();
        assertTrue(online.size() <= 8);
        // The loop runs for n = 8 and then n = 9. Eight players fill the first four teams with two
        // each, and the ninth alone goes to the fifth team.
        for (int n = 8; n <= 9; n++) {
            while (online.size() < n) h.player("p" + online.size());
            h.command("steve", "team auto");
            int[] sizes = Arrays.stream(TeamType.values()).mapToInt(t -> TeamManager.getInstance().getTeamMembers(t).size()).toArray();
            assertArrayEquals(new int[] {2, 2, 2, 2, n - 8}, sizes);
        }
    }

    @Test
    void aPlayerJoiningARunningGameIsPutInPlay() throws Exception {
        Host h = host();
        class_3222 steve = h.player("steve");
        steve.method_5859(-700.5, 64, 900.5);
        class_2338 c = steve.method_24515();
        h.command("steve", "game start");
        class_3222 late = h.player("late");
        assertNotNull(GameManager.getInstance().getPlayerData(late));
        assertInPlay(h, late, c);
        assertEquals("§a你已加入进行中的游戏！有10秒无敌时间。", last(late));
        // late leaves, the round ends on points, a new one starts and late comes back to it.
        h.server.method_3760().method_14571().remove(late);
        // Thirty points is enough for the single tick below to end the round, so game start can
        // begin a fresh one.
        GameManager.getInstance().getPlayerData(steve).setScore(30);
        h.tick(1);
        h.command("steve", "game start");
        late.messages.clear();
        h.server.method_3760().method_14571().add(late);
        // Firing the join event by hand replays late's return; the message proves he is placed
        // into the new round, not the ended one.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(late.field_13987, null, h.server);
        assertTrue(late.messages.contains("§a你已加入进行中的游戏！有10秒无敌时间。"), late.messages::toString);
    }

    @Test
    void textureGeneratorDrawsTheShipped16x16Png(@TempDir Path dir) throws Exception {
        // The generator runs in a child JVM with this classpath and the temp dir as its working
        // directory. Its relative output path therefore resolves under dir instead of the project.
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Djava.awt.headless=true",
                "-cp", System.getProperty("java.class.path"), BridgeEggTextureGenerator.class.getName()).directory(dir.toFile()).inheritIO().start();
        assertEquals(0, p.waitFor());
        BufferedImage drawn = ImageIO.read(dir.resolve("src/main/resources/assets/aimod/textures/item/bridge_egg.png").toFile());
        BufferedImage shipped = ImageIO.read(getClass().getResource("/assets/aimod/textures/item/bridge_egg.png"));
        assertEquals(16, drawn.getWidth());
        assertEquals(16, drawn.getHeight());
        // Compares all 256 pixels, with i % 16 as x and i / 16 as y, so any single differing pixel
        // fails.
        for (int i = 0; i < 256; i++) assertEquals(shipped.getRGB(i % 16, i / 16), drawn.getRGB(i % 16, i / 16));
    }
}
