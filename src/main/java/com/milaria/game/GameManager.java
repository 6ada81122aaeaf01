/*
 * Runs one round of a team game on a single level: startGame sets the circular zone, clears the
 * area, assigns teams and equips every online player, and tick then drives each later step from
 * the level's tick count. The shared state is the center, the current radius, the start tick and
 * the map of per-player records keyed by UUID, which other managers read through the getters and
 * which tick passes to them. tick only acts after init has stored the server and level and while
 * gameRunning is true. checkGameEnd sets gameRunning to false when a winner is found, and stopGame
 * clears the round's state.
 */
package com.milaria.game;

import com.milaria.AiMod;
import com.milaria.network.ModNetworking;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.server.MinecraftServer;

/**
 * 游戏管理器 - 单例模式
 * 核心职责：
 * 1. 控制游戏流程（开始、准备、收缩、结束）
 * 2. 管理游戏状态和时间
 * 3. 协调各子系统（结界、队伍、积分、装备等）
 */
public class GameManager {

    /**
     * Lazily created by getInstance and set back to null by shutdown, so the next getInstance
     * after a shutdown builds a fresh manager with default fields.
     */
    private static GameManager instance;

    private MinecraftServer server;
    private class_3218 gameLevel;

    private boolean gameRunning = false;
    private long gameStartTime = 0L;
    /**
     * Holds only players who were online at startGame or who joined later through onPlayerJoin.
     * Players with no entry are skipped by the zone check and get zeroed scores in syncGameState.
     */
    private final Map<UUID, PlayerData> playerDataMap = new ConcurrentHashMap<>();

    /**
     * The radius starts at 192 and is recomputed each tick while the zone shrinks. isInZone,
     * teleportToZone and the target searches all read it, so they follow the shrinking circle.
     */
    private double currentRadius = 192.0;
    private class_2338 centerPos = class_2338.field_10980;

    private static final long PREPARE_TIME = 12000L; // 10分钟 = 12000 tick（1tick=0.05秒）
    private static final long TOTAL_SHRINK_TIME = 12000L; // 10分钟收缩时间 = 12000 tick
    private static final long MAX_GAME_TIME = 36000L; // 30分钟最大游戏时长 = 36000 tick
    private static final double MIN_RADIUS = 32.0; // 收缩到的最小半径

    /**
     * Stored as an absolute tick: for a round started at tick 5000 it is 17000, which is what tick
     * subtracts to get the shrink progress.
     */
    private long shrinkStartTime = 0L;
    private boolean shrinking = false;

    private GameManager() {
    }

