// Stand-in for Minecraft's RenderTickCounter (class_9779): frames are drawn right after a tick.
package net.minecraft;

public class class_9779 {
    public float method_60637(boolean ignoreFreeze) {
        return 1.0f;
    }
}
