// Stand-in for Minecraft's DrawContext (class_332): records each text drawn, where and in which
// colour, and the frame's render queue. Colours are ARGB: as in the game, a text whose alpha byte is 0
// is fully transparent and is not drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record DrawnText(String text, int x, int y, int color) {
    }

    public final List<DrawnText> texts = new ArrayList<>();
    public final class_11659 queue = new class_11659();

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 == 0) return;
        texts.add(new DrawnText(text, x, y, color));
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        if (color >>> 24 == 0) return;
        texts.add(new DrawnText(text.getString(), centerX - renderer.method_1727(text.getString()) / 2, y, color));
    }
}
