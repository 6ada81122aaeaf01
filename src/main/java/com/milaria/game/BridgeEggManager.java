/*
 * While a game runs, spawns up to three bridge-egg item entities at random surface points within
 * 160 blocks of the game center once every 900 calls to tick, and registers each one with
 * BridgeEggBeacon. The counter lives in the single instance, does not advance while no game runs,
 * and is set back to zero by reset. Each point uses a uniform angle and a uniform distance, so
 * eggs fall more densely near the center than near the edge.
 */
package com.milaria.game;

import com.milaria.AiMod;
import com.milaria.item.ModItems;

import java.util.Random;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3218;

public class BridgeEggManager {
    
    private static final int EGG_SPAWN_INTERVAL = 900; // 900 ticks = 45秒
    private static final int EGG_SPAWN_COUNT = 3;
    private static final int EGG_SPAWN_RADIUS = 160;
    
    private static BridgeEggManager instance;
    
    private final Random random = new Random();
    private int tickCounter = 0;
    
    private BridgeEggManager() {}
    
    public static synchronized BridgeEggManager getInstance() {
        if (instance == null) {
            instance = new BridgeEggManager();
        }
        return instance;
    }
    
    public void tick(GameManager gameManager, class_3218 level) {
        if (!gameManager.isGameRunning()) return;
        
        tickCounter++;
        
        // The counter is checked with >= and then zeroed, so spawns happen on the 900th, 1800th
        // and later running calls.
        if (tickCounter >= EGG_SPAWN_INTERVAL) {
            tickCounter = 0;
            spawnEggs(gameManager, level);
        }
    }
    
    private void spawnEggs(GameManager gameManager, class_3218 level) {
        class_2338 center = gameManager.getCenterPos();
        int spawned = 0;
        int attempts = 0;
        
        // At most 50 candidate points are tried per round, so a round can end with fewer than
        // three eggs, or none, when most points are rejected.
        while (spawned < EGG_SPAWN_COUNT && attempts < 50) {
            attempts++;
            
            double angle = random.nextDouble() * 2 * Math.PI;
            double distance = random.nextDouble() * EGG_SPAWN_RADIUS;
            
            // The int casts truncate toward zero: an angle of 0 with a distance of 100.7 gives an
            // x offset of 100 and a z offset of 0.
            int x = center.method_10263() + (int)(Math.cos(angle) * distance);
            int z = center.method_10260() + (int)(Math.sin(angle) * distance);
            
            int y = level.method_8624(class_2902.class_2903.field_13197, x, z);
            
            class_2338 spawnPos = new class_2338(x, y, z);
            
            class_2338 groundPos = spawnPos.method_10074();
            class_2248 groundBlock = level.method_8320(groundPos).method_26204();
            // A rejected point only uses up one attempt; the loop tries a new random point.
            if (groundBlock == class_2246.field_10124 || !level.method_8320(spawnPos).method_26215()) {
                continue;
            }
            
            class_1799 eggStack = new class_1799(ModItems.BRIDGE_EGG, 1);
            class_1542 itemEntity = new class_1542(level,
                spawnPos.method_10263() + 0.5,
                spawnPos.method_10264(),
                spawnPos.method_10260() + 0.5,
                eggStack
            );
            itemEntity.method_6982(10);
            level.method_8649(itemEntity);
            
            // The beacon records method_8510 from this level, which is the clock a caller must
            // also pass to BridgeEggBeacon.tick for the lifetime check.
            BridgeEggBeacon.getInstance().addBeacon(itemEntity.method_5667(), level.method_8510());
            
            spawned++;
        }
        
        if (spawned > 0) {
            AiMod.LOGGER.info("在结界内刷新了 {} 个搭桥蛋", spawned);
        }
    }
    
    public void reset() {
        tickCounter = 0;
    }
}
