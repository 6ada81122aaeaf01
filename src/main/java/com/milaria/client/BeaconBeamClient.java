/*
 * Draws a tall golden beacon beam above each client-side entity whose UUID the server last sent.
 * updateEggUUIDs replaces the whole cached list from the network handler. renderAll takes a copy
 * of that list under the same lock. For each entity that is still loaded and alive, it
 * interpolates the entity's position for the partial tick, moves the pose relative to the camera
 * and submits a beam through the mixin accessor.
 */
package com.milaria.client;

import com.milaria.mixin.BeaconRendererAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_11659;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

public class BeaconBeamClient {

    /**
     * Shared by the updater and the renderer, and every access is synchronized on the list itself.
     */
    private static final List<UUID> cachedEggUUIDs = new ArrayList<>();

    private static final int BEAM_HEIGHT = 256;
    /**
     * ARGB value: an opaque alpha byte followed by a gold RGB value.
     */
    private static final int GOLDEN_COLOR = 0xFFFFD700;
    /**
     * Small lift so the beam starts just above the entity's top instead of inside it.
     */
    private static final double BEAM_Y_EXTRA = 0.05;

    public static void updateEggUUIDs(List<UUID> newUUIDs) {
        // Clearing and refilling happen under one lock, so renderAll never sees a half-replaced
        // list.
        synchronized (cachedEggUUIDs) {
            cachedEggUUIDs.clear();
            cachedEggUUIDs.addAll(newUUIDs);
        }
    }

    /**
     * 提交所有信标光柱渲染命令。
     */
    public static void renderAll(class_4587 poseStack, class_11659 nodeCollector, class_243 cameraPos, float gameTime, float partialTicks) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        List<UUID> uuids;
        synchronized (cachedEggUUIDs) {
            if (cachedEggUUIDs.isEmpty()) return;
            // The list is copied while the lock is held so that the loop below runs without
            // holding it.
            uuids = new ArrayList<>(cachedEggUUIDs);
        }

        for (UUID uuid : uuids) {
            class_1297 entity = mc.field_1687.method_66347(uuid);
            // Unknown UUIDs, dead entities and removed entities are skipped but stay in the cache
            // until the next update.
            if (entity == null || !entity.method_5805() || entity.method_31481()) continue;

            // Interpolates between the previous-tick and current coordinate by partialTicks; for
            // example, a previous X of 10, a current X of 11 and 0.25 give 10.25.
            double interpX = class_3532.method_16436(partialTicks, entity.field_6038, entity.method_23317());
            double interpY = class_3532.method_16436(partialTicks, entity.field_5971, entity.method_23318());
            double interpZ = class_3532.method_16436(partialTicks, entity.field_5989, entity.method_23321());

            double relX = interpX - cameraPos.field_1352;
            // Adds the entity's height and the small lift; for example, Y 64 with height 0.25
            // gives 64.3 before the camera Y is subtracted.
            double relY = (interpY + entity.method_17682() + BEAM_Y_EXTRA) - cameraPos.field_1351;
            double relZ = interpZ - cameraPos.field_1350;

            poseStack.method_22903();
            poseStack.method_22904(relX, relY, relZ);
            // Shifts half a block back in X and Z so a beam drawn as if for a block at the pose
            // origin is centred on the entity.
            poseStack.method_22904(-0.5D, 0D, -0.5D);

            BeaconRendererAccessor.invokeSubmitBeaconBeam(poseStack, nodeCollector, 1.0F, gameTime, 0, BEAM_HEIGHT, GOLDEN_COLOR);
            // Popping here matches the push above, so each entity's translation does not carry
            // over to the next one.
            poseStack.method_22909();
        }
    }
}
