/*
 * Hands a player a random PVP loadout whose armor points plus sword and axe damage land near a
 * fixed target. giveRandomEquipment asks generateBalancedSet for an EquipmentSet.
 * generateBalancedSet tries every helmet, chestplate, leggings, boots, sword and axe combination
 * from the enums, keeps those within the tolerance and picks one at random. The chosen items are
 * then equipped or put in the first two inventory slots, named to the player through getItemName,
 * and logged with their summed values. The only shared state is the static Random and the lazily
 * created singleton.
 */
package com.milaria.game;

import com.milaria.AiMod;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * 装备管理器
 * 
 * 作用：给玩家分配PVP装备
 * 
 * 核心机制（平衡性优化）：
 * - 总属性值：27点
 * - 容差范围：±2点
 * - 随机生成满足条件的装备组合
 */
public class EquipmentManager {
    
    /**
     * Shared by all calls to generateBalancedSet to pick one of the accepted combinations with
     * equal chance.
     */
    private static final Random RANDOM = new Random();
    private static EquipmentManager instance;
    
    // 总属性值配置
    private static final int TARGET_TOTAL = 27;  // 目标总属性
    /**
     * A combination is accepted when its total lies from TARGET_TOTAL minus TOLERANCE to
     * TARGET_TOTAL plus TOLERANCE, that is from 25 to 29 inclusive.
     */
    private static final int TOLERANCE = 2;       // 容差范围
    
    private EquipmentManager() {}
    
    /**
     * Creates the single instance on first use; synchronized so concurrent first calls cannot
     * build two.
     */
    public static synchronized EquipmentManager getInstance() {
        if (instance == null) {
            instance = new EquipmentManager();
        }
        return instance;
    }
    
    /**
     * 盔甲类型（包含属性值）
     */
    private enum ArmorPiece {
        /**
         * Each constant maps five item choices to armor points, and generateBalancedSet walks a
         * piece's choices by list index.
         */
        HELMET(Map.of(
            class_1802.field_8267, 1,      // 皮革：1点
            class_1802.field_8283, 2,      // 锁链：2点
            class_1802.field_8743, 2,      // 铁：2点
            class_1802.field_8862, 2,      // 金：2点
            class_1802.field_8805, 3       // 钻：3点
        )),
        CHESTPLATE(Map.of(
            class_1802.field_8577, 3,      // 皮革：3点
            class_1802.field_8873, 5,      // 锁链：5点
            class_1802.field_8523, 6,      // 铁：6点
            class_1802.field_8678, 5,      // 金：5点
            class_1802.field_8058, 8       // 钻：8点
        )),
        LEGGINGS(Map.of(
            class_1802.field_8570, 2,      // 皮革：2点
            class_1802.field_8218, 4,      // 锁链：4点
            class_1802.field_8396, 5,      // 铁：5点
            class_1802.field_8416, 3,      // 金：3点
            class_1802.field_8348, 6       // 钻：6点
        )),
        BOOTS(Map.of(
            class_1802.field_8370, 1,      // 皮革：1点
            class_1802.field_8313, 1,      // 锁链：1点
            class_1802.field_8660, 2,      // 铁：2点
            class_1802.field_8753, 1,      // 金：1点
            class_1802.field_8285, 3       // 钻：3点
        ));
        
        final List<class_1792> items;
        final List<Integer> values;
        
        ArmorPiece(Map<class_1792, Integer> itemValues) {
            // items and values are both copied from the same map, and generateBalancedSet reads
            // them at the same index to pair an item with its points; their order follows the
            // map's iteration, which need not match the source listing.
            this.items = new ArrayList<>(itemValues.keySet());
            this.values = new ArrayList<>(itemValues.values());
        }
    }
    
    /**
     * 剑类型（伤害值）
     */
    private enum SwordType {
        /**
         * damage is only added into the balance total and written to the log; the item handed out
         * is the item field.
         */
        WOODEN(class_1802.field_8091, 4),
        STONE(class_1802.field_8528, 5),
        IRON(class_1802.field_8371, 6),
        GOLDEN(class_1802.field_8845, 4),
        DIAMOND(class_1802.field_8802, 7);
        
        final class_1792 item;
        final int damage;
        
