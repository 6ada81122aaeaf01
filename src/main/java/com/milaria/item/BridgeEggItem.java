/*
 * On the server, using the item plays a throw sound, creates a BridgeEggEntity owned by the user,
 * launches it along the user's look angles and adds it to the world. On both sides it then records
 * the use and consumes the stack as noted below, and reports success.
 */
package com.milaria.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;

public class BridgeEggItem extends class_1792 {
    
    public BridgeEggItem(class_1792.class_1793 settings) {
        super(settings);
    }
    
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        
        // Pitch is 0.4 / (0.4r + 0.8) for a random r from 0 to 1, so it lies between about 0.33
        // and 0.5; r = 0.5 gives 0.4.
        if (world instanceof class_3218 serverWorld) {
            // 播放投掷音效
            world.method_43128(
                null, // 对所有玩家可听
                user.method_23317(),
                user.method_23318(),
                user.method_23321(),
                class_3417.field_15012,
                class_3419.field_15248,
                0.5f,
                0.4f / (world.method_8409().method_43057() * 0.4f + 0.8f)
            );
            
            // 创建并发射搭桥蛋实体
            BridgeEggEntity eggEntity = new BridgeEggEntity(serverWorld, user);
            eggEntity.method_16940(itemStack);
            // Direction comes from the user's method_36455 and method_36454 angles, with 1.5 as
            // speed and 1.0 as spread.
            eggEntity.method_24919(user, user.method_36455(), user.method_36454(), 0.0F, 1.5F, 1.0F);
            
            serverWorld.method_8649(eggEntity);
        }
        
        // 统计使用次数
        user.method_7259(class_3468.field_15372.method_14956(this));
        
        // 减少物品数量（创造模式除外）
        if (!user.method_31549().field_7477) {
            itemStack.method_7934(1);
        }
        
        // Returned on both sides, whether or not an egg was spawned.
        return class_1269.field_5812;
    }
}
