// Stand-in for Minecraft's BlockState (class_2680): one state per block.
package net.minecraft;

/**
 * Lava gives water's fluid state and shapes are only empty or full cubes, unlike Minecraft.
 */
public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26215() {
        return block.air;
    }

    public class_3610 method_26227() {
        return block.fluid ? class_3610.WATER : class_3610.EMPTY;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return tag.contains(block);
    }

    public boolean method_45474() {
        return block.replaceable;
    }

    public class_265 method_26220(class_1922 world, class_2338 pos) {
        return block.solid ? class_265.FULL_CUBE : class_265.EMPTY;
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
