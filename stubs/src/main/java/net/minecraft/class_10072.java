// Stand-in for Minecraft's FlyingItemEntityRenderState (class_10072).
package net.minecraft;

public class class_10072 extends class_10017 {
}
