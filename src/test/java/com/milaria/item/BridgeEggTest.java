/*
 * Checks the bridge egg on a fresh host per test, covering several cases. Eggs appear every 900
 * ticks, and the beam list is read by reflection from BeaconBeamClient. A thrown egg has its
 * start, a spaced trail while it flies and a 5×5 wool platform where it lands. Throws without a
 * game or team build nothing. start stops any game, moves steve, starts a new one and sets the
 * teams, and use throws from a fresh 16-egg stack and returns the newest egg.
 */
package com.milaria.item;

import static org.junit.jupiter.api.Assertions.*;

import com.milaria.TestHost;
import com.milaria.client.BeaconBeamClient;
import com.milaria.game.BridgeEggBeacon;
import java.util.*;
import java.util.stream.*;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Host;

class BridgeEggTest {
    Host h;
    class_2680 red = class_2246.field_10314.method_9564(), rock = class_2246.field_9987.method_9564();

    /** A game centred on (0, 64, cz), steve red and alex blue 100 blocks south, each on wool. */
    class_3222 start(int cz) throws Exception {
        h = TestHost.host();
        class_3222 s = h.player("steve"), a = h.player("alex");
        // Stopping first and moving steve before game start lets the new game begin where he
        // stands.
        h.command("steve", "game stop");
        s.method_5859(0.5, 64, cz + 0.5);
        h.command("steve", "game start");
        h.command("steve", "team join red");
        h.command("alex", "team join blue");
        put(s, 0.5, cz + 0.5);
        put(a, 0.5, cz + 100.5);
        return s;
    }

    void put(class_3222 p, double x, double z) {
        p.method_5859(x, 64, z);
        h.world.method_8652(p.method_24515().method_10074(), red, 3);
    }

    class_2680 at(int x, int y, int z) {
        return h.world.method_8320(new class_2338(x, y, z));
    }

    /** p throws one egg from a stack of 16 in its main hand; returns the egg. */
    BridgeEggEntity use(class_3222 p, float yaw, float pitch) {
        p.method_31548().method_5447(0, new class_1799(ModItems.BRIDGE_EGG, 16));
        p.setRotation(yaw, pitch);
        p.useItem(class_1268.field_5808);
        // Takes the last BridgeEggEntity in the world's list as the new egg; get throws if the
        // throw made none.
        return (BridgeEggEntity) h.world.getEntities().stream().filter(e -> e instanceof BridgeEggEntity).reduce((x, y) -> y).get();
    }

