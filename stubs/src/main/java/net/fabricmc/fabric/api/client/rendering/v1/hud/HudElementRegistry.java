// Stand-in for Fabric API's HudElementRegistry: HUD elements in order around the vanilla ones
// (which draw nothing here); the client calls them each frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
    private record Entry(class_2960 id, HudElement element) {
    }

    private static final List<Entry> ELEMENTS = new ArrayList<>(List.of(
            new Entry(VanillaHudElements.HOTBAR, (c, t) -> { }),
            new Entry(VanillaHudElements.CHAT, (c, t) -> { })));

    public static void attachElementBefore(class_2960 beforeThis, class_2960 id, HudElement element) {
        for (int i = 0; i < ELEMENTS.size(); i++) {
            if (ELEMENTS.get(i).id().equals(beforeThis)) {
                ELEMENTS.add(i, new Entry(id, element));
                return;
            }
        }
        throw new IllegalArgumentException("No HUD element " + beforeThis);
    }

    public static void render(class_332 context, class_9779 tickCounter) {
        for (Entry entry : ELEMENTS) {
            entry.element().render(context, tickCounter);
        }
    }
}
