package com.milaria.game;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import org.junit.jupiter.api.*;

/** J14: wool refills in the offhand and wool kept to the offhand. */
class WoolRefillTest extends Round {
    static final class_1792 RED = class_1802.field_19058, BLUE = class_1802.field_19055, SWORD = class_1802.field_8528;

    @BeforeAll
    static void boot() throws Exception {
        boot("op a b c");
    }

    /** A new game (b and c blue, op and a red, everyone on wool), run up to just after a refill. */
    static void start() {
        start("b c");
        put("op", 40, RED, 1);
        for (int i = 0; i < 1200 && count("op", 40, RED) == 1; i++) h.tick(1);
    }

    static void put(String n, int slot, class_1792 item, int count) {
        p(n).method_31548().method_5447(slot, new class_1799(item, count));
    }

    /** How many of that item the slot holds (40 is the offhand). */
    static int count(String n, int slot, class_1792 item) {
        class_1799 s = p(n).method_31548().method_5438(slot);
        return s.method_31574(item) ? s.method_7947() : 0;
    }

    @Test
    void every1200TicksLivingPlayersGetThirtyTeamWoolInTheOffhandUpTo64() {
        start();
        put("op", 40, RED, 40);
        put("a", 40, SWORD, 1);
        put("b", 40, BLUE, 10);
        h.tick(1199);
        assertEquals(10, count("b", 40, BLUE));
        p("op").attack(p("c"), 20); // dead players get none
        h.tick(1);
        assertEquals(64, count("op", 40, RED));
        assertEquals(30, count("a", 40, RED));
        assertEquals(40, count("b", 40, BLUE));
        assertTrue(p("c").method_6079().method_7960());
    }

    @Test
    void woolElsewhereIsSwappedOrMergedIntoTheOffhandOrCleared() {
        start();
        put("a", 40, SWORD, 1);
        put("a", 5, RED, 20);
        put("b", 40, RED, 50);
        put("b", 5, RED, 20);
        put("c", 40, RED, 10);
        put("c", 5, BLUE, 5);
        h.tick(1);
        assertTrue(count("a", 40, RED) == 20 && count("a", 5, SWORD) == 1);
        assertTrue(count("b", 40, RED) == 64 && p("b").method_31548().method_5438(5).method_7960());
        assertTrue(count("c", 40, RED) == 10 && p("c").method_31548().method_5438(5).method_7960());
    }
}
