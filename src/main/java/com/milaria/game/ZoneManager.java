/*
 * Maintains the circular play zone. initZone stores the world, center and radius, then raises a
 * ring of barrier blocks on the terrain along the circle, recording each replaced block so clear
 * can put it back. updateBoundary rebuilds the ring when the radius changes by at least one block.
 * isInZone, getRandomSafePosition and sendBoundaryParticles read the same center and radius.
 * initZone has to run before isInZone and getRandomSafePosition, which read center and the world
 * without null checks.
 */
package com.milaria.game;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

/**
 * 区域管理器
 * <p>负责管理游戏中的边界系统，包括边界方块的生成、区域收缩和安全位置选择。
 * 边界使用屏障方块，放置在地表之上。</p>
 */
public class ZoneManager {

    private static ZoneManager instance;

    private class_3218 serverLevel;

    private class_2338 center;

    /**
     * Maps each barrier position to the block state it replaced; clear uses it to restore terrain
     * and then empties it.
     */
    private final Map<class_2338, class_2680> boundaryBlocks = new ConcurrentHashMap<>();

    /**
     * Kept as a double so the radius can shrink in fractions; the ring itself is built at the
     * truncated integer radius.
     */
    private double currentRadius = 192.0;

    private ZoneManager() {
    }

    /**
     * 获取单例实例
     * @return ZoneManager实例
     */
    public static synchronized ZoneManager getInstance() {
        if (instance == null) {
            instance = new ZoneManager();
        }
        return instance;
    }

    /**
     * 初始化区域管理器
     * <p>设置中心点和半径，并生成初始边界方块</p>
     *
     * @param serverLevel 服务器世界
     * @param center 中心点
     * @param radius 半径
     */
    public void initZone(class_3218 serverLevel, class_2338 center, int radius) {
        this.serverLevel = serverLevel;
        this.center = center;
        this.currentRadius = radius;
        this.generateBoundary();
    }

    public void clear() {
        for (Map.Entry<class_2338, class_2680> entry : boundaryBlocks.entrySet()) {
            class_2338 pos = entry.getKey();
            // Only positions still holding the barrier block get back the block it replaced, so
            // anything placed over a boundary spot later is kept.
            if (serverLevel != null && isBoundaryBlock(serverLevel.method_8320(pos))) {
                serverLevel.method_8652(pos, entry.getValue(), 3);
            }
        }
        boundaryBlocks.clear();
    }

    /**
     * 更新边界
     * <p>当边界收缩时调用，重新生成边界方块</p>
     *
     * @param center 新中心点
     * @param radius 新半径
     */
    public void updateBoundary(class_2338 center, double radius) {
        // Changes under one block are ignored entirely, including a new center. Example: 192 to
        // 191.5 keeps the old ring, while 192 to 190 rebuilds it.
        if (Math.abs(this.currentRadius - radius) < 1.0) return;
        this.currentRadius = radius;
        this.center = center;

        // Clearing first restores the old terrain and empties the record, so the new scan and the
        // newly recorded states come from the original blocks rather than old barriers.
        clear();
        generateBoundary();
    }

    /**
     * 生成边界方块
     * <p>沿圆形边界每2度放置一个方块，自动贴合地形</p>
     */
    private void generateBoundary() {
        if (serverLevel == null || center == null) return;
        int r = (int) currentRadius;
        int cx = center.method_10263(), cz = center.method_10260();

        // Steps of 2 degrees give 180 ring positions, and the int casts truncate the offsets
        // toward zero.
        for (int angle = 0; angle < 360; angle += 2) {
            double rad = Math.toRadians(angle);
            int x = cx + (int) (Math.cos(rad) * r);
            int z = cz + (int) (Math.sin(rad) * r);

            // Scans down from just below the top height and stops at the first state that fails
            // both checks, putting the barrier directly above it. Columns where nothing matches
            // get no barrier.
            for (int y = serverLevel.method_31600() - 1; y > serverLevel.method_31607(); y--) {
                class_2338 pos = new class_2338(x, y, z);
                class_2680 state = serverLevel.method_8320(pos);
                if (!state.method_26215() && !state.method_45474()) {
                    class_2338 above = pos.method_10084();
                    placeBoundaryBlock(above);
                    break;
                }
            }
        }
    }

