/*
 * Tracks each player's kill experience in memory and turns it into a level and a placement count.
 * onPlayerKill adds 2 points through addExperience, which stores the new total keyed by UUID and
 * messages the player when the level from getLevel(int) rises. getPlaceCount and
 * getNextLevelRequirement read the stored value back through getLevel. reset, which onGameStart
 * calls, wipes every player's total.
 */
package com.milaria.game;

import com.milaria.AiMod;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * 经验管理器
 * 
 * 作用：统计玩家击杀玩家的次数，根据次数决定放置块的数量
 * 
 * 规则：
 * - 击杀玩家：2点经验
 * - 0点经验：放1个区块
 * - 2点经验：放2个区块
 * - 4点经验：放4个区块
 * - 7点经验：放7个区块
 * - 9点经验：放9个区块
 */
public class ExperienceManager {
    
    private static ExperienceManager instance;
    
    /**
     * 玩家经验数据
     * Key: 玩家UUID
     * Value: 经验值（根据击杀次数）
     */
    private final Map<UUID, Integer> playerExperience = new ConcurrentHashMap<>();
    
    /**
     * 经验等级表
     * [经验需求, 放置数量]
     */
    private static final int[] LEVEL_THRESHOLDS = {0, 2, 4, 7, 9};
    /**
     * Both tables line up by index: LEVEL_THRESHOLDS[i] is the experience that reaches level i +
     * 1, and PLACE_COUNTS[i] is that level's placement count.
     */
    private static final int[] PLACE_COUNTS = {1, 2, 4, 7, 9};
    
    private ExperienceManager() {}
    
    public static synchronized ExperienceManager getInstance() {
        if (instance == null) {
            instance = new ExperienceManager();
        }
        return instance;
    }

    /**
     * 重置经验管理器（普通重置）
     */
    public void reset() {
        playerExperience.clear();
    }

    
    /**
     * 增加玩家经验
     * @param player 玩家
     * @param amount 经验数量
     */
    public void addExperience(class_3222 player, int amount) {
        UUID playerId = player.method_5667();
        // A player with no entry counts as 0 experience, which is level 1.
        int currentExp = playerExperience.getOrDefault(playerId, 0);
        int oldLevel = getLevel(currentExp);

        int newExp = currentExp + amount;
        playerExperience.put(playerId, newExp);

        // 检查是否升级
        int newLevel = getLevel(newExp);
        // Only a rise is announced; a negative amount lowers the stored value without any message.
        if (newLevel > oldLevel) {
            player.method_64398(class_2561.method_43470("§6恭喜升级！当前等级: " + newLevel + "级，放置范围提升！"));
            AiMod.LOGGER.info("玩家 {} 升级到 {} 级", player.method_5477().getString(), newLevel);
        }
    }
    
    /**
     * 获取玩家经验
     */
    public int getExperience(class_3222 player) {
        return playerExperience.getOrDefault(player.method_5667(), 0);
    }
    
    /**
     * 获取玩家当前等级
     */
    public int getLevel(class_3222 player) {
        return getLevel(getExperience(player));
    }
    
    /**
     * 根据经验获取等级
     */
    public int getLevel(int experience) {
        // Walks the thresholds in ascending order and stops at the first one not reached. For
        // example, 5 experience passes 2 and 4 but not 7, giving level 3, while 0 or any negative
        // value stays at level 1.
        int level = 1;
        for (int i = 1; i < LEVEL_THRESHOLDS.length; i++) {
            if (experience >= LEVEL_THRESHOLDS[i]) {
                level = i + 1;
            } else {
                break;
            }
        }
        return level;
    }
    
    /**
     * 获取玩家可放置的方块数量
     */
    public int getPlaceCount(class_3222 player) {
        int level = getLevel(player);
        // Level runs from 1 to 5, so the index runs from 0 to 4; for example, 8 experience is
        // level 4 and allows 7 placements. The min call only caps a level beyond the table.
        return PLACE_COUNTS[Math.min(level - 1, PLACE_COUNTS.length - 1)];
    }
    
    /**
     * 获取下一级所需经验
     */
    public int getNextLevelRequirement(class_3222 player) {
        int currentLevel = getLevel(player);
        // Level 5, reached at 9 experience, has no further threshold.
        if (currentLevel >= LEVEL_THRESHOLDS.length) {
            return -1; // 已满级
        }
        // The threshold table is offset by one from levels, so indexing it with the current level
        // gives the next level's requirement; level 3 returns 7.
        return LEVEL_THRESHOLDS[currentLevel];
    }
    
    /**
     * 当玩家击杀玩家时调用
     * 
     * 增加2点经验（1个玩家 = 2点经验）
     * 
     * @param killer 击杀者
     * @param victim 被击杀者
     */
    public void onPlayerKill(class_3222 killer, class_3222 victim) {
        // 击杀玩家：2点经验
        addExperience(killer, 2);
        // The shown total already includes the 2 points just added, so after a first kill it reads
        // 2.
        killer.method_64398(class_2561.method_43470("§a击杀获得2点经验！当前经验: " + getExperience(killer)));
    }
    
    /**
     * 当游戏开始时调用，重置经验
     */
    public void onGameStart() {
        reset();
    }
}
