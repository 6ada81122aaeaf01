// Stand-in for Minecraft's VoxelShape (class_265): only empty or a full cube.
package net.minecraft;

public class class_265 {
    static final class_265 EMPTY = new class_265(true);
    static final class_265 FULL_CUBE = new class_265(false);

    private final boolean empty;

    private class_265(boolean empty) {
        this.empty = empty;
    }

    public boolean method_1110() {
        return empty;
    }
}