    /**
     * 放置边界方块
     * @param pos 放置位置
     */
    private void placeBoundaryBlock(class_2338 pos) {
        if (serverLevel == null) return;
        class_2680 barrier = class_2246.field_10499.method_9564();
        // The current state is recorded before it is overwritten, so clear can restore it.
        boundaryBlocks.put(pos, serverLevel.method_8320(pos));
        serverLevel.method_8652(pos, barrier, 3);
    }

    /**
     * 检查方块是否为边界方块
     * @param state 方块状态
     * @return 如果是边界方块（屏障）返回true
     */
    private boolean isBoundaryBlock(class_2680 state) {
        return state.method_27852(class_2246.field_10499);
    }

    /**
     * 判断位置是否在安全区域内
     * @param pos 要检查的位置
     * @return 如果在安全区域内返回true
     */
    public boolean isInZone(class_243 pos) {
        double dx = pos.field_1352 - center.method_10263();
        double dz = pos.field_1350 - center.method_10260();
        // Uses squared distance on X and Z only, so height is ignored. Example: center (0,0),
        // radius 192 and point (150,120) give 22500 + 14400 = 36900, which exceeds 36864, so the
        // point is outside.
        return dx * dx + dz * dz <= currentRadius * currentRadius;
    }

    /**
     * 获取随机安全位置
     * <p>在安全区域内随机选择一个位置，距离边界至少10格</p>
     *
     * @return 安全位置坐标
     */
    public class_243 getRandomSafePosition() {
        double angle = Math.random() * 2 * Math.PI;
        // The distance is uniform along the radius, so points fall more densely near the center. Y
        // is then taken from the heightmap at the floored X and Z.
        double dist = Math.random() * (currentRadius - 10);
        double x = center.method_10263() + Math.cos(angle) * dist;
        double z = center.method_10260() + Math.sin(angle) * dist;
        double y = serverLevel.method_8624(class_2902.class_2903.field_13197, class_3532.method_15357(x), class_3532.method_15357(z));
        return new class_243(x, y, z);
    }

    /**
     * 获取区域中心点
     * @return 中心点坐标
     */
    public class_2338 getCenter() {
        return center;
    }

    /**
     * 获取当前半径
     * @return 当前半径
     */
    public double getCurrentRadius() {
        return currentRadius;
    }

    /**
     * 发送边界粒子效果
     * <p>在玩家附近（64格内）的安全区边界处生成粒子</p>
     */
    public void sendBoundaryParticles() {
        if (serverLevel == null || center == null) return;
        for (class_3222 player : serverLevel.method_8503().method_3760().method_14571()) {
            double px = player.method_23317();
            double pz = player.method_23321();
            // Checks 360 one-degree points for each player; at radius 192 they lie about 3.35
            // blocks apart along the edge.
            for (int angle = 0; angle < 360; angle++) {
                double rad = Math.toRadians(angle);
                double bx = center.method_10263() + Math.cos(rad) * currentRadius;
                double bz = center.method_10260() + Math.sin(rad) * currentRadius;
                double distSq = (bx - px) * (bx - px) + (bz - pz) * (bz - pz);
                // 4096 is 64 squared, so only points within 64 blocks horizontally of the player
                // get particles. The loop runs per player, so a point near several players is
                // spawned once for each of them.
                if (distSq > 4096) continue;
                int surfaceY = serverLevel.method_8624(class_2902.class_2903.field_13197, class_3532.method_15357(bx), class_3532.method_15357(bz));
                serverLevel.method_65096(class_2398.field_11207, bx, surfaceY + 1.5, bz, 2, 0.15, 0.2, 0.15, 0.0);
            }
        }
    }
}
