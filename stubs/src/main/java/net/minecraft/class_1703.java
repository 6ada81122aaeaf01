// Stand-in for Minecraft's ScreenHandler (class_1703): the stand-in inventory needs no syncing.
package net.minecraft;

public class class_1703 {
    public void method_7623() {
    }

    public void method_37420() {
    }
}
