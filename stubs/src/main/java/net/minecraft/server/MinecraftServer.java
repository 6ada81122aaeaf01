// Stand-in for Minecraft's integrated MinecraftServer: player list, overworld, scoreboard, command
// manager; it prints what players are sent.
package net.minecraft.server;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2995;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer implements Executor {
    private final class_3324 playerManager = new class_3324();
    private final class_2995 scoreboard = new class_2995();
    private final class_2170 commandManager = new class_2170();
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

    public class_2170 method_3734() {
        return commandManager;
    }

    /** The server thread is the host's only thread, so the task runs at once. */
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    /** Prints a line with the § formatting codes stripped. */
    public void print(String line) {
        out.accept(line.replaceAll("§.", ""));
    }
}
