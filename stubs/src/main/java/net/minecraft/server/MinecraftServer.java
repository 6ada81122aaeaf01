// Stand-in for Minecraft's integrated MinecraftServer: player list, overworld, scoreboard, command
// dispatcher; it prints what players are sent.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2995;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer implements Executor {
    private final class_3324 playerManager = new class_3324();
    private final class_2995 scoreboard = new class_2995();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Consumer<String> out;
    private class_3218 overworld;

    public MinecraftServer(Consumer<String> out) {
        this.out = out;
    }

    public void createWorld() {
        this.overworld = new class_3218(this);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2995 method_3845() {
        return scoreboard;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return class_1937.field_25179.equals(key) ? overworld : null;
    }

    public CommandDispatcher<class_2168> getCommandDispatcher() {
        return dispatcher;
    }

    /** The server thread is the host's only thread, so the task runs at once. */
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    /** Runs one command line as this player; an unknown, refused or failing command is an error message. */
    public void runCommand(class_3222 player, String command) {
        class_2168 source = new class_2168(this, player, player.getPermissionLevel());
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
        }
    }

    /** Prints a line with the § formatting codes stripped. */
    public void print(String line) {
        out.accept(line.replaceAll("§.", ""));
    }
}
