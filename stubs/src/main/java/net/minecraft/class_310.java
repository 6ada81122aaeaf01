// Stand-in for Minecraft's MinecraftClient (class_310): the one local client of the host, with its
// player, world, screen, text renderer and window; it draws a frame when the host asks.
package net.minecraft;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

public class class_310 implements Executor {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private class_1297 field_1719;
    private final class_1041 window = new class_1041(427, 240);
    private final class_9779 renderTickCounter = new class_9779();
    private final class_761 worldRenderer = new class_761();
    private final Consumer<String> out;
    private class_3222 serverPlayer;

    public class_310(Consumer<String> out) {
        this.out = out;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** The local player joins the integrated server's world as this server player. */
    public void joinWorld(class_3222 player) {
        this.serverPlayer = player;
        this.field_1687 = new class_638(player.method_51469());
        this.field_1724 = new class_746(field_1687, player.method_5820(), new class_634(player));
        this.field_1719 = field_1724;
    }

    public class_3222 getServerPlayer() {
        return serverPlayer;
    }

    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, window.method_4486(), window.method_4502());
            out.accept("[client] screen opened: " + screen.getTitle().getString());
        } else if (old != null) {
            out.accept("[client] screen closed: " + old.getTitle().getString());
        }
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_9779 method_61966() {
        return renderTickCounter;
    }

    /** The client thread is the host's only thread, so the work runs at once. */
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    /** One frame: the world (its entities, then what is submitted after them), the HUD, the open screen. */
    public class_332 renderFrame() {
        class_332 context = new class_332();
        if (field_1687 != null) {
            class_11658 state = new class_11658();
            state.field_63082.field_63078 = new class_243(serverPlayer.method_23317(), serverPlayer.getEyeY(), serverPlayer.method_23321());
            worldRenderer.render(new class_4587(), state, context.queue);
        }
        HudElementRegistry.render(context, renderTickCounter);
        if (field_1755 != null) {
            field_1755.method_25394(context, 0, 0, renderTickCounter.method_60637(true));
        }
        return context;
    }
}
