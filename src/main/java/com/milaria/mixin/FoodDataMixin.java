/*
 * Divides the exhaustion argument of class_1702.method_7583 by three before the body runs, so 0.3
 * counts as 0.1.
 */
package com.milaria.mixin;

import net.minecraft.class_1702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1702.class)
public class FoodDataMixin {
    @ModifyVariable(method = "method_7583", at = @At("HEAD"), argsOnly = true)
    private float slowExhaustion(float exhaustion) {
        return exhaustion / 3.0f;
    }
}
