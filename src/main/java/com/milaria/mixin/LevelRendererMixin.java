/*
 * After method_72916 returns, passes the pose stack and node collector to
 * BeaconBeamClient.renderAll, together with the camera position from the render state and the
 * current timing.
 */
package com.milaria.mixin;

import com.milaria.client.BeaconBeamClient;

import net.minecraft.class_11658;
import net.minecraft.class_11659;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class LevelRendererMixin {

    @Inject(method = "method_72916", at = @At("RETURN"))
    private void onPostSubmitEntities(
            class_4587 poseStack,
            class_11658 levelRenderState, 
            class_11659 nodeCollector, 
            CallbackInfo ci) {
        class_310 mc = class_310.method_1551();
        // Without a loaded world there is no time source, so nothing is drawn.
        if (mc.field_1687 == null) return;
        
        class_243 cameraPos = levelRenderState.field_63082.field_63078;
        float partialTicks = mc.method_61966().method_60637(true);
        // Adding the partial tick gives smooth time between ticks: world time 1000 with a partial
        // tick of 0.25 gives 1000.25.
        float gameTime = mc.field_1687.method_8510() + partialTicks;
        
        BeaconBeamClient.renderAll(poseStack, nodeCollector, cameraPos, gameTime, partialTicks);
    }
}
