/*
 * Removes listed plant blocks from a vertical cylinder around a center. cleanVegetation scans
 * every column inside the radius, from the world's lowest to its highest reported height. It
 * overwrites each block whose type is in a fixed set, then logs how many it replaced. The set is
 * filled once in a static block and only read afterwards. A single shared instance comes from
 * getInstance.
 */
package com.milaria.game;

import com.milaria.AiMod;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * 植被清除器
 * <p>负责清除指定中心周围圆形范围内的植被方块。</p>
 */
public class VegetationCleaner {

    private static VegetationCleaner instance;

    /**
     * Matching is by block type, so every state of a listed block counts whatever its properties.
     */
    private static final Set<class_2248> VEGETATION_BLOCKS = ConcurrentHashMap.newKeySet();

    static {
        VEGETATION_BLOCKS.add(class_2246.field_10479);
        VEGETATION_BLOCKS.add(class_2246.field_10214);
        VEGETATION_BLOCKS.add(class_2246.field_10112);
        VEGETATION_BLOCKS.add(class_2246.field_10313);
        VEGETATION_BLOCKS.add(class_2246.field_10182);
        VEGETATION_BLOCKS.add(class_2246.field_10449);
        VEGETATION_BLOCKS.add(class_2246.field_10086);
        VEGETATION_BLOCKS.add(class_2246.field_10226);
        VEGETATION_BLOCKS.add(class_2246.field_10573);
        VEGETATION_BLOCKS.add(class_2246.field_10270);
        VEGETATION_BLOCKS.add(class_2246.field_10048);
        VEGETATION_BLOCKS.add(class_2246.field_10156);
        VEGETATION_BLOCKS.add(class_2246.field_10315);
        VEGETATION_BLOCKS.add(class_2246.field_10554);
        VEGETATION_BLOCKS.add(class_2246.field_9995);
        VEGETATION_BLOCKS.add(class_2246.field_10548);
        VEGETATION_BLOCKS.add(class_2246.field_10583);
        VEGETATION_BLOCKS.add(class_2246.field_10378);
        VEGETATION_BLOCKS.add(class_2246.field_10430);
        VEGETATION_BLOCKS.add(class_2246.field_10003);
        VEGETATION_BLOCKS.add(class_2246.field_10428);
        VEGETATION_BLOCKS.add(class_2246.field_10376);
        VEGETATION_BLOCKS.add(class_2246.field_10238);
        VEGETATION_BLOCKS.add(class_2246.field_9993);
        VEGETATION_BLOCKS.add(class_2246.field_10463);
    }

    private VegetationCleaner() {
    }

    public static synchronized VegetationCleaner getInstance() {
        if (instance == null) {
            instance = new VegetationCleaner();
        }
        return instance;
    }

    /**
     * 清除指定区域的植被
     * @param serverLevel 服务器世界
     * @param center 中心位置
     * @param radius 清除半径
     */
    public void cleanVegetation(class_3218 serverLevel, class_2338 center, int radius) {
        AiMod.LOGGER.info("开始清除植被，中心: {}, 半径: {}", center, radius);

        // This square bounding box is narrowed to a circle below. Cost grows with the number of
        // columns times the full world height.
        int minX = center.method_10263() - radius;
        int maxX = center.method_10263() + radius;
        int minZ = center.method_10260() - radius;
        int maxZ = center.method_10260() + radius;
        int minY = serverLevel.method_31607();
        int maxY = serverLevel.method_31600();

        int cleanedCount = 0;

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                double dx = x - center.method_10263();
                double dz = z - center.method_10260();
                double dist = dx * dx + dz * dz;
                // Squared distances are compared, so no square root is needed. Example: radius 2
                // keeps 13 of the 25 columns in the box, dropping corners such as offset (2,1),
                // where 4 + 1 > 4.
                if (dist > radius * radius) continue;

                // Both ends are inclusive, so every height from minY through maxY is read.
                for (int y = minY; y <= maxY; y++) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_2680 state = serverLevel.method_8320(pos);
                    if (isVegetation(state)) {
                        // Each match is overwritten with the same replacement state and counted,
                        // so cleanedCount equals the number of writes.
                        serverLevel.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                        cleanedCount++;
                    }
                }
            }
        }

        AiMod.LOGGER.info("植被清除完成，共清除 {} 个方块", cleanedCount);
    }

    /**
     * 检查方块是否为植被
     * @param state 方块状态
     * @return 如果是植被返回true
     */
    private boolean isVegetation(class_2680 state) {
        // Only the state's block is compared with the set; its properties are ignored.
        return VEGETATION_BLOCKS.contains(state.method_26204());
    }
}
