// Stand-in for Minecraft's ActionResult (class_1269) and ActionResult.Success (class_9860).
package net.minecraft;

public class class_1269 {
    public static final class_9860 field_5812 = new class_9860();
    public static final class_1269 field_5811 = new class_1269();

    public static class class_9860 extends class_1269 {
    }
}
