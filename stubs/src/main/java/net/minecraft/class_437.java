// Stand-in for Minecraft's Screen (class_437): title, size, text renderer and its drawable children.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4068 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected class_310 field_22787;
    private final List<class_4068> drawables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 getTitle() {
        return field_22785;
    }

    /** Given the client and the window size when it is opened; builds the children again. */
    public final void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        drawables.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : drawables) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public boolean method_25421() {
        return true;
    }

    /**
     * Keeps the child only in one drawable list; the game's screen also registers it as an input
     * child and a selectable.
     */
    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) {
        drawables.add(child);
        return child;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public List<class_4185> buttons() {
        return drawables.stream().filter(d -> d instanceof class_4185).map(d -> (class_4185) d).toList();
    }
}
