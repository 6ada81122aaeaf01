// Stand-in for Minecraft's ServerPlayerEntity (class_3222): game mode, network handler and every
// message it is sent, kept in order (and printed by the host).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public final class_3244 field_13987 = new class_3244(this);
    private class_1934 gameMode = class_1934.field_9215;
    private final int permissionLevel;
    public final List<String> messages = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world, String name, int permissionLevel) {
        super(world, name);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public class_2168 method_64396() {
        return new class_2168(server, this, permissionLevel);
    }

    public void method_64398(class_2561 message) {
        messages.add(message.getString());
        server.print("[" + method_5820() + "] " + message.getString());
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        if (!overlay) {
            method_64398(message);
            return;
        }
        String text = message.getString();
        // Printed unless it repeats one of the last two, so alternating lines print once a change.
        int n = actionBar.size();
        if (!actionBar.subList(Math.max(0, n - 2), n).contains(text)) {
            server.print("[" + method_5820() + " action bar] " + text);
        }
        actionBar.add(text);
    }

    public boolean method_7336(class_1934 mode) {
        if (gameMode == mode) return false;
        gameMode = mode;
        return true;
    }

    public class_1934 getGameMode() {
        return gameMode;
    }

    @Override
    public boolean method_7325() {
        return gameMode == class_1934.field_9219;
    }

    public class_3218 method_51469() {
        return (class_3218) method_73183();
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** A player's death: the death message to every player, and the inventory dropped. */
    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        class_2561 message = method_6066().method_5548();
        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_64398(message);
        }
        method_31548().method_7388();
    }
}
