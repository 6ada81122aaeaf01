/*
 * Exposes the static method_3543 of class_822 as invokeSubmitBeaconBeam. Mixin supplies the real
 * body, so the AssertionError fires only if the invoker was not applied.
 */
package com.milaria.mixin;

import net.minecraft.class_11659;
import net.minecraft.class_4587;
import net.minecraft.class_822;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_822.class)
public interface BeaconRendererAccessor {
    @Invoker("method_3543")
    static void invokeSubmitBeaconBeam(
        class_4587 poseStack,
        class_11659 collector,
        float scale,
        float time,
        int yOffset,
        int height,
        int color
    ) {
        throw new AssertionError();
    }
}
