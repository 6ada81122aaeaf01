/*
 * Enforces the wool-floor rule every tick. Any participant in a running game who is alive, not
 * flagged by method_7325 and past their invulnerability window dies once they stand on non-wool
 * solid ground. While invulnerable, players instead see a countdown. killPlayer records the death
 * for RespawnManager's countdown, applies the -1 rule penalty and credits a recent enemy attacker.
 * It then clears the inventory and switches the player to a flying observer state, permanently
 * eliminating anyone at -7 or below.
 */
package com.milaria.game;

import com.milaria.AiMod;

import net.minecraft.class_124;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2696;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_3532;

public class SurvivalManager {

    private static SurvivalManager instance;

    // 出生/复活无敌时间
    public static final int INVULNERABLE_TIME = 200; // 10秒 = 200 ticks

    private SurvivalManager() {}

    public static synchronized SurvivalManager getInstance() {
        if (instance == null) instance = new SurvivalManager();
        return instance;
    }

    // 服务器tick调用：更新无敌时间显示并检查脚下方块
    public void tick(GameManager gameManager, class_3218 level) {
        if (!gameManager.isGameRunning()) return;

        long currentTime = level.method_8510();
        for (class_3222 player : level.method_8503().method_3760().method_14571()) {
            if (player.method_7325()) continue; // 上帝视角/观察者不参与
            PlayerData data = gameManager.getPlayerData(player);
            if (data == null || data.isDead() || data.isPermanentlyEliminated()) continue;

            // 更新无敌时间显示（单行显示，非聊天栏）
            if (data.isInvulnerable(currentTime)) {
                // Integer division floors: 219 ticks left shows 10, 19 shows 0. The 0–10 range
                // hides the bar when an end time lies more than 10 seconds ahead, for example 300
                // ticks, which gives 15.
                int remainingSeconds = (int)((data.getInvulnerableEndTime() - currentTime) / 20);
                if (remainingSeconds >= 0 && remainingSeconds <= 10) {
                    player.method_7353(
                        class_2561.method_43470("§a无敌时间剩余: ").method_10852(class_2561.method_43470(String.valueOf(remainingSeconds)).method_27692(class_124.field_1061))
                            .method_10852(class_2561.method_43470(" 秒").method_27692(class_124.field_1061))
                            .method_10852(class_2561.method_43470("  §e请确保脚下有羊毛方块")), true);
                }
                // Skipping the wool check while invulnerable is what lets a freshly respawned
                // player move off the wool safely.
                continue;
            }

            // 检查是否站在羊毛方块上
            if (!isStandingOnWool(player, level)) {
                killPlayer(player, data, level);
            }
        }
    }

    // 检查玩家是否站在羊毛方块上
    private boolean isStandingOnWool(class_3222 player, class_3218 level) {
        // 如果在水中或岩浆中，暂时不判死
        if (player.method_5799() || player.method_5771()) return true;
        // Liquid and airborne states count as safe, so jumping over gaps or swimming never kills;
        // only grounded players are scanned.
        if (!player.method_24828()) return true; // 空中不判死

        class_238 aabb = player.method_5829();
        // Sampling 0.05 below the feet hits the supporting block even when the player stands
        // exactly on its top face at an integer Y.
        double yCheck = player.method_23318() - 0.05; // 脚下极微小偏移
        
        class_2338.class_2339 mutablePos = new class_2338.class_2339();
        boolean foundWool = false;
        boolean foundOtherSolid = false;

        // 扫描玩家碰撞箱底部下方的所有可能方块
        for (int x = class_3532.method_15357(aabb.field_1323); x <= class_3532.method_15357(aabb.field_1320); x++) {
            for (int z = class_3532.method_15357(aabb.field_1321); z <= class_3532.method_15357(aabb.field_1324); z++) {
                mutablePos.method_10103(x, class_3532.method_15357(yCheck), z);
                class_2680 state = level.method_8320(mutablePos);
                
                // 排除空气和非碰撞方块
                if (state.method_26215() || state.method_26220(level, mutablePos).method_1110()) continue;

                // Wool anywhere under the box wins. Death needs colliding non-wool ground with no
                // wool at all, and colliding blocks that isSolidGround rejects are neutral.
                if (isWoolBlock(state)) {
                    foundWool = true;
                } else if (isSolidGround(state)) {
                    // 发现非羊毛的固体地面
                    foundOtherSolid = true;
                }
            }
        }

        // 只要脚下有羊毛，就视为安全
        if (foundWool) return true;
        
        // 如果没找到羊毛，但找到了其他固体方块，说明玩家踩在非羊毛区域 -> 判死
        // 如果什么都没找到，上面的 onGround 检查通常已经拦截，这里也返回 true 安全
        return !foundOtherSolid;
    }

