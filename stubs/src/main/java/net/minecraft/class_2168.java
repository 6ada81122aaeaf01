// Stand-in for Minecraft's ServerCommandSource (class_2168): the player, the server, the permission
// level; feedback and errors go to that player.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/**
 * broadcastToOps is ignored, unlike Minecraft, which may also relay feedback to operators; without
 * a player, messages go to the server's print.
 */
public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int permissionLevel;

    public class_2168(MinecraftServer server, class_3222 player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        send(feedback.get());
    }

    public void method_9213(class_2561 error) {
        send(error);
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    private void send(class_2561 message) {
        if (player != null) {
            player.method_64398(message);
        } else {
            server.print(message.getString());
        }
    }
}
