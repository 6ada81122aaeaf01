/*
 * Checks behaviour the mod hooks into game internals on one host, booted once for the class with
 * steve and alex. It covers the camera accessor, golden apples for mob kills during a round, the
 * share of attack exhaustion that reaches the hunger manager, and the beams drawn at bridge eggs.
 * startRound stops and restarts the game and resets both teams and their wool footing, so each
 * test that calls it begins alike. Tests that skip it run on whatever state earlier tests left.
 */
package com.milaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milaria.item.ModItems;
import com.milaria.mixin.MinecraftAccessor;

import java.util.List;

import net.minecraft.class_11659;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_2246;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

class MixinJobsTest {
    /**
     * The message a killer receives when a kill earns an apple; counting it measures the reward
     * rate.
     */
    private static final String APPLE = "§e击杀生物获得金苹果！";
    static Host host;
    static class_3222 steve;
    static class_3222 alex;

    @BeforeAll
    static void boot() throws Exception {
        host = TestHost.host();
        steve = host.player("steve");
        alex = host.player("alex");
    }

    /** Starts a round with steve and alex on two teams, standing on wool so the round goes on. */
    private static void startRound() {
        host.command("steve", "game stop");
        host.command("steve", "game start");
        host.command("steve", "team join red");
        host.command("alex", "team join blue");
        for (class_3222 p : List.of(steve, alex)) {
            host.world.method_8652(p.method_24515().method_10074(), class_2246.field_10314.method_9564(), 3);
        }
    }

    /**
     * Spawns the given number of fresh zombies, hits each for 100 damage credited to attacker, and
     * counts only the apple messages the killer received during this call.
     */
    private static long kills(class_3222 killer, class_1297 attacker, int times) {
        int before = killer.messages.size();
        for (int i = 0; i < times; i++) {
            class_1309 mob = class_1299.ZOMBIE.create(host.world);
            host.world.method_8649(mob);
            mob.hurt(new class_1282(attacker), 100);
        }
        return killer.messages.subList(before, killer.messages.size()).stream().filter(APPLE::equals).count();
    }

    @Test
    void theAccessorAppliesAtStart() {
        assertSame(host.client.field_1724, ((MinecraftAccessor) host.client).getCameraEntity());
    }

    @Test
    void aMobKilledByAPlayerInARoundGivesAGoldenAppleAboutOneTimeInFive() {
        startRound();
        long apples = kills(steve, steve, 400);
        // One in five of 400 kills is 80. The 40 to 120 window leaves room for chance while still
        // rejecting rates such as always or never.
        assertTrue(apples > 40 && apples < 120, "apples: " + apples);
        // Kills credited to a zombie must never give an apple.
        assertEquals(0, kills(steve, class_1299.ZOMBIE.create(host.world), 100), "killed by a mob");
        int before = steve.messages.size();
        alex.method_6078(new class_1282(steve));
        assertFalse(steve.messages.subList(before, steve.messages.size()).contains(APPLE), "a player's death");
        host.command("steve", "game stop");
        assertEquals(0, kills(steve, steve, 100), "no game running");
    }

    @Test
    void exhaustionReachingTheHungerManagerIsAThird() {
        float before = steve.method_7344().getExhaustion();
        steve.attack(class_1299.ZOMBIE.create(host.world), 1);
        // One attack's exhaustion, 0.1, must arrive cut to a third, within 1e-6.
        assertEquals(0.1f / 3, steve.method_7344().getExhaustion() - before, 1e-6);
    }

    @Test
    void eachFrameSubmitsAGoldenBeamAtEveryTrackedEgg() {
        startRound();
        // Ticks long enough for bridge egg items to appear in the world; the next check fails if
        // none did.
        host.tick(900);
        List<class_1297> eggs = host.world.getEntities().stream()
                .filter(e -> e instanceof class_1542 item && item.method_6983().method_31574(ModItems.BRIDGE_EGG)).toList();
        assertFalse(eggs.isEmpty());
        List<class_11659.Beam> beams = host.hud().queue.beams;
        assertEquals(eggs.size(), beams.size());
        for (class_1297 egg : eggs) {
            // Beam coordinates are relative to steve, with x and z taken from his position and y
            // from his eye height. Each egg needs a gold beam 256 high at its x and z minus 0.5,
            // starting 0.05 above its top.
            assertTrue(beams.stream().anyMatch(b -> b.color() == 0xFFFFD700 && b.height() == 256
                    && Math.abs(b.x() + steve.method_23317() - (egg.method_23317() - 0.5)) < 1e-6
                    && Math.abs(b.y() + steve.getEyeY() - (egg.method_23318() + egg.method_17682() + 0.05)) < 1e-6
                    && Math.abs(b.z() + steve.method_23321() - (egg.method_23321() - 0.5)) < 1e-6));
        }
        // Removing every egg and ticking once must empty the tracked list, and with it the beams.
        eggs.forEach(class_1297::method_31472);
        host.tick(1);
        assertTrue(host.hud().queue.beams.isEmpty(), "no beams once the list is empty");
        // Clearing the client world shows a frame draws nothing without one. The finally block
        // rejoins steve so later tests still have a world.
        host.client.field_1687 = null;
        try {
            assertTrue(host.hud().queue.beams.isEmpty(), "no beams without a world");
        } finally {
            host.client.joinWorld(steve);
        }
    }
}
