// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): records the packets it is given.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3244 {
    private final class_3222 player;
    public final List<class_2596<?>> sentPackets = new ArrayList<>();

    class_3244(class_3222 player) {
        this.player = player;
    }

    public void method_14364(class_2596<?> packet) {
        sentPackets.add(packet);
    }

    public class_3222 method_32311() {
        return player;
    }
}
