/*
 * Wires the mod's server-side behaviour into Fabric once at load: items, networking, commands and
 * the death handler are registered first, then lifecycle, join and tick callbacks hand off to the
 * GameManager singleton. GameManager is initialised with the server when it starts and shut down
 * when it stops, so game state lasts for one server run. Every server tick begins with
 * GameManager.tick(). At the end of each tick, while a game runs, WoolManager applies its off-hand
 * rule to each online player that has game data.
 */
package com.milaria;

import com.milaria.command.ModCommands;
import com.milaria.game.DeathHandler;
import com.milaria.game.GameManager;
import com.milaria.game.WoolManager;
import com.milaria.item.ModItems;
import com.milaria.network.ModNetworking;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AiMod implements ModInitializer {
    public static final String MOD_ID = "aimod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("当心脚下 模组加载中...");

        ModItems.initialize();
        ModNetworking.register();

        ModCommands.register();

        DeathHandler.getInstance().register();

        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            GameManager.getInstance().init(server);
        });

        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            GameManager.getInstance().shutdown();
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // A player who joins while no game is running is not passed to onPlayerJoin at all.
            if (GameManager.getInstance().isGameRunning()) {
                GameManager.getInstance().onPlayerJoin(player);
            }
        });

        ServerTickEvents.START_SERVER_TICK.register(server -> {
            GameManager.getInstance().tick();
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Between games the per-player loop is skipped entirely, so the off-hand rule only
            // applies during a running game.
            if (!GameManager.getInstance().isGameRunning()) return;
            for (class_3222 player : server.method_3760().method_14571()) {
                // A null from getPlayerData means the player has no game data, and the off-hand
                // rule is not applied to them.
                if (GameManager.getInstance().getPlayerData(player) == null) continue;
                WoolManager.getInstance().enforceOffhandOnly(player);
            }
        });

        LOGGER.info("当心脚下 模组加载完成");
    }
}