    // 除排除的标签和草类方块外，其余方块都视为固体地面
    private boolean isSolidGround(class_2680 state) {
        // Blocks matching these tags or constants are treated as not ground, so standing only on
        // them never triggers a death.
        return !state.method_26164(class_3481.field_44471) &&
               !state.method_26164(class_3481.field_20339) &&
               !state.method_27852(class_2246.field_10479) &&
               !state.method_27852(class_2246.field_10214) &&
               !state.method_27852(class_2246.field_10112) &&
               !state.method_27852(class_2246.field_10313) &&
               !state.method_27852(class_2246.field_10428);
    }

    private boolean isWoolBlock(class_2680 state) {
        // Uses a block tag, so it matches whatever that tag contains, unlike the fixed list in
        // RespawnManager.
        return state.method_26164(class_3481.field_15481);
    }

    // 玩家死亡（规则判定）
    public void killPlayer(class_3222 player, PlayerData data, class_3218 level) {
        // The early return for an already-dead player stops repeated calls from applying the
        // penalty twice.
        if (data.isDead()) return;

        // 检查是否处于OP/上帝视角状态
        if (player.method_7325()) {
            return;
        }

        data.setDead(true);
        // This death tick starts RespawnManager's countdown; the 600 below equals RESPAWN_TIME but
        // is a separate literal, so changing one does not change the other.
        data.setDeathTime(level.method_8510());
        data.setRespawnCountdown(600);
        data.setSpectator(true);

        // 扣1分积分
        ScoreManager.getInstance().onRuleDeath(player);

        // 检查是否是被近期攻击杀死（有击杀者则给击杀者加分）
        class_3222 recentAttacker = checkRecentPlayerAttacker(player, data);
        if (recentAttacker != null) {
            ScoreManager.getInstance().onPlayerKill(recentAttacker, player);
        }

        // 清空背包（丢弃物品）
        player.method_31548().method_7388();

        // 进入观察者模式
        player.method_7336(class_1934.field_9219);
        
        // 允许飞行
        player.method_31549().field_7479 = true;
        player.method_31549().field_7478 = true;
        player.method_7355();
        
        // 恢复满血
        player.method_6033(player.method_6063());
        
        // 饥饿度设为 17
        player.method_7344().method_7580(17);

        // 发送能力更新包，同步客户端飞行状态
        player.field_13987.method_14364(new class_2696(player.method_31549()));

        // 积分不高于-7时永久淘汰
        if (data.getScore() <= -7) {
            data.setPermanentlyEliminated(true);
            player.method_64398(class_2561.method_43470("§c你已被永久淘汰！只能等待队友复活。"));
        } else {
            player.method_64398(class_2561.method_43470("§c你死亡了！30秒后复活。当前积分: " + data.getScore()));
        }

        AiMod.LOGGER.info("玩家 {} 死亡（规则判定），当前分数: {}", player.method_5477().getString(), data.getScore());
    }

    private class_3222 checkRecentPlayerAttacker(class_3222 victim, PlayerData victimData) {
        // Credits the entity from method_6065 only if it is a player on another team whose hit
        // falls within INVULNERABLE_TIME ticks, computed as field_6012 minus method_6117().
        // Example: 5000 - 4850 = 150 ≤ 200, so that attacker gets the kill.
        if (victim.method_6065() instanceof class_3222 attacker) {
            PlayerData attackerData = GameManager.getInstance().getPlayerData(attacker);
            if (attackerData != null && attackerData.getTeam() != victimData.getTeam()) {
                int ticksSinceLastHurt = victim.field_6012 - victim.method_6117();
                if (ticksSinceLastHurt <= INVULNERABLE_TIME) {
                    return attacker;
                }
            }
        }
        return null;
    }
}
