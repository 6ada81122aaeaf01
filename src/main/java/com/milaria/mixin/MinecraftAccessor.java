/*
 * Exposes class_310's field_1719 through the getter getCameraEntity, for use outside that class.
 */
package com.milaria.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_310.class)
public interface MinecraftAccessor {
    @Accessor("field_1719")
    class_1297 getCameraEntity();
}