        SwordType(class_1792 item, int damage) {
            this.item = item;
            this.damage = damage;
        }
    }
    
    /**
     * 斧类型（伤害值）
     */
    private enum AxeType {
        /**
         * Axes score 7 or 9, so an axe alone can take up a third of the 27-point target.
         */
        WOODEN(class_1802.field_8406, 7),
        STONE(class_1802.field_8062, 9),
        IRON(class_1802.field_8475, 9),
        GOLDEN(class_1802.field_8825, 7),
        DIAMOND(class_1802.field_8556, 9);
        
        final class_1792 item;
        final int damage;
        
        AxeType(class_1792 item, int damage) {
            this.item = item;
            this.damage = damage;
        }
    }
    
    /**
     * 给玩家随机装备
     */
    public void giveRandomEquipment(class_3222 player) {
        // A fresh set is drawn on each call, so repeated calls can hand the same player different
        // loadouts.
        EquipmentSet set = generateBalancedSet();
        
        // 清空盔甲栏和第1格
        player.method_5673(class_1304.field_6169, class_1799.field_8037);
        player.method_5673(class_1304.field_6174, class_1799.field_8037);
        player.method_5673(class_1304.field_6172, class_1799.field_8037);
        player.method_5673(class_1304.field_6166, class_1799.field_8037);
        // Only inventory slot 0 is emptied here; slot 1 is overwritten below by the axe whatever
        // it held before.
        player.method_31548().method_5447(0, class_1799.field_8037);
        
        // 穿上盔甲
        player.method_5673(class_1304.field_6169, new class_1799(set.helmet));
        // Each armor slot receives a new single-item stack built from the chosen item.
        player.method_5673(class_1304.field_6174, new class_1799(set.chestplate));
        player.method_5673(class_1304.field_6172, new class_1799(set.leggings));
        player.method_5673(class_1304.field_6166, new class_1799(set.boots));
        
        // 发放武器
        player.method_31548().method_5447(0, new class_1799(set.sword.item));  // 1格：剑
        player.method_31548().method_5447(1, new class_1799(set.axe.item));    // 2格：斧
        
        // 同步物品栏
        player.field_7498.method_7623();
        
        // 计算总属性值
        int totalArmor = set.helmetValue + set.chestplateValue + set.leggingsValue + set.bootsValue;
        
        // 通知玩家
        player.method_64398(class_2561.method_43470("§a获得装备: " + getItemName(set.helmet) + "头 + " + 
            getItemName(set.chestplate) + "胸 + " + 
            getItemName(set.leggings) + "腿 + " + 
            getItemName(set.boots) + "鞋 + " + 
            getItemName(set.sword.item) + "剑 + " + 
            getItemName(set.axe.item) + "斧"));
        
        // The logged grand total is recomputed from the parts the same way generateBalancedSet
        // computed it, so for an accepted combination it equals the set's total.
        AiMod.LOGGER.info("玩家 {} 获得装备: 护甲{} + 剑{} + 斧{} = 总值{}", 
            player.method_5477().getString(), 
            totalArmor, 
            set.sword.damage, 
            set.axe.damage,
            totalArmor + set.sword.damage + set.axe.damage);
    }
    
