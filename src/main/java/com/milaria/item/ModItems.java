/*
 * Registers the bridge egg item and its projectile entity type, both under the id
 * aimod:bridge_egg, in their registries. This happens in static initializers, so it runs when the
 * class is first loaded, which calling initialize ensures. initialize then adds the item to a
 * creative item group.
 */
package com.milaria.item;

import com.milaria.AiMod;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {

    public static final class_5321<class_1792> BRIDGE_EGG_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("aimod", "bridge_egg"));
    /**
     * The settings carry the same key used for registration and cap a stack at 16.
     */
    public static final class_1792 BRIDGE_EGG = class_2378.method_39197(class_7923.field_41178, BRIDGE_EGG_KEY,
            new BridgeEggItem(new class_1792.class_1793().method_7889(16).method_63686(BRIDGE_EGG_KEY)));

    public static final class_5321<class_1299<?>> BRIDGE_EGG_ENTITY_KEY = class_5321.method_29179(class_7924.field_41266,
            class_2960.method_60655("aimod", "bridge_egg"));
    /**
     * Uses a 0.25 by 0.25 box, a tracking range of 4 and an update interval of 10.
     * BridgeEggEntity::new resolves to its two-argument constructor.
     */
    public static final class_1299<BridgeEggEntity> BRIDGE_EGG_ENTITY = class_2378.method_39197(class_7923.field_41177,
            BRIDGE_EGG_ENTITY_KEY,
            class_1299.class_1300
                    .<BridgeEggEntity>method_5903(BridgeEggEntity::new, class_1311.field_17715)
                    .method_17687(0.25f, 0.25f)
                    .method_27299(4)
                    .method_27300(10)
                    .method_5905(BRIDGE_EGG_ENTITY_KEY));

    public static void initialize() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
                .register(entries -> {
                    entries.method_45421(BRIDGE_EGG);
                });

        AiMod.LOGGER.info("物品注册完成");
    }
}
