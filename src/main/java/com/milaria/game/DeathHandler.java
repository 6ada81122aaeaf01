/*
 * Hooks ALLOW_DEATH so that, while a game runs, a player's death is cancelled and replaced by
 * handlePlayerDeath, which updates scores and adjusts the living player in place. register must be
 * called once to install the hook. handlePlayerDeath is public and sets the dead, spectator, death
 * time and respawn countdown fields in PlayerData. A player whose score ends at -7 or lower is
 * marked permanently eliminated instead of being told they will respawn.
 */
package com.milaria.game;

import com.milaria.AiMod;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class DeathHandler {
    
    private static final DeathHandler instance = new DeathHandler();
    
    private DeathHandler() {}
    
    public static DeathHandler getInstance() {
        return instance;
    }
    
    public void register() {
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damageAmount) -> {
            if (entity instanceof class_3222 player) {
                // Outside a running game, and for players without PlayerData, the normal death
                // goes ahead.
                if (!GameManager.getInstance().isGameRunning()) {
                    return true;
                }
                
                PlayerData data = GameManager.getInstance().getPlayerData(player);
                if (data == null) {
                    return true;
                }
                
                // 如果已死亡或永久淘汰，取消死亡事件
                if (data.isDead() || data.isPermanentlyEliminated()) {
                    player.method_6033(player.method_6063());
                    return false;
                }
                
                if (player.method_7325()) {
                    return true;
                }
                
                // Returning false cancels the normal death, so only the effects of
                // handlePlayerDeath apply.
                handlePlayerDeath(player, data, damageSource);
                return false;
            }
            return true;
        });
    }
    
    public void handlePlayerDeath(class_3222 player, PlayerData data, class_1282 source) {
        data.setDead(true);
        data.setSpectator(true);
        data.setDeathTime(player.method_51469().method_8510());
        // 600 pairs with the 30-second message below, since 600 / 20 = 30.
        data.setRespawnCountdown(600);
        
        // The death is scored before the -7 check at the end, so that check sees the score after
        // this death is counted.
        ScoreManager.getInstance().onPlayerDeath(player);
        
        handleKillCredit(player, data, source);
        
        player.method_31548().method_7388();
        
        class_2561 deathMessage = player.method_6066().method_5548();
        for (class_3222 p : GameManager.getInstance().getServer().method_3760().method_14571()) {
            p.method_64398(deathMessage);
        }
        
        player.method_6033(player.method_6063());
        
        player.method_7344().method_7580(17);
        player.method_6012();
        player.method_5646();
        
        player.method_7336(class_1934.field_9219);
        player.method_31549().field_7479 = true;
        player.method_31549().field_7478 = true;
        player.method_7355();
        
        // Example: a score of -7 or -10 eliminates the player permanently, while -6 leaves them
        // waiting for respawn.
        if (data.getScore() <= -7) {
            data.setPermanentlyEliminated(true);
            player.method_64398(class_2561.method_43470(
                "§c你已被永久淘汰！只能等待队友复活。"));
        } else {
            player.method_64398(class_2561.method_43470(
                "§c你死亡了！30秒后复活。当前积分: " + data.getScore()));
        }
        
        AiMod.LOGGER.info("玩家 {} 死亡，当前积分: {}", 
            player.method_5477().getString(), data.getScore());
    }
    
    private void handleKillCredit(class_3222 player, PlayerData data, class_1282 source) {
        class_1297 attackerEntity = source.method_5529();
        // A direct player attacker other than the victim gets the credit; a self-inflicted kill
        // gives no credit and does not fall back to the last attacker.
        if (attackerEntity instanceof class_3222 killer) {
            if (killer != player) {
                ScoreManager.getInstance().onPlayerKill(killer, player);
            }
        } else if (player.method_6065() instanceof class_3222 lastAttacker) {
            // Otherwise the last recorded player attacker is credited only when field_6012 minus
            // method_6117 is under 200, so a gap of 150 credits the kill and a gap of 200 does
            // not.
            if (player.field_6012 - player.method_6117() < 200) {
                ScoreManager.getInstance().onPlayerKill(lastAttacker, player);
            }
        }
    }
}
