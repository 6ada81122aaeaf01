/*
 * Client entry point: it registers the bridge-egg renderer, inserts the HUD layer before chat and
 * registers four payload receivers. Each receiver uses execute to move onto the client's main
 * thread before it touches the HUD or screens, because network handlers may run off that thread. A
 * single GameHudRenderer is fed by both the game-state and player-data packets and also draws
 * every frame.
 */
package com.milaria.client;

import com.milaria.AiMod;
import com.milaria.item.ModItems;
import com.milaria.network.ModNetworking;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2960;

public class ClientMod implements ClientModInitializer {
    /**
     * One shared instance, so values from earlier packets persist until a later packet overwrites
     * them.
     */
    private static final GameHudRenderer HUD_RENDERER = new GameHudRenderer();

    @Override
    public void onInitializeClient() {
        AiMod.LOGGER.info("客户端初始化...");

        EntityRendererRegistry.register(ModItems.BRIDGE_EGG_ENTITY, BridgeEggRenderer::new);

        HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT, class_2960.method_60655(AiMod.MOD_ID, "game_hud"), HUD_RENDERER::render);

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.GAME_STATE_TYPE,
                (payload, context) -> {
                    context.client().execute(() -> {
                        // The personal score is also written by player-data packets, so whichever
                        // of the two arrived last is shown.
                        HUD_RENDERER.updateGameState(payload.running(), payload.remainingTime(),
                                payload.radius(), payload.teamScore(), payload.personalScore());
                    });
                });

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.PLAYER_DATA_TYPE,
                (payload, context) -> {
                    context.client().execute(() -> {
                        HUD_RENDERER.updatePlayerData(payload.score(), payload.dead(), payload.respawnTime(), payload.team());
                    });
                });

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.OPEN_TEAM_GUI_TYPE,
                (payload, context) -> {
                    context.client().execute(() -> {
                        // The team screen only opens when no other screen is showing; a request
                        // that arrives while a screen is open is dropped.
                        if (payload.open() && context.client().field_1755 == null) {
                            context.client().method_1507(new TeamSelectionScreen());
                        }
                    });
                });

        // 接收信标光柱目标UUID列表
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.BEACON_EGGS_TYPE,
                (payload, context) -> {
                    context.client().execute(() -> {
                        // The whole beam target list is replaced, not merged.
                        BeaconBeamClient.updateEggUUIDs(payload.eggUUIDs());
                    });
                });

        AiMod.LOGGER.info("客户端初始化完成");
    }
}
