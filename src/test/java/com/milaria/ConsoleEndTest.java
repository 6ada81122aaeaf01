/*
 * Starts a round from steve's command and confirms the block 192 along x from steve is filled. It
 * then stops the host itself rather than running game stop. The checks afterwards show that
 * shutting the server down ends the game, turns that block back to air and leaves steve with no
 * team.
 */
package com.milaria;

import static org.junit.jupiter.api.Assertions.*;

import com.milaria.game.GameManager;
import com.milaria.game.TeamManager;

import net.minecraft.class_2338;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Its own class: stopping the server leaves the host unusable for other tests. */
class ConsoleEndTest {
    @Test
    void endingTheConsoleStopsTheGame() throws Exception {
        Host h = TestHost.host();
        class_3222 steve = h.player("steve");
        class_2338 ring = steve.method_24515().method_10069(192, 0, 0);
        h.command("steve", "game start");
        // This is checked before the stop, so the later air check proves the shutdown removed the
        // block rather than that it was never placed.
        assertFalse(h.world.method_8320(ring).method_26215());
        h.stop();
        assertFalse(GameManager.getInstance().isGameRunning());
        assertTrue(h.world.method_8320(ring).method_26215());
        assertNull(TeamManager.getInstance().getTeam(steve));
    }
}
