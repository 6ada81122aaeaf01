// Stand-in for Minecraft's ServerWorld (class_3218): the overworld of the integrated server, its
// players, its tick (time +1, every entity ticks) and the particles spawned.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public boolean method_8608() {
        return false;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public List<class_3222> method_18456() {
        return players;
    }

    public void addPlayer(class_3222 player) {
        players.add(player);
        method_8649(player);
    }

    @Override
    void removeEntity(class_1297 entity) {
        super.removeEntity(entity);
        players.remove(entity);
    }

    /**
     * Only records the particle as text and returns the requested count; the game sends it to
     * nearby players and returns how many received it.
     */
    public int method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(String.format("%s x%d at (%.1f, %.1f, %.1f)", particle, count, x, y, z));
        return count;
    }

    public void tick() {
        time++;
        for (class_1297 entity : new ArrayList<>(getEntities())) {
            if (!entity.method_31481()) entity.method_5773();
        }
    }
}
