// Stand-in for Minecraft's FluidState (class_3610).
package net.minecraft;

public class class_3610 {
    static final class_3610 EMPTY = new class_3610(true);
    static final class_3610 WATER = new class_3610(false);

    private final boolean empty;

    private class_3610(boolean empty) {
        this.empty = empty;
    }

    public boolean method_15769() {
        return empty;
    }
}
