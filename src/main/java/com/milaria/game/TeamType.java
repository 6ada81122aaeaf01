/*
 * Fixes the five teams, each bound through its constructor to a display name, a dye color and a
 * chat color, and maps each team to its own wool item and wool block with switch expressions.
 * TeamManager applies the chat color to the matching scoreboard team and uses the display name for
 * the scoreboard team name and the assignment message.
 */
package com.milaria.game;

import net.minecraft.class_124;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;

/**
 * 队伍类型枚举
 * <p>定义游戏中的队伍系统，每个队伍有特定的颜色、显示名称和默认羊毛颜色。
 * 最多支持5支队伍。</p>
 */
public enum TeamType {
    /** 红队 */
    RED("红队", class_1767.field_7964, class_124.field_1061),
    /** 蓝队 */
    BLUE("蓝队", class_1767.field_7966, class_124.field_1078),
    /** 绿队 */
    GREEN("绿队", class_1767.field_7942, class_124.field_1060),
    /** 黄队 */
    YELLOW("黄队", class_1767.field_7947, class_124.field_1054),
    /** 白队 */
    WHITE("白队", class_1767.field_7952, class_124.field_1068);

    private final String displayName;
    private final class_1767 dyeColor;
    private final class_124 chatColor;

    TeamType(String displayName, class_1767 dyeColor, class_124 chatColor) {
        this.displayName = displayName;
        this.dyeColor = dyeColor;
        this.chatColor = chatColor;
    }

    /**
     * 获取队伍显示名称
     * @return 队伍的中文显示名称
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * 获取队伍默认羊毛颜色
     * @return 染料颜色枚举
     */
    public class_1767 getDyeColor() {
        return dyeColor;
    }

    /**
     * 获取队伍聊天颜色
     * @return 聊天格式化颜色，用于消息显示
     */
    public class_124 getChatColor() {
        return chatColor;
    }

    /**
     * 获取队伍对应的羊毛物品
     * @return 羊毛物品
     */
    public class_1792 getWoolItem() {
        // The switch expression names every constant and has no default, so adding a team without
        // a case here fails to compile. These five items are also among the items
        // WoolManager.isWool accepts.
        return switch (this) {
            case RED -> class_1802.field_19058;
            case BLUE -> class_1802.field_19055;
            case GREEN -> class_1802.field_19057;
            case YELLOW -> class_1802.field_19048;
            case WHITE -> class_1802.field_19044;
        };
    }

    /**
     * 获取队伍对应的羊毛方块
     * @return 羊毛方块
     */
    public class_2248 getWoolBlock() {
        // Covers the same five constants as getWoolItem, giving the block for each team.
        return switch (this) {
            case RED -> class_2246.field_10314;
            case BLUE -> class_2246.field_10514;
            case GREEN -> class_2246.field_10170;
            case YELLOW -> class_2246.field_10490;
            case WHITE -> class_2246.field_10446;
        };
    }
}
