// Stand-in for Minecraft's Items (class_1802): the items the mod names.
package net.minecraft;

/**
 * Registers each item with only a stack size and its registry key, unlike Minecraft, whose items
 * also carry components such as food, armour, tool and rarity settings.
 */
public final class class_1802 {
    public static final class_1792 field_8162 = item("air", 64);

    public static final class_1792 field_19058 = item("red_wool", 64);
    public static final class_1792 field_19055 = item("blue_wool", 64);
    public static final class_1792 field_19057 = item("green_wool", 64);
    public static final class_1792 field_19048 = item("yellow_wool", 64);
    public static final class_1792 field_19044 = item("white_wool", 64);
    public static final class_1792 field_19045 = item("orange_wool", 64);
    public static final class_1792 field_19046 = item("magenta_wool", 64);
    public static final class_1792 field_19047 = item("light_blue_wool", 64);
    public static final class_1792 field_19049 = item("lime_wool", 64);
    public static final class_1792 field_19050 = item("pink_wool", 64);
    public static final class_1792 field_19051 = item("gray_wool", 64);
    public static final class_1792 field_19052 = item("light_gray_wool", 64);
    public static final class_1792 field_19053 = item("cyan_wool", 64);
    public static final class_1792 field_19054 = item("purple_wool", 64);
    public static final class_1792 field_19056 = item("brown_wool", 64);
    public static final class_1792 field_19059 = item("black_wool", 64);

    public static final class_1792 field_8267 = item("leather_helmet", 1);
    public static final class_1792 field_8283 = item("chainmail_helmet", 1);
    public static final class_1792 field_8743 = item("iron_helmet", 1);
    public static final class_1792 field_8862 = item("golden_helmet", 1);
    public static final class_1792 field_8805 = item("diamond_helmet", 1);
    public static final class_1792 field_8577 = item("leather_chestplate", 1);
    public static final class_1792 field_8873 = item("chainmail_chestplate", 1);
    public static final class_1792 field_8523 = item("iron_chestplate", 1);
    public static final class_1792 field_8678 = item("golden_chestplate", 1);
    public static final class_1792 field_8058 = item("diamond_chestplate", 1);
    public static final class_1792 field_8570 = item("leather_leggings", 1);
    public static final class_1792 field_8218 = item("chainmail_leggings", 1);
    public static final class_1792 field_8396 = item("iron_leggings", 1);
    public static final class_1792 field_8416 = item("golden_leggings", 1);
    public static final class_1792 field_8348 = item("diamond_leggings", 1);
    public static final class_1792 field_8370 = item("leather_boots", 1);
    public static final class_1792 field_8313 = item("chainmail_boots", 1);
    public static final class_1792 field_8660 = item("iron_boots", 1);
    public static final class_1792 field_8753 = item("golden_boots", 1);
    public static final class_1792 field_8285 = item("diamond_boots", 1);

    public static final class_1792 field_8091 = item("wooden_sword", 1);
    public static final class_1792 field_8528 = item("stone_sword", 1);
    public static final class_1792 field_8371 = item("iron_sword", 1);
    public static final class_1792 field_8845 = item("golden_sword", 1);
    public static final class_1792 field_8802 = item("diamond_sword", 1);
    public static final class_1792 field_8406 = item("wooden_axe", 1);
    public static final class_1792 field_8062 = item("stone_axe", 1);
    public static final class_1792 field_8475 = item("iron_axe", 1);
    public static final class_1792 field_8825 = item("golden_axe", 1);
    public static final class_1792 field_8556 = item("diamond_axe", 1);

    public static final class_1792 field_8463 = item("golden_apple", 64);
    public static final class_1792 field_8367 = item("enchanted_golden_apple", 64);

    private static class_1792 item(String id, int maxCount) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", id));
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_7889(maxCount).method_63686(key)));
    }
}
