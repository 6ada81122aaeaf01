// Stand-in for Minecraft's SoundEvents (class_3417).
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_15012 = new class_3414("minecraft:entity.egg.throw");
}
