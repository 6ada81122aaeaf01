// Stand-in for Minecraft's BlockTags (class_3481): the three tags the mod asks.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15481 = new class_6862<>("wool", class_2246.WOOL);
    public static final class_6862<class_2248> field_20339 = new class_6862<>("flowers", class_2246.SMALL_FLOWERS, class_2246.TALL_FLOWERS);
    public static final class_6862<class_2248> field_44471 = new class_6862<>("replaceable", class_2246.REPLACEABLE);
}