    public static synchronized GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
        }
        return instance;
    }

    /**
     * Must run before startGame or tick, because both read gameLevel and server without a null
     * check on server.
     */
    public void init(MinecraftServer server) {
        this.server = server;
        this.gameLevel = server.method_3847(class_1937.field_25179);
    }

    /**
     * Calls stopGame first, so its final state sync still goes out through this instance before
     * the reference is dropped.
     */
    public void shutdown() {
        stopGame();
        instance = null;
    }

    /**
     * 开始游戏
     */
    public void startGame(class_2338 center) {
        // A second start during a running round is ignored, so the center and timers of the live
        // round stay unchanged.
        if (gameRunning) {
            return;
        }

        this.centerPos = center;
        this.currentRadius = 192.0;
        this.gameStartTime = gameLevel.method_8510();
        // Shrinking is scheduled PREPARE_TIME ticks after the start. The flag itself is only
        // switched on later by tick.
        this.shrinkStartTime = gameStartTime + PREPARE_TIME;
        this.shrinking = false;
        this.gameRunning = true;

        // The zone and the area cleanup use the radius truncated to int. The later containment
        // checks use the double radius.
        ZoneManager.getInstance().initZone(gameLevel, center, (int) currentRadius);

        // 清理结界内的树木、草皮、花朵
        VegetationCleaner.getInstance().cleanVegetation(gameLevel, center, (int) currentRadius);

        // 清除结界内所有羊毛方块
        clearWoolBlocks(gameLevel, center, (int) currentRadius);

        // Data left by an ended round is dropped, so a player from it who rejoins is put in play.
        playerDataMap.clear();
        // Teams are assigned before the loop below because each new PlayerData reads its team back
        // from TeamManager.
        TeamManager.getInstance().assignTeams(server.method_3760().method_14571());

        ExperienceManager.getInstance().onGameStart();
        BridgeEggManager.getInstance().reset();

        long currentTime = gameLevel.method_8510();
        // Every player online now gets full health, a food value of 20, a random spot in the zone,
        // an emptied inventory, random equipment and 64 wool, in that order.
        for (class_3222 player : server.method_3760().method_14571()) {
            PlayerData data = new PlayerData(player.method_5667());
            data.setTeam(TeamManager.getInstance().getTeam(player));
            // 初始无敌时间 10 秒 = 200 tick
            data.setInvulnerableEndTime(currentTime + SurvivalManager.INVULNERABLE_TIME);
            playerDataMap.put(player.method_5667(), data);

            player.method_7336(class_1934.field_9215);
            player.method_6033(player.method_6063());
            player.method_7344().method_7580(20);

            teleportToZone(player);
            clearPlayerInventory(player);
            EquipmentManager.getInstance().giveRandomEquipment(player);
            WoolManager.getInstance().giveWool(player, 64);

            player.method_64398(class_2561.method_43470("§a游戏开始！你有10秒无敌时间。"));
        }

        AiMod.LOGGER.info("游戏开始！中心: {}, 初始半径: {}", center, currentRadius);
    }

    /**
     * 停止游戏
     */
    public void stopGame() {
        gameRunning = false;
        playerDataMap.clear();
        ZoneManager.getInstance().clear();
        TeamManager.getInstance().reset();
        BridgeEggBeacon.getInstance().clear();
        syncGameState();
    }

    /**
     * 玩家中途加入游戏
     */
    public void onPlayerJoin(class_3222 player) {
        if (!gameRunning) {
            return;
        }
        if (playerDataMap.containsKey(player.method_5667())) {
            return; // 玩家已经在游戏中
        }

        // 创建新的玩家数据
        PlayerData data = new PlayerData(player.method_5667());
        data.setTeam(TeamManager.getInstance().getTeam(player));
        data.setInvulnerableEndTime(gameLevel.method_8510() + SurvivalManager.INVULNERABLE_TIME); // 10秒无敌
        playerDataMap.put(player.method_5667(), data);

        // 设置游戏模式
        player.method_7336(class_1934.field_9215);

        // 传送到结界内
        teleportToZone(player);

        // 清除背包并给予装备
        clearPlayerInventory(player);
        EquipmentManager.getInstance().giveRandomEquipment(player);
        WoolManager.getInstance().giveWool(player, 64);

        player.method_64398(class_2561.method_43470("§a你已加入进行中的游戏！有10秒无敌时间。"));
        AiMod.LOGGER.info("玩家 {} 中途加入游戏", player.method_5477().getString());
    }

    /**
     * 游戏主循环 - 每tick调用
     */
    public void tick() {
        // Also guards against tick being called before init has set the level.
        if (!gameRunning || gameLevel == null) {
            return;
        }

        long currentTime = gameLevel.method_8510();
        long elapsed = currentTime - gameStartTime;

        // Uses the elapsed time since the start, not shrinkStartTime. Both give the same tick
        // because shrinkStartTime is gameStartTime + PREPARE_TIME.
        if (!shrinking && elapsed >= PREPARE_TIME) {
            shrinking = true;
            AiMod.LOGGER.info("结界开始收缩！");
        }

        if (shrinking) {
            long shrinkElapsed = currentTime - shrinkStartTime;
            // Linear interpolation from 192 down to MIN_RADIUS. For example, 6000 ticks into the
            // shrink gives progress 0.5 and a radius of 192 - 160 * 0.5 = 112.
            if (shrinkElapsed >= 0 && shrinkElapsed <= TOTAL_SHRINK_TIME) {
                double progress = (double) shrinkElapsed / TOTAL_SHRINK_TIME;
                currentRadius = 192.0 - (192.0 - MIN_RADIUS) * progress;
            } else if (shrinkElapsed > TOTAL_SHRINK_TIME) {
                // After 12000 shrink ticks the radius stays at 32 for the rest of the round.
                currentRadius = MIN_RADIUS; // 保持在固定最小半径
            }
        }

        // The boundary is updated before the position check, so players are tested against this
        // tick's radius.
        ZoneManager.getInstance().updateBoundary(centerPos, currentRadius);
        checkPlayerPositions();
        // endGame may set gameRunning to false here, but the subsystem ticks below still run for
        // the rest of this tick. The early return only takes effect from the next tick.
        checkGameEnd(currentTime);
        WoolManager.getInstance().tick(playerDataMap.values(), gameLevel);
        BridgeEggManager.getInstance().tick(this, gameLevel);
        BridgeEggBeacon.getInstance().tick(gameLevel, currentTime);
        SurvivalManager.getInstance().tick(this, gameLevel);

        RespawnManager.getInstance().tick(this, gameLevel);

        // Both intervals use the absolute tick count, not the elapsed time, so particles go out on
        // ticks divisible by 20 and state syncs on ticks divisible by 10, whenever the round
        // started.
        if (currentTime % 20L == 0L) {
            ZoneManager.getInstance().sendBoundaryParticles();
        }

        if (currentTime % 10L == 0L) {
            syncGameState();
        }
    }

    /**
     * 检查所有玩家位置
     * 圈外玩家会被移回圈内
     */
    private void checkPlayerPositions() {
        // Dead and permanently eliminated players are never moved, even if they are outside the
        // circle.
        long currentTime = gameLevel.method_8510();
        for (class_3222 player : server.method_3760().method_14571()) {
            PlayerData data = playerDataMap.get(player.method_5667());
            if (data == null || data.isDead() || data.isPermanentlyEliminated()) {
                continue;
            }

            boolean inZone = isInZone(player.method_73189());
            if (!inZone) {
                // A value of 0 means "inside", so only the first tick spent outside is recorded.
                // Staying outside keeps the original tick.
                if (data.getOutsideZoneSince() == 0L) {
                    data.setOutsideZoneSince(currentTime);
                }
                boolean inWater = player.method_5799();
                if (inWater) {
                    // 水中：寻找圈内附近的水方块并移过去
                    class_243 target = findNearbyTarget(player, true);
                    if (target != null) {
                        player.method_5859(target.field_1352, target.field_1351, target.field_1350);
                    } else {
                        // 找不到就强行回到圈内
                        snapToBoundaryInside(player);
                    }
                    // Velocity is zeroed after moving a swimmer, and the flag is set so the zeroed
                    // velocity is pushed to the client.
                    player.method_18800(0, 0, 0);
                    player.field_6037 = true;
                } else {
                    // 陆地：寻找圈内附近的羊毛方块并移过去，再确保脚下有落脚点
                    class_243 target = findNearbyTarget(player, false);
                    if (target != null) {
                        player.method_5859(target.field_1352, target.field_1351, target.field_1350);
                        // Only a successful teleport onto wool is followed by the landing check.
                        // The snap fallback keeps the old height and places nothing.
                        ensureSafeLanding(player);
                    } else {
                        snapToBoundaryInside(player);
                    }
                }
            } else {
                // Returning inside resets the marker, so a later exit starts a new outside period.
                data.setOutsideZoneSince(0L);
            }
        }
    }

    /**
     * 寻找离圈外玩家最近的圈内目标点
     * 水中寻找最近的水方块，陆地寻找最近的羊毛方块
     */
    private class_243 findNearbyTarget(class_3222 player, boolean inWater) {
        // Projects the player onto a circle one block inside the boundary, along the line from the
        // center. For example, a player 200 blocks out with radius 150 gives ratio 149/200, so the
        // search centers on a point 149 blocks from the center in the same direction.
        class_243 currentPos = player.method_73189();

        // 找到圈的最接近玩家的一侧坐标
        double dx = currentPos.field_1352 - centerPos.method_10263();
        double dz = currentPos.field_1350 - centerPos.method_10260();
        double dist = Math.sqrt(dx * dx + dz * dz);
        // A player exactly on the center gets direction (1, dz) and distance 1, which avoids
        // dividing by zero.
        if (dist == 0)
            dx = 1;
        dist = dist == 0 ? 1 : dist;

        // 就在圈内部的点作为寻找的基准中心
        double ratio = (currentRadius - 1.0) / dist;
        double projX = centerPos.method_10263() + dx * ratio;
        double projZ = centerPos.method_10260() + dz * ratio;

        if (inWater) {
            // Both searches scan a 9 by 9 square of columns (offset 4) around the projected point.
            return findWaterNear(projX, projZ, 4, currentPos.field_1351);
        } else {
            return findWoolNear(projX, projZ, 4);
        }
    }

    /**
     * 如果找不到方块，强行把玩家拉回圈内
     */
    private void snapToBoundaryInside(class_3222 player) {
        // Uses the same projection as findNearbyTarget but two blocks inside the boundary. For
        // example, a radius of 100 places the player at a distance of 98 from the center.
        double dx = player.method_23317() - centerPos.method_10263();
        double dz = player.method_23321() - centerPos.method_10260();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist == 0)
            dx = 1;
        dist = dist == 0 ? 1 : dist;
        double ratio = (currentRadius - 2.0) / dist;
        double x = centerPos.method_10263() + dx * ratio;
        double z = centerPos.method_10260() + dz * ratio;
        player.method_5859(x, player.method_23318(), z);
    }

    /**
     * 水中玩家拉回：用指向中心的方向向量产生拉力
     */

    private void pullUnderwaterPlayer(class_3222 player) {
        double dx = centerPos.method_10263() - player.method_23317();
        double dz = centerPos.method_10260() - player.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist == 0)
            return;

        double strength = 0.8;
        double vx = (dx / dist) * strength;
        double vz = (dz / dist) * strength;
        player.method_18800(vx, 0.05, vz);
        player.field_6037 = true;
    }

    /**
     * 在指定区域寻找最近的、上方有两格空气的羊毛方块
     */
    private class_243 findWoolNear(double x, double z, int searchRadius) {
        int cx = (int) Math.floor(x);
        int cz = (int) Math.floor(z);
        class_243 closest = null;
        double closestDist = Double.MAX_VALUE;
        for (int ox = -searchRadius; ox <= searchRadius; ox++) {
            for (int oz = -searchRadius; oz <= searchRadius; oz++) {
                int bx = cx + ox;
                int bz = cz + oz;
                double checkDx = bx - centerPos.method_10263();
                double checkDz = bz - centerPos.method_10260();
                // Columns whose center lies outside the current circle are skipped, so a target is
                // never chosen beyond the boundary.
                if (checkDx * checkDx + checkDz * checkDz > currentRadius * currentRadius) {
                    continue;
                }
                int surfaceY = gameLevel.method_8624(class_2902.class_2903.field_13197, bx, bz);
                // Each column is scanned from one above its height value down to five below it,
                // seven blocks in all, stopping above the level's minimum height. The first tagged
                // block with two free blocks above it ends that column's scan.
                for (int y = surfaceY + 1; y >= surfaceY - 5 && y > gameLevel.method_31607(); y--) {
                    class_2338 pos = new class_2338(bx, y, bz);
                    class_2680 state = gameLevel.method_8320(pos);
                    if (state.method_26164(class_3481.field_15481)) {
                        class_2338 above = pos.method_10084();
                        class_2338 above2 = pos.method_10086(2);
                        if (gameLevel.method_8320(above).method_26215() && gameLevel.method_8320(above2).method_26215()) {
                            // Distance is the squared offset from the search point, not from the
                            // player. The strict < keeps the first column found when two are
                            // equally close.
                            double d = ox * ox + oz * oz;
                            if (d < closestDist) {
                                closestDist = d;
                                // The returned point is centered on the block and one block above
                                // it, so the player stands on the block.
                                closest = new class_243(bx + 0.5, y + 1.0, bz + 0.5);
                            }
                            break;
                        }
                    }
                }
            }
        }
        return closest;
    }

    /**
     * 在指定区域寻找最近的水方块，返回其上方的位置
     */
    private class_243 findWaterNear(double x, double z, int searchRadius, double playerY) {
        int cx = (int) Math.floor(x);
        int cz = (int) Math.floor(z);
        class_243 closest = null;
        double closestDist = Double.MAX_VALUE;
        for (int ox = -searchRadius; ox <= searchRadius; ox++) {
            for (int oz = -searchRadius; oz <= searchRadius; oz++) {
                int bx = cx + ox;
                int bz = cz + oz;
                double checkDx = bx - centerPos.method_10263();
                double checkDz = bz - centerPos.method_10260();
                if (checkDx * checkDx + checkDz * checkDz > currentRadius * currentRadius) {
                    continue;
                }
                int surfaceY = gameLevel.method_8624(class_2902.class_2903.field_13197, bx, bz);
                // The vertical range covers both the column's surface and the player's depth. For
                // example, a surface at 62 and a player at y 50 gives a scan from 63 down to 47.
                int searchTop = (int) Math.max(surfaceY + 1, playerY + 3);
                int searchBottom = (int) Math.min(surfaceY - 8, playerY - 3);
                for (int y = searchTop; y >= searchBottom && y > gameLevel.method_31607(); y--) {
                    class_2338 pos = new class_2338(bx, y, bz);
                    class_2680 state = gameLevel.method_8320(pos);
                    // Only this exact block is matched, and the column stops at the highest match.
                    // The returned point is the block above that water block.
                    if (state.method_27852(class_2246.field_10382)) {
                        double d = ox * ox + oz * oz;
                        if (d < closestDist) {
                            closestDist = d;
                            closest = new class_243(bx + 0.5, y + 1.0, bz + 0.5);
                        }
                        break;
                    }
                }
            }
        }
        return closest;
    }

    /**
     * 将玩家推向圈中心
     */

    private void pushTowardCenter(class_3222 player) {
        double dx = centerPos.method_10263() - player.method_23317();
        double dz = centerPos.method_10260() - player.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist == 0)
            return;

        double strength = 1.5;
        double vx = (dx / dist) * strength;
        double vz = (dz / dist) * strength;
        player.method_18800(vx, 0.4, vz);
        player.field_6037 = true; // 强制同步速度到客户端
    }

    /**
     * 玩家在外界落点放置当前队伍羊毛
     */
    private void ensureSafeLanding(class_3222 player) {

        if (player.method_5799())
            return;
        // Checks the block directly under the player's feet. If it is neither tag-matched nor that
        // water block, it is replaced with the player's team wool.
        class_2338 below = player.method_24515().method_10074();
        class_2680 belowState = gameLevel.method_8320(below);
        if (!belowState.method_26164(class_3481.field_15481)
                && !belowState.method_27852(class_2246.field_10382)) {
            PlayerData data = playerDataMap.get(player.method_5667());
            // Players without a record or a team get nothing placed, so they may land on whatever
            // is below.
            if (data != null && data.getTeam() != null) {
                gameLevel.method_8652(below, data.getTeam().getWoolBlock().method_9564(), 3);
            }
        }
    }

    /**
     * 发送游戏状态同步包到所有客户端
     * 频率：每10tick（0.5秒）一次
     */
    private void syncGameState() {
        for (class_3222 player : server.method_3760().method_14571()) {
            PlayerData data = playerDataMap.get(player.method_5667());
            // Players without a record still receive the game state, with both scores set to 0,
            // but get no player-data packet.
            int personalScore = data != null ? data.getScore() : 0;

            int teamScore = 0;
            if (data != null && data.getTeam() != null) {
                teamScore = TeamManager.getInstance().getTeamScore(data.getTeam());
            }

            ModNetworking.sendGameState(
                    player,
                    gameRunning,
                    getRemainingGameTime(),
                    currentRadius,
                    teamScore,
                    personalScore);
            if (data != null) {
                ModNetworking.sendPlayerData(player, data.getScore(), data.isDead(), data.getRespawnCountdown(),
                        data.getTeam() != null ? data.getTeam().getDisplayName() : "");
            }
        }
    }

    /**
     * 检查游戏结束条件
     * 结束条件：30分钟、单队存活、任意队伍达到30分
     */
    private void checkGameEnd(long currentTime) {
        // 检查是否有队伍达到 30 分
        for (TeamType team : TeamType.values()) {
            // End checks run in a fixed order: reaching 30 team points, then a single team with
            // players alive, then the time limit. The first that matches decides the winner.
            if (TeamManager.getInstance().getTeamScore(team) >= 30) {
                endGame(team);
                return;
            }
        }

        // 检查是否只剩一队有存活玩家
        int aliveTeams = 0;
        TeamType lastAliveTeam = null;
        for (TeamType team : TeamType.values()) {
            if (TeamManager.getInstance().hasAlivePlayers(team)) {
                aliveTeams++;
                lastAliveTeam = team;
            }
        }

        // If no team has players alive, the count is 0 and this check does not end the game.
        if (aliveTeams == 1 && lastAliveTeam != null) {
            endGame(lastAliveTeam);
            return;
        }

        // 检查时间是否超过 30 分钟
        long elapsed = currentTime - gameStartTime;
        if (elapsed >= MAX_GAME_TIME) {
            TeamType winner = TeamManager.getInstance().getHighestScoreTeam();
            // At the time limit the round only ends if TeamManager names a highest-scoring team.
            // With null the check repeats on every later tick.
            if (winner != null) {
                endGame(winner);
            }
        }
    }

    /**
     * 结束游戏并宣布胜利者
     */
    private void endGame(TeamType winner) {
        // The flag is cleared before syncing, so clients are told the game is over. Records, teams
        // and the zone are left in place here, unlike stopGame.
        gameRunning = false;
        syncGameState();

        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_64398(class_2561.method_43470("§6游戏结束！获胜队伍: " + winner.getDisplayName()));
        }

        AiMod.LOGGER.info("游戏结束，获胜队伍: {}", winner);
    }

    /**
     * 清空玩家背包
     */
    private void clearPlayerInventory(class_3222 player) {
        player.method_31548().method_5448();
        player.method_31548().method_5431();
    }

    /**
     * 清除结界内所有羊毛方块
     */
    private void clearWoolBlocks(class_3218 level, class_2338 center, int radius) {
        AiMod.LOGGER.info("开始清除区域内的羊毛方块，中心: {}, 半径: {}", center, radius);

        // Scans the bounding square of the circle and keeps only columns within radius. Each kept
        // column is cleared of wool over the level's full height range.
        int minX = center.method_10263() - radius;
        int maxX = center.method_10263() + radius;
        int minZ = center.method_10260() - radius;
        int maxZ = center.method_10260() + radius;
        int minY = level.method_31607();
        int maxY = level.method_31600();

        int clearedCount = 0;

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                // 检查是否在圆形区域内
                double dx = x - center.method_10263();
                double dz = z - center.method_10260();
                if (dx * dx + dz * dz <= radius * radius) {
                    for (int y = minY; y <= maxY; y++) {
                        class_2338 pos = new class_2338(x, y, z);
                        class_2680 state = level.method_8320(pos);
                        class_2248 block = state.method_26204();

                        // 检查是否是羊毛方块
                        if (isWoolBlock(block)) {
                            level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                            clearedCount++;
                        }
                    }
                }
            }
        }

        AiMod.LOGGER.info("羊毛方块清除完成，共清除 {} 个方块", clearedCount);
    }

    /**
     * 判断方块是否是羊毛方块
     */
    private boolean isWoolBlock(class_2248 block) {
        // 检查所有 16 种羊毛方块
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

    public void teleportToZone(class_3222 player) {
        // The distance is uniform in [0, radius - 20) rather than square-rooted, so spawn points
        // cluster toward the center. When the radius is 32, players land within 12 blocks of the
        // center.
        double angle = Math.random() * 2 * Math.PI;
        double dist = Math.random() * (currentRadius - 20); // 预留20格边界
        double x = centerPos.method_10263() + Math.cos(angle) * dist;
        double z = centerPos.method_10260() + Math.sin(angle) * dist;
        // The height comes from method_8624 at the floored coordinates, so the player is placed at
        // that column's height value.
        double y = gameLevel.method_8624(class_2902.class_2903.field_13197, class_3532.method_15357(x), class_3532.method_15357(z));

        player.method_5859(x, y, z);
    }

    /**
     * Only x and z are compared, and points exactly on the boundary count as inside.
     */
    public boolean isInZone(class_243 pos) {
        double dx = pos.field_1352 - centerPos.method_10263();
        double dz = pos.field_1350 - centerPos.method_10260();
        return dx * dx + dz * dz <= currentRadius * currentRadius;
    }

    public boolean isGameRunning() {
        return gameRunning;
    }

    public long getGameStartTime() {
        return gameStartTime;
    }

    /**
     * Returns 0 outside a round, which makes every remaining-time getter below give 0 once the
     * game stops.
     */
    public long getElapsedTime() {
        if (!gameRunning) {
            return 0L;
        }
        return gameLevel.method_8510() - gameStartTime;
    }

    public double getCurrentRadius() {
        return currentRadius;
    }

    public class_2338 getCenterPos() {
        return centerPos;
    }

    public class_3218 getGameLevel() {
        return gameLevel;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public PlayerData getPlayerData(class_3222 player) {
        return playerDataMap.get(player.method_5667());
    }

    public Map<UUID, PlayerData> getPlayerDataMap() {
        return playerDataMap;
    }

    public boolean isShrinking() {
        return shrinking;
    }

    public long getShrinkStartTime() {
        return shrinkStartTime;
    }

    /**
     * Returns 0 as soon as tick sets shrinking, even before the last prepare tick is fully
     * counted. Otherwise it is PREPARE_TIME minus the elapsed ticks, floored at 0.
     */
    public long getRemainingPrepareTime() {
        if (!gameRunning || shrinking) {
            return 0;
        }
        long elapsed = getElapsedTime();
        return Math.max(0, PREPARE_TIME - elapsed);
    }

    public long getRemainingShrinkTime() {
        if (!gameRunning || !shrinking) {
            return 0;
        }
        // Elapsed time is measured from the end of the prepare phase. For example, 15000 ticks
        // into the round gives 3000 shrink ticks used and 9000 left.
        long elapsed = getElapsedTime() - PREPARE_TIME;
        return Math.max(0, TOTAL_SHRINK_TIME - elapsed);
    }

    /**
     * Counts down from 36000 ticks. This value is sent to every client as the round timer.
     */
    public long getRemainingGameTime() {
        if (!gameRunning) {
            return 0;
        }
        long elapsed = getElapsedTime();
        return Math.max(0, MAX_GAME_TIME - elapsed);
    }
}
