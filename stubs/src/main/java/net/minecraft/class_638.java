// Stand-in for Minecraft's ClientWorld (class_638): sees the integrated server world's time, blocks and entities.
package net.minecraft;

import java.util.List;
import java.util.UUID;

public class class_638 extends class_1937 {
    private final class_3218 server;

    public class_638(class_3218 server) {
        this.server = server;
    }

    @Override
    public boolean method_8608() {
        return true;
    }

    @Override
    public long method_8510() {
        return server.method_8510();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return server.method_8320(pos);
    }

    @Override
    public class_1297 method_66347(UUID uuid) {
        return server.method_66347(uuid);
    }

    /**
     * Always empty here; the game's client world lists its loaded players.
     */
    @Override
    public List<class_1657> method_18456() {
        return List.of();
    }
}
