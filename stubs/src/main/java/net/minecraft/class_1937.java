// Stand-in for Minecraft's World (class_1937): block states by position over a computed flat
// terrain (bedrock at y 0, dirt, a grass surface at y 63, short grass and flowers on some columns,
// a pond of water near spawn), changes kept in a map; game time; entities by UUID; sounds played.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Terrain is computed from the position, edits are kept in a map and entities in a map by UUID,
 * unlike Minecraft's world, which stores blocks and entities in chunks.
 */
public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(
            class_5321.<class_1937>ofRegistry("dimension"), class_2960.method_60655("minecraft", "overworld"));

    private static final int BOTTOM_Y = 0;
    private static final int TOP_Y = 127;
    private static final int SURFACE_Y = 63;

    private final Map<class_2338, class_2680> changes = new HashMap<>();
    private final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    private final class_5819 random = new class_5819();
    protected long time;
    public final List<String> sounds = new ArrayList<>();

    public long method_8510() {
        return time;
    }

    public abstract boolean method_8608();

    public class_5819 method_8409() {
        return random;
    }

    /**
     * Only records a line of text in sounds, unlike Minecraft's world, which plays the sound to
     * nearby players.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(String.format("%s at (%.1f, %.1f, %.1f) volume %.1f pitch %.2f", sound, x, y, z, volume, pitch));
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 changed = changes.get(pos);
        return changed != null ? changed : terrain(pos.method_10263(), pos.method_10264(), pos.method_10260()).method_9564();
    }

    private static class_2248 terrain(int x, int y, int z) {
        if (y < BOTTOM_Y || y > SURFACE_Y + 1) return class_2246.field_10124;
        if (y == BOTTOM_Y) return class_2246.field_9987;
        boolean pond = (x - 12) * (x - 12) + (z - 12) * (z - 12) <= 25;
        if (pond && y >= SURFACE_Y - 3) return y == SURFACE_Y + 1 ? class_2246.field_10124 : class_2246.field_10382;
        if (y < SURFACE_Y) return class_2246.field_10566;
        if (y == SURFACE_Y) return class_2246.field_10219;
        int h = Math.floorMod(x * 73856093 ^ z * 19349663, 100);
        if (h < 10) return class_2246.field_10479;
        if (h < 12) return class_2246.SMALL_FLOWERS.get(Math.floorMod(x + z, class_2246.SMALL_FLOWERS.size()));
        return class_2246.field_10124;
    }

    /**
     * The flags are ignored and no neighbour or client updates happen, unlike Minecraft, where the
     * flags choose those updates.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (pos.method_10264() < BOTTOM_Y || pos.method_10264() > TOP_Y) return false;
        changes.put(new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260()), state);
        return true;
    }

    public boolean method_8649(class_1297 entity) {
        entities.put(entity.method_5667(), entity);
        return true;
    }

    void removeEntity(class_1297 entity) {
        entities.remove(entity.method_5667());
    }

    public Collection<class_1297> getEntities() {
        return entities.values();
    }

    public class_1297 method_66347(UUID uuid) {
        return entities.get(uuid);
    }

    public abstract List<? extends class_1657> method_18456();

    /** MOTION_BLOCKING: one above the highest block with a collision shape or a fluid. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = TOP_Y; y >= BOTTOM_Y; y--) {
            class_2680 state = method_8320(new class_2338(x, y, z));
            if (!state.method_26220(this, null).method_1110() || !state.method_26227().method_15769()) return y + 1;
        }
        return BOTTOM_Y;
    }

    public int method_31607() {
        return BOTTOM_Y;
    }

    public int method_31600() {
        return TOP_Y;
    }
}
