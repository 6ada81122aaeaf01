/*
 * Runs the respawn cycle for dead players. The per-tick loop counts down from each player's
 * recorded death time, and once RESPAWN_TIME ticks have passed, respawnPlayer clears the death
 * flags and sets a 200-tick invulnerability window. It then moves the player to a wool-backed spot
 * drawn from ZoneManager and hands out equipment, wool and sometimes a golden apple. The loop
 * skips permanently eliminated players until reviveByTeammate clears that flag and backdates their
 * death time, so the next ticks respawn them. Per-player state lives in the PlayerData objects
 * held by GameManager; this class keeps only its singleton and a Random.
 */
package com.milaria.game;

import com.milaria.AiMod;

import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class RespawnManager {

    /**
     * Respawn delay in ticks; tick derives each countdown message as remainingTicks / 20, so 600
     * ticks shows as 30 seconds.
     */
    private static final int RESPAWN_TIME = 600; // 30秒 = 600 ticks
    private static RespawnManager instance;
    private final Random random = new Random();
    /**
     * Compared against Random.nextDouble() in respawnPlayer, so a player killed by another player
     * gets the apple on about 6 in 10 respawns.
     */
    private static final double KILLED_BY_PLAYER_APPLE_CHANCE = 0.6; // 60%几率获得附魔金苹果

    private RespawnManager() {}

    /**
     * Synchronized, so concurrent first calls cannot build two instances; every later call returns
     * the same object.
     */
    public static synchronized RespawnManager getInstance() {
        if (instance == null) instance = new RespawnManager();
        return instance;
    }

    /**
     * Does nothing unless a game is running, and only looks at online players who are dead and not
     * permanently eliminated.
     */
    public void tick(GameManager gameManager, class_3218 level) {
        if (!gameManager.isGameRunning()) return;
        long currentTime = level.method_8510();
        for (class_3222 player : level.method_8503().method_3760().method_14571()) {
            PlayerData data = gameManager.getPlayerData(player);
            if (data == null || !data.isDead() || data.isPermanentlyEliminated()) continue;

            // Example: death at tick 1000 and current tick 1420 give elapsed 420 and
            // remainingTicks 180, which is stored and, being a multiple of 20, prints a 9-second
            // message.
            long elapsed = currentTime - data.getDeathTime();
            int remainingTicks = (int)(RESPAWN_TIME - elapsed);

            // The test is <= 0 rather than == 0 because remainingTicks can go below zero when the
            // death time is backdated, as reviveByTeammate does.
            if (remainingTicks <= 0) {
                // 复活
                respawnPlayer(player, data, gameManager);
            } else {
                data.setRespawnCountdown(remainingTicks);
                // Only whole-second boundaries send a chat message, so the player sees one update
                // per second instead of one per tick.
                if (remainingTicks % 20 == 0) {
                    int seconds = remainingTicks / 20;
                    player.method_64398(class_2561.method_43470("§e复活倒计时: " + seconds + " 秒"));
                }
            }
        }
    }

    /**
     * Death flags are cleared first so the next tick stops counting this player down, and the
     * killed-by-player flag is read before being reset so the apple roll below uses it exactly
     * once.
     */
    private void respawnPlayer(class_3222 player, PlayerData data, GameManager gameManager) {
        data.setDead(false);
        data.setSpectator(false);
        data.setRespawnCountdown(0);

        // 检查是否是被玩家击杀的（用于附魔金苹果奖励）
        boolean wasKilledByPlayer = data.wasKilledByPlayer();
        data.setWasKilledByPlayer(false);

        // 10秒无敌时间
        long currentTime = gameManager.getGameLevel().method_8510();
        // Stored as an absolute end tick; SurvivalManager compares it with the level time and
        // skips the wool check while it lies in the future.
        data.setInvulnerableEndTime(currentTime + SurvivalManager.INVULNERABLE_TIME);

        player.method_7336(class_1934.field_9215);
        player.method_7344().method_7580(17);

        // 随机安全复活点
        class_243 respawnPos = findSafeRespawnPosition(gameManager);
        // The teleport comes before the block position is read, so the wool below is placed under
        // the new location and not at the death spot.
        player.method_5859(respawnPos.field_1352, respawnPos.field_1351, respawnPos.field_1350);

        // 在脚下放置羊毛
        class_2338 playerBlockPos = player.method_24515();
        class_2248 woolBlock = data.getTeam() == null ? null : data.getTeam().getWoolBlock();
        if (woolBlock != null) {
            // The team wool goes one block under the post-teleport position so the player lands on
            // it. A player with no team gets none.
            gameManager.getGameLevel().method_8652(playerBlockPos.method_10074(), woolBlock.method_9564(), 3);
        }

        // 发放装备
        EquipmentManager.getInstance().giveRandomEquipment(player);

        // 发放备用羊毛
        WoolManager.getInstance().giveRespawnWool(player);

        // 如果被玩家击杀，有60%几率获得附魔金苹果
        if (wasKilledByPlayer && random.nextDouble() < KILLED_BY_PLAYER_APPLE_CHANCE) {
            class_1799 enchantedApple = new class_1799(class_1802.field_8367);
            player.method_31548().method_7394(enchantedApple);
            player.method_64398(class_2561.method_43470("§b复活获得附魔金苹果！"));
        }

        player.method_64398(class_2561.method_43470("§a你已复活！你有10秒无敌时间。当前积分: " + data.getScore()));
        AiMod.LOGGER.info("玩家 {} 已复活", player.method_5477().getString());
    }

    /**
     * Draws up to 50 candidates from ZoneManager and returns the first that passes isSafePosition;
     * if none pass, the 50th candidate is returned even though it failed the check, so the caller
     * always gets a position.
     */
    private class_243 findSafeRespawnPosition(GameManager gameManager) {
        ZoneManager zone = ZoneManager.getInstance();
        int attempts = 0;
        class_243 pos;
        do {
            pos = zone.getRandomSafePosition();
            attempts++;
        } while (!isSafePosition(pos, gameManager) && attempts < 50);
        return pos;
    }

    // 检查复活位置是否安全
    private boolean isSafePosition(class_243 pos, GameManager gameManager) {
        // Without a game level nothing can be verified, so every candidate is rejected and the
        // search runs all 50 attempts.
        class_3218 level = gameManager.getGameLevel();
        if (level == null) return false;
        
        // 1. 检查是否在区域内（距离中心不超过 currentRadius - 5，留出安全边距）
        double dx = pos.field_1352 - gameManager.getCenterPos().method_10263();
        double dz = pos.field_1350 - gameManager.getCenterPos().method_10260();
        // Horizontal distance only, since Y is ignored. Example: center (0, 0), radius 40 and a
        // candidate at x=30, z=30 give dist ≈ 42.4 > 35, so it is rejected.
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist > gameManager.getCurrentRadius() - 5) {
            return false;
        }
        
        // 2. 检查下方方块
        int blockX = (int) Math.floor(pos.field_1352);
        int blockY = (int) Math.floor(pos.field_1351);
        int blockZ = (int) Math.floor(pos.field_1350);
        class_2338 belowPos = new class_2338(blockX, blockY - 1, blockZ);
        class_2248 belowBlock = level.method_8320(belowPos).method_26204();
        
        // 下方必须是羊毛方块
        if (!isWoolBlock(belowBlock)) {
            return false;
        }
        
        // 3. 检查玩家当前位置是否有空间（至少2格高）
        class_2338 playerPos = new class_2338(blockX, blockY, blockZ);
        // Both the feet block and the one above it must be air, giving a standing player two free
        // blocks.
        if (!level.method_8320(playerPos).method_26215() || !level.method_8320(playerPos.method_10084()).method_26215()) {
            return false;
        }
        
        return true;
    }
    
    // 检查方块是否是羊毛方块
    private boolean isWoolBlock(class_2248 block) {
        // Compares identity against a fixed list of sixteen block constants and fails for anything
        // else, whereas SurvivalManager tests a block tag.
        return block == class_2246.field_10314 ||
               block == class_2246.field_10514 ||
               block == class_2246.field_10170 ||
               block == class_2246.field_10490 ||
               block == class_2246.field_10446 ||
               block == class_2246.field_10095 ||
               block == class_2246.field_10215 ||
               block == class_2246.field_10294 ||
               block == class_2246.field_10028 ||
               block == class_2246.field_10459 ||
               block == class_2246.field_10423 ||
               block == class_2246.field_10222 ||
               block == class_2246.field_10619 ||
               block == class_2246.field_10259 ||
               block == class_2246.field_10113 ||
               block == class_2246.field_10146;
    }

    // 队友协助复活（同队队友可以复活永久淘汰的玩家）
    public boolean canTeammateRevive(class_3222 player) {
        // True only when the player is permanently eliminated and some listed team member's
        // PlayerData shows at least 17 points.
        PlayerData data = GameManager.getInstance().getPlayerData(player);
        if (data == null || !data.isPermanentlyEliminated()) return false;
        
        TeamType team = data.getTeam();
        for (UUID memberId : TeamManager.getInstance().getTeamMembers(team)) {
            PlayerData memberData = GameManager.getInstance().getPlayerDataMap().get(memberId);
            if (memberData != null && memberData.getScore() >= 17) {
                return true;
            }
        }
        return false;
    }

    // 队友复活（消耗自己的积分）
    public void reviveByTeammate(class_3222 player, class_3222 reviver) {
        PlayerData data = GameManager.getInstance().getPlayerData(player);
        PlayerData reviverData = GameManager.getInstance().getPlayerData(reviver);
        if (data == null || reviverData == null) return;
        
        // Requires 17 points but deducts only 10, so a reviver at 17 is left with 7.
        if (reviverData.getScore() < 17) return;
        
        // 扣除复活者积分
        reviverData.addScore(-10);
        
        // 重置被复活玩家数据
        data.setScore(0);
        data.setPermanentlyEliminated(false);
        // Marks the player dead instead of respawning them here, so the regular tick path performs
        // the teleport and hands out the kit.
        data.setDead(true);
        // Backdating by RESPAWN_TIME - 1: death time = now - 599 gives remainingTicks 1 on this
        // tick and 0 on the next, so respawnPlayer runs within a tick or two.
        data.setDeathTime(player.method_51469().method_8510() - RESPAWN_TIME + 1); // 立即复活
        data.setWasKilledByPlayer(false);
        
        player.method_64398(class_2561.method_43470("§a你被队友复活了！积分已归零。"));
        reviver.method_64398(class_2561.method_43470("§a你花费10积分复活了队友！"));
        
        // 通知同队其他玩家
        TeamType team = data.getTeam();
        for (UUID memberId : TeamManager.getInstance().getTeamMembers(team)) {
            if (!memberId.equals(player.method_5667()) && !memberId.equals(reviver.method_5667())) {
                // Looks each member up by UUID among online players and skips those not found.
                class_3222 member = GameManager.getInstance().getServer().method_3760().method_14602(memberId);
                if (member != null) {
                    member.method_64398(class_2561.method_43470("§a队友 " + player.method_5477().getString() + " 已被复活！"));
                }
            }
        }
        
        AiMod.LOGGER.info("玩家 {} 被队友 {} 复活", player.method_5477().getString(), reviver.method_5477().getString());
    }
}
