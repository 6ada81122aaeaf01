// Stand-in for Minecraft's Block (class_2248): an id, whether it is air, a fluid, solid (has a
// collision shape) or replaceable, and its one block state.
package net.minecraft;

public class class_2248 {
    final String id;
    final boolean air;
    final boolean fluid;
    final boolean solid;
    final boolean replaceable;
    private final class_2680 defaultState = new class_2680(this);

    class_2248(String id, boolean air, boolean fluid, boolean solid, boolean replaceable) {
        this.id = id;
        this.air = air;
        this.fluid = fluid;
        this.solid = solid;
        this.replaceable = replaceable;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    @Override
    public String toString() {
        return id;
    }
}
