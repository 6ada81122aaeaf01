/*
 * Exercises the client side of the mod on the shared host: the team screen opened by /team gui,
 * the revive confirmation screen and payload, the bridge egg renderer, and the encoding of every
 * payload. Commands and sent payloads take effect at once, so each check follows its call
 * directly. Screens are read back through h.client.field_1755 and h.hud(), and driven by clicking
 * buttons by their labels.
 */
package com.milaria.client;

import static org.junit.jupiter.api.Assertions.*;

import com.milaria.TestHost;
import com.milaria.game.GameManager;
import com.milaria.game.PlayerData;
import com.milaria.game.TeamManager;
import com.milaria.game.TeamType;
import com.milaria.item.ModItems;
import com.milaria.network.ModNetworking.*;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_10072;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_5617;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import org.junit.jupiter.api.Test;
import standin.Host;

class ClientSideTest {
    /** J8 + J22: /team gui opens the screen on the local client only; its buttons join and close. */
    @Test
    void teamGuiJoinsTheClickedTeam() throws Exception {
        Host h = TestHost.host();
        class_3222 steve = h.player("steve");
        // Starting with no screen open means the null check below proves nothing opened.
        h.client.method_1507(null);
        h.command("alex", "team gui");
        // Neither alex's command nor a false payload sent to steve may open a screen on this
        // client.
        ServerPlayNetworking.send(steve, new OpenTeamGuiPayload(false));
        assertNull(h.client.field_1755);
        for (TeamType team : TeamType.values()) {
            h.command("steve", "team gui");
            var screen = h.client.field_1755;
            assertInstanceOf(TeamSelectionScreen.class, screen);
            // A second /team gui while the screen is open must keep the same instance, not replace
            // it.
            h.command("steve", "team gui");
            assertSame(screen, h.client.field_1755);
            // The loop ends on WHITE, the last TeamType, which is what the close-button check
            // below relies on.
            assertTrue(h.click(team.getDisplayName()));
            assertNull(h.client.field_1755);
            assertEquals(team, TeamManager.getInstance().getTeam(steve));
        }
        h.command("steve", "team gui");
        assertTrue(h.click("关闭"));
        assertNull(h.client.field_1755);
        assertEquals(TeamType.WHITE, TeamManager.getInstance().getTeam(steve));
    }

    /** J25: the screen shows cost and target; each button runs its action, if any, and closes. */
    @Test
    void reviveConfirmScreenRunsTheChosenAction() throws Exception {
        Host h = TestHost.host();
        h.player("steve");
        // Counters for the confirm and cancel callbacks, read after each click.
        int[] ran = new int[2];
        h.client.method_1507(new ReviveConfirmScreen("alex", 10, () -> ran[0]++, () -> ran[1]++));
        // Strips § colour codes so the labels compare as plain text.
        List<String> texts = h.hud().texts.stream().map(t -> t.text().replaceAll("§.", "")).toList();
        assertTrue(texts.containsAll(List.of("复活确认", "是否花费 10 积分复活队友?", "目标: alex")), texts::toString);
        assertTrue(h.click("确认复活"));
        assertArrayEquals(new int[] {1, 0}, ran);
        assertNull(h.client.field_1755);
        h.client.method_1507(new ReviveConfirmScreen("alex", 10, () -> ran[0]++, () -> ran[1]++));
        assertTrue(h.click("取消"));
        assertArrayEquals(new int[] {1, 1}, ran);
        assertNull(h.client.field_1755);
        for (String button : List.of("确认复活", "取消")) {
            // With null callbacks, each button must still close the screen without throwing.
            h.client.method_1507(new ReviveConfirmScreen("alex", 10, null, null));
            assertTrue(h.click(button));
            assertNull(h.client.field_1755);
        }
    }

    /** J18: a confirmed payload revives as /revive does, an unconfirmed one does nothing, refusals match the command's. */
    @Test
    void reviveConfirmPayloadRunsRevive() throws Exception {
        Host h = TestHost.host();
        class_3222 steve = h.player("steve"), alex = h.player("alex");
        h.player("bob");
        h.command("steve", "game stop");
        h.command("steve", "game start");
        h.command("steve", "team join red");
        h.command("alex", "team join red");
        h.command("bob", "team join blue");
        PlayerData reviver = GameManager.getInstance().getPlayerData(steve), target = GameManager.getInstance().getPlayerData(alex);
        reviver.setScore(20);
        target.setPermanentlyEliminated(true);
        // Records the message count first, so an unconfirmed payload is shown to add no reply.
        int n = steve.messages.size();
        ClientPlayNetworking.send(new ReviveConfirmPayload(false, "alex"));
        assertEquals(n, steve.messages.size());
        assertTrue(target.isPermanentlyEliminated());
        ClientPlayNetworking.send(new ReviveConfirmPayload(true, "alex"));
        assertFalse(target.isPermanentlyEliminated());
        // 20 points minus the 10-point cost.
        assertEquals(10, reviver.getScore());
        assertEquals("[你花费10积分复活了队友！, 成功复活队友 alex！]", strip(steve.messages.subList(n, steve.messages.size())));
        // With alex eliminated again and steve down to 10 points, the payload and /revive must
        // give the same refusal, proving both take the same 17-point check.
        target.setPermanentlyEliminated(true);
        n = steve.messages.size();
        ClientPlayNetworking.send(new ReviveConfirmPayload(true, "alex"));
        h.command("steve", "revive alex");
        assertEquals("[你需要至少17积分才能复活队友！, 你需要至少17积分才能复活队友！]", strip(steve.messages.subList(n, steve.messages.size())));
        assertTrue(target.isPermanentlyEliminated());
    }

    static String strip(List<String> messages) {
        return messages.toString().replaceAll("§.", "");
    }

    /** J24: the egg entity type's renderer is the mod's, created from a context. */
    @Test
    void bridgeEggHasItsRenderer() throws Exception {
        TestHost.host();
        // The renderer is built through Fabric's registry with a fresh context, so the mod's own
        // registration is what gets tested.
        var renderer = EntityRendererRegistry.create(ModItems.BRIDGE_EGG_ENTITY, new class_5617.class_5618());
        assertInstanceOf(class_10072.class, assertInstanceOf(BridgeEggRenderer.class, renderer).method_55269());
    }

    @Test
    void payloadsComeBackEqualThroughTheirCodecs() {
        // The values include negatives, a fractional double and a large long, so every field
        // type's encoding is exercised.
        roundTrip(GameStatePayload.CODEC, new GameStatePayload(true, 35980L, 112.5, 7, -3));
        roundTrip(PlayerDataPayload.CODEC, new PlayerDataPayload(-4, true, 590, "红队"));
        roundTrip(ReviveConfirmPayload.CODEC, new ReviveConfirmPayload(true, "alex"));
        roundTrip(OpenTeamGuiPayload.CODEC, new OpenTeamGuiPayload(false));
        // Zero, one and five UUIDs cover an empty list, a single entry and several entries.
        for (int n : new int[] {0, 1, 5}) {
            roundTrip(BeaconEggsPayload.CODEC, new BeaconEggsPayload(Stream.generate(UUID::randomUUID).limit(n).toList()));
        }
    }

    /**
     * Encodes and decodes through one buffer and compares with the payload's equals. Zero readable
     * bytes proves decode consumed exactly what encode wrote.
     */
    static <T> void roundTrip(class_9139<class_2540, T> codec, T value) {
        class_2540 buf = new class_9129();
        codec.encode(buf, value);
        assertEquals(value, codec.decode(buf));
        assertEquals(0, buf.readableBytes());
    }
}