    Set<class_2338> wool(int x0, int x1, int y0, int y1, int z0, int z1) {
        Set<class_2338> s = new HashSet<>();
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++)
            if (at(x, y, z).method_26204().toString().endsWith("wool")) s.add(new class_2338(x, y, z));
        return s;
    }

    @SuppressWarnings("unchecked")
    List<UUID> beams() throws Exception {
        // cachedEggUUIDs is private and static, so it is read by reflection with a null instance.
        var f = BeaconBeamClient.class.getDeclaredField("cachedEggUUIDs");
        f.setAccessible(true);
        return (List<UUID>) f.get(null);
    }

    @Test
    void everyNineHundredTicksThreeEggsAppearAndTheClientTracksThem() throws Exception {
        start(1000);
        Set<class_1297> old = new HashSet<>(h.world.getEntities());
        h.tick(899);
        assertTrue(beams().isEmpty());
        h.tick(1);
        List<class_1297> eggs = h.world.getEntities().stream().filter(e -> !old.contains(e)).toList();
        assertEquals(3, eggs.size());
        for (class_1297 e : eggs) {
            assertEquals("1 aimod:bridge_egg", ((class_1542) e).method_6983().toString());
            // Each egg lies within 160 blocks horizontally of the centre (0, 1000), above a block
            // whose method_26220 shape is not empty.
            assertTrue(Math.hypot(e.method_23317(), e.method_23321() - 1000) <= 160);
            assertFalse(h.world.method_8320(e.method_24515().method_10074()).method_26220(h.world, null).method_1110());
        }
        assertEquals(eggs.stream().map(class_1297::method_5667).collect(Collectors.toSet()), new HashSet<>(beams()));
    }

    @Test
    void onlyLiveEggItemsYoungerThan6000TicksAreTracked() throws Exception {
        start(0);
        List<class_1297> es = new ArrayList<>();
        for (int i = 0; i < 5; i++) es.add(new class_1542(h.world, i * 3, 64, -50, new class_1799(ModItems.BRIDGE_EGG, 1)));
        es.add(class_1299.ZOMBIE.create(h.world));
        long now = h.world.method_8510();
        for (class_1297 e : es) {
            h.world.method_8649(e);
            // es3 is stamped 6001 ticks old, past the 6000 limit, and es4 5990 ticks old, just
            // inside it; the rest are new.
            BridgeEggBeacon.getInstance().addBeacon(e.method_5667(), e == es.get(3) ? now - 6001 : e == es.get(4) ? now - 5990 : now);
        }
        // With es1 given method_31472, es2's stack given method_7934(1), es3 too old and es5 a
        // zombie, only es0 and es4 stay tracked.
        es.get(1).method_31472();
        ((class_1542) es.get(2)).method_6983().method_7934(1);
        h.tick(1);
        assertEquals(Set.of(es.get(0).method_5667(), es.get(4).method_5667()), new HashSet<>(beams()));
        es.get(0).method_31472();
        es.get(4).method_31472();
        h.tick(1);
        assertTrue(beams().isEmpty());
    }

    @Test
    void aThrownEggFliesFromTheEyesLayingATrailThenAPlatform() throws Exception {
        class_3222 s = start(0);
        put(s, 20.5, 0.5);
        int sounds = h.world.sounds.size();
        BridgeEggEntity egg = use(s, 90, -45);
        assertTrue(h.world.sounds.get(sounds).startsWith("minecraft:entity.egg.throw at (20.5, 64.0, 0.5)"));
        assertEquals(15, s.method_5998(class_1268.field_5808).method_7947());
        assertSame(s, egg.method_24921());
        assertEquals(0, egg.method_73189().method_1022(new class_243(20.5, s.getEyeY() - 0.1, 0.5)), 1e-6);
        class_243 v = egg.getVelocity();
        // This is the dot product of the unit velocity with a unit vector of ±0.7071 on two axes;
        // above 0.999 keeps the flight within about 2.6 degrees of that diagonal.
        assertTrue((v.field_1351 - v.field_1352) * 0.7071 / v.method_1022(new class_243(0, 0, 0)) > 0.999);
        List<class_2338> trail = new ArrayList<>();
        Set<class_2338> before = wool(-40, 25, 60, 90, -3, 3);
        // last starts at -5 so that a block at t = 0 passes the 5-tick spacing; new wool joins the
        // trail only while the egg lives.
        for (int t = 0, last = -5; t < 200 && !egg.method_31481(); t++) {
            h.tick(1);
            Set<class_2338> now = wool(-40, 25, 60, 90, -3, 3);
            now.removeAll(before);
            before.addAll(now);
            if (!egg.method_31481()) {
                assertTrue(now.size() <= 1);
                if (!now.isEmpty()) {
                    assertTrue(t - last >= 5, "trail blocks 5 ticks apart");
                    last = t;
                }
                trail.addAll(now);
            }
        }
        assertTrue(trail.size() >= 3 && !h.world.getEntities().contains(egg));
        class_2338 f = trail.get(0);
        // The first three trail blocks are one block and its two neighbours along the same axis.
        assertEquals(Set.of(f, f.method_10069(0, 0, 1), f.method_10069(0, 0, -1)), new HashSet<>(trail.subList(0, 3)));
        int x = (int) Math.floor(egg.method_23317()), z = (int) Math.floor(egg.method_23321());
        assertEquals(64, egg.method_23318(), 1e-6);
        // The egg ends at y 64 with a full 5×5, 25 blocks, of wool around its block.
        assertEquals(25, wool(x - 2, x + 2, 64, 64, z - 2, z + 2).size());
    }

    @Test
    void theLandingBuildsBesideTheHitFaceIntoAirOrFluidOnly() throws Exception {
        class_3222 s = start(0);
        put(s, 40.5, 40.5);
        h.world.method_8652(new class_2338(40, 65, 43), rock, 3);
        use(s, 0, 0);
        h.tick(3);
        // The rock at (40, 65, 43) is hit, and the 5×5 at y 65 centred one block before it, (40,
        // 65, 42), has 24 wool: 25 less the rock, which stays.
        assertEquals(24, wool(38, 42, 65, 65, 40, 44).size());
        assertEquals(rock, at(40, 65, 43));
        assertEquals(9, wool(39, 41, 64, 64, 41, 43).size());
        put(s, 60.5, 40.5);
        h.world.method_8652(new class_2338(61, 64, 40), rock, 3);
        h.world.method_8652(new class_2338(59, 64, 40), class_2246.field_10382.method_9564(), 3);
        h.world.method_8652(new class_2338(60, 63, 41), class_2246.field_10124.method_9564(), 3);
        use(s, 0, 90);
        h.tick(2);
        // Thrown straight down onto steve's own block, the 5×5 at y 64 holds 24 wool: the rock at
        // (61, 64, 40) stays, while the water at (59, 64, 40) is replaced.
        assertEquals(24, wool(58, 62, 64, 64, 38, 42).size());
        assertEquals(rock, at(61, 64, 40));
        assertEquals(Set.of(new class_2338(60, 63, 40), new class_2338(60, 63, 41)), wool(59, 61, 63, 63, 39, 41));
    }

    @Test
    void withoutGameOrTeamNothingIsBuiltAndCreativeKeepsTheStack() throws Exception {
        start(0);
        class_3222 d = h.player("dave");
        // On the first throw the game runs but dave has no team, so an egg is spent and nothing is
        // built. On the second there is no game and field_7477 is set, so the stack stays at 16,
        // giving 15 + i.
        for (int i = 0; i < 2; i++) {
            d.method_5859(-40.5 - 20 * i, 64, -40.5);
            BridgeEggEntity egg = use(d, 0, 90);
            h.tick(3);
            assertTrue(egg.method_31481());
            assertEquals(Set.of(), wool(-63, -38, 62, 66, -43, -38));
            assertEquals(15 + i, d.method_5998(class_1268.field_5808).method_7947());
            h.command("steve", "game stop");
            d.method_31549().field_7477 = true;
        }
        d.method_31549().field_7477 = false;
    }
}
