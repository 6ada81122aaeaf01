// Stand-in for Minecraft's EntityRenderer (class_897).
package net.minecraft;

public class class_897<T extends class_1297> {
    protected class_897(class_5617.class_5618 context) {
    }

    public class_10017 method_55269() {
        return new class_10017();
    }
}
