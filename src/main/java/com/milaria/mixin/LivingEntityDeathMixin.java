/*
 * At the start of class_1309.method_6078, gives the killing server player a 20% chance of one
 * class_1802.field_8463 and a chat message. This applies only while a game is running and only
 * when the dying entity is not a player.
 */
package com.milaria.mixin;

import com.milaria.game.GameManager;

import java.util.Random;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class LivingEntityDeathMixin {

    /**
     * One generator shared by every death.
     */
    private static final Random RANDOM = new Random();

    /**
     * Compared with nextDouble, which falls below 0.20 one time in five on average.
     */
    private static final double GOLDEN_APPLE_CHANCE = 0.20;

    @Inject(method = "method_6078", at = @At("HEAD"))
    private void onLivingEntityDeath(class_1282 source, CallbackInfo ci) {
        if (!GameManager.getInstance().isGameRunning()) {
            return;
        }
        class_1309 entity = (class_1309) (Object) this;
        if (entity instanceof class_1657) {
            return;
        }

        // The killer must be a server player as returned by method_5529; any other source gives
        // nothing.
        if (source.method_5529() instanceof class_3222 killer) {
            if (RANDOM.nextDouble() < GOLDEN_APPLE_CHANCE) {
                class_1799 goldenApple = new class_1799(class_1802.field_8463);
                killer.method_31548().method_7394(goldenApple);
                killer.method_64398(class_2561.method_43470("§e击杀生物获得金苹果！"));
            }
        }
    }
}