    /**
     * 生成平衡的装备组合
     * 
     * 规则：总属性值 = 27 ± 2
     */
    private EquipmentSet generateBalancedSet() {
        // 枚举所有可能的组合
        List<EquipmentSet> validSets = new ArrayList<>();
        
        // Tries 5 × 5 × 5 × 5 × 5 × 5 = 15,625 combinations on every call. For example, an iron
        // helmet 2, chestplate 6, leggings 5 and boots 2 give 15 armor points, and a wooden sword
        // 4 and wooden axe 7 bring the total to 26, which is within 2 of 27 and is kept.
        for (int h = 0; h < ArmorPiece.HELMET.items.size(); h++) {
            for (int c = 0; c < ArmorPiece.CHESTPLATE.items.size(); c++) {
                for (int l = 0; l < ArmorPiece.LEGGINGS.items.size(); l++) {
                    for (int b = 0; b < ArmorPiece.BOOTS.items.size(); b++) {
                        for (SwordType sword : SwordType.values()) {
                            for (AxeType axe : AxeType.values()) {
                                int armorTotal = ArmorPiece.HELMET.values.get(h) +
                                               ArmorPiece.CHESTPLATE.values.get(c) +
                                               ArmorPiece.LEGGINGS.values.get(l) +
                                               ArmorPiece.BOOTS.values.get(b);
                                int total = armorTotal + sword.damage + axe.damage;
                                
                                // All-diamond scores 3 + 8 + 6 + 3 + 7 + 9 = 36 and is rejected,
                                // as is all-leather armor worth 7 with diamond weapons, which
                                // totals 23.
                                if (Math.abs(total - TARGET_TOTAL) <= TOLERANCE) {
                                    validSets.add(new EquipmentSet(
                                        ArmorPiece.HELMET.items.get(h),
                                        ArmorPiece.HELMET.values.get(h),
                                        ArmorPiece.CHESTPLATE.items.get(c),
                                        ArmorPiece.CHESTPLATE.values.get(c),
                                        ArmorPiece.LEGGINGS.items.get(l),
                                        ArmorPiece.LEGGINGS.values.get(l),
                                        ArmorPiece.BOOTS.items.get(b),
                                        ArmorPiece.BOOTS.values.get(b),
                                        sword,
                                        axe,
                                        total
                                    ));
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // 如果没有找到有效组合，使用默认值
        if (validSets.isEmpty()) {
            // Returned only when no combination passed the filter, and it hands out a full iron
            // loadout.
            return new EquipmentSet(
                class_1802.field_8743, 2,
                class_1802.field_8523, 6,
                class_1802.field_8396, 5,
                class_1802.field_8660, 2,
                SwordType.IRON, AxeType.IRON,
                27
            );
        }
        
        // 随机选择一个有效组合
        return validSets.get(RANDOM.nextInt(validSets.size()));
    }
    
    /**
     * 获取物品名称
     */
    private String getItemName(class_1792 item) {
        // 盔甲
        if (item == class_1802.field_8267) return "皮革";
        // Matches by identity against the item constants; all four armor pieces of one material
        // return the same word, so the message tells them apart only by the suffix appended in
        // giveRandomEquipment.
        if (item == class_1802.field_8577) return "皮革";
        if (item == class_1802.field_8570) return "皮革";
        if (item == class_1802.field_8370) return "皮革";
        
        if (item == class_1802.field_8283) return "锁链";
        if (item == class_1802.field_8873) return "锁链";
        if (item == class_1802.field_8218) return "锁链";
        if (item == class_1802.field_8313) return "锁链";
        
        if (item == class_1802.field_8743) return "铁";
        if (item == class_1802.field_8523) return "铁";
        if (item == class_1802.field_8396) return "铁";
        if (item == class_1802.field_8660) return "铁";
        
        if (item == class_1802.field_8862) return "金";
        if (item == class_1802.field_8678) return "金";
        if (item == class_1802.field_8416) return "金";
        if (item == class_1802.field_8753) return "金";
        
        if (item == class_1802.field_8805) return "钻石";
        if (item == class_1802.field_8058) return "钻石";
        if (item == class_1802.field_8348) return "钻石";
        if (item == class_1802.field_8285) return "钻石";
        
        // 武器
        if (item == class_1802.field_8091) return "木";
        // Sword and axe materials reuse the armor words, so an iron sword, an iron axe and iron
        // armor all print the same name.
        if (item == class_1802.field_8528) return "石";
        if (item == class_1802.field_8371) return "铁";
        if (item == class_1802.field_8845) return "金";
        if (item == class_1802.field_8802) return "钻石";
        
        if (item == class_1802.field_8406) return "木";
        if (item == class_1802.field_8062) return "石";
        if (item == class_1802.field_8475) return "铁";
        if (item == class_1802.field_8825) return "金";
        if (item == class_1802.field_8556) return "钻石";
        
        // Any item not listed above falls through to this unknown label instead of failing.
        return "未知";
    }
    
    /**
     * 装备组合记录（包含属性值）
     */
    private record EquipmentSet(
        class_1792 helmet, int helmetValue,
        class_1792 chestplate, int chestplateValue,
        class_1792 leggings, int leggingsValue,
        class_1792 boots, int bootsValue,
        SwordType sword,
        AxeType axe,
        int totalValue
    ) {}
}
