// Stand-in for Minecraft's Blocks (class_2246): the blocks the mod names and the host's terrain uses.
package net.minecraft;

import java.util.List;

/**
 * Each block is built from four flags and holds one state, unlike Minecraft, whose blocks take
 * full settings and can have many states.
 */
public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", true, false, false, true);
    public static final class_2248 field_10382 = new class_2248("water", false, true, false, true);
    public static final class_2248 field_10164 = new class_2248("lava", false, true, false, true);
    public static final class_2248 field_10499 = solid("barrier");
    public static final class_2248 field_9987 = solid("bedrock");
    public static final class_2248 field_10566 = solid("dirt");
    public static final class_2248 field_10219 = solid("grass_block");

    public static final class_2248 field_10314 = solid("red_wool");
    public static final class_2248 field_10514 = solid("blue_wool");
    public static final class_2248 field_10170 = solid("green_wool");
    public static final class_2248 field_10490 = solid("yellow_wool");
    public static final class_2248 field_10446 = solid("white_wool");
    public static final class_2248 field_10095 = solid("orange_wool");
    public static final class_2248 field_10215 = solid("magenta_wool");
    public static final class_2248 field_10294 = solid("light_blue_wool");
    public static final class_2248 field_10028 = solid("lime_wool");
    public static final class_2248 field_10459 = solid("pink_wool");
    public static final class_2248 field_10423 = solid("gray_wool");
    public static final class_2248 field_10222 = solid("light_gray_wool");
    public static final class_2248 field_10619 = solid("cyan_wool");
    public static final class_2248 field_10259 = solid("purple_wool");
    public static final class_2248 field_10113 = solid("brown_wool");
    public static final class_2248 field_10146 = solid("black_wool");

    public static final class_2248 field_10479 = plant("short_grass", true);
    public static final class_2248 field_10214 = plant("tall_grass", true);
    public static final class_2248 field_10112 = plant("fern", true);
    public static final class_2248 field_10313 = plant("large_fern", true);
    public static final class_2248 field_10428 = plant("dead_bush", true);
    public static final class_2248 field_10182 = plant("dandelion", false);
    public static final class_2248 field_10449 = plant("poppy", false);
    public static final class_2248 field_10086 = plant("blue_orchid", false);
    public static final class_2248 field_10226 = plant("allium", false);
    public static final class_2248 field_10573 = plant("azure_bluet", false);
    public static final class_2248 field_10270 = plant("red_tulip", false);
    public static final class_2248 field_10048 = plant("orange_tulip", false);
    public static final class_2248 field_10156 = plant("white_tulip", false);
    public static final class_2248 field_10315 = plant("pink_tulip", false);
    public static final class_2248 field_10554 = plant("oxeye_daisy", false);
    public static final class_2248 field_9995 = plant("cornflower", false);
    public static final class_2248 field_10548 = plant("lily_of_the_valley", false);
    public static final class_2248 field_10583 = plant("sunflower", false);
    public static final class_2248 field_10378 = plant("lilac", false);
    public static final class_2248 field_10430 = plant("rose_bush", false);
    public static final class_2248 field_10003 = plant("peony", false);
    public static final class_2248 field_10376 = plant("seagrass", true);
    public static final class_2248 field_10238 = plant("tall_seagrass", true);
    public static final class_2248 field_9993 = plant("kelp", false);
    public static final class_2248 field_10463 = plant("kelp_plant", false);

    /**
     * These lists stand in for block tags and similar groupings; Minecraft's Blocks class has no
     * such fields.
     */
    static final List<class_2248> WOOL = List.of(field_10314, field_10514, field_10170, field_10490, field_10446,
            field_10095, field_10215, field_10294, field_10028, field_10459, field_10423, field_10222, field_10619,
            field_10259, field_10113, field_10146);
    static final List<class_2248> SMALL_FLOWERS = List.of(field_10182, field_10449, field_10086, field_10226,
            field_10573, field_10270, field_10048, field_10156, field_10315, field_10554, field_9995, field_10548);
    static final List<class_2248> TALL_FLOWERS = List.of(field_10583, field_10378, field_10430, field_10003);
    static final List<class_2248> REPLACEABLE = List.of(field_10124, field_10382, field_10164, field_10479,
            field_10214, field_10112, field_10313, field_10428, field_10376, field_10238);

    private static class_2248 solid(String id) {
        return new class_2248(id, false, false, true, false);
    }

    private static class_2248 plant(String id, boolean replaceable) {
        return new class_2248(id, false, false, false, replaceable);
    }
}
