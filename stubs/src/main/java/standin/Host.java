// Stand-in host: plays Fabric Loader's and Minecraft's part the way single-player runs a mod, an
// integrated server and one local client in one process. It reads every fabric.mod.json on the
// classpath, calls the entrypoints, registers the commands, creates the server's overworld, and then
// runs console lines until standard input ends (see README.md for the lines it takes).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Host {
    public final MinecraftServer server;
    public final class_3218 world;
    public final class_310 client;
    private final Consumer<String> out;

    private Host(Consumer<String> out) throws Exception {
        this.out = out;
        this.server = new MinecraftServer(out);
        this.client = new class_310(out);
        List<JsonObject> mods = readMods();
        // Each entry is built through its public no-argument constructor from a plain class name,
        // and an object entry's adapter key is ignored. A value of the Class::member form, which
        // Fabric Loader's default adapter accepts, fails in Class.forName here.
        for (String name : entrypoints(mods, "main")) {
            ((ModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (String name : entrypoints(mods, "client")) {
            ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        // The registry access argument is null here, whereas Fabric passes a real one, so a
        // callback that reads it fails; the environment is always INTEGRATED.
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().getDispatcher(), null, class_2170.class_5364.INTEGRATED);
        server.createWorld();
        this.world = server.method_3847(class_1937.field_25179);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
    }

    public static Host boot(Consumer<String> out) throws Exception {
        return new Host(out);
    }

    private static List<JsonObject> readMods() throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
        while (urls.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                mods.add(new JsonParser().parse(reader).getAsJsonObject());
            }
        }
        return mods;
    }

    private static List<String> entrypoints(List<JsonObject> mods, String kind) {
        List<String> names = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            JsonArray list = entrypoints == null ? null : entrypoints.getAsJsonArray(kind);
            if (list == null) continue;
            for (JsonElement entry : list) {
                names.add(entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString());
            }
        }
        return names;
    }

    /** The online player of that name; one not yet online joins first at spawn. */
    public class_3222 player(String name) {
        class_3222 player = server.method_3760().getPlayer(name);
        if (player != null) return player;
        boolean first = client.getServerPlayer() == null;
        // The first player hosts the single-player world and is an operator.
        player = new class_3222(server, world, name, first ? 4 : 0);
        player.setPosition(0.5, world.method_8624(class_2902.class_2903.field_13197, 0, 0), 0.5);
        server.method_3760().method_14571().add(player);
        world.addPlayer(player);
        if (first) client.joinWorld(player);
        out.accept(name + " joined the game");
        // The packet sender is null, unlike Fabric, which hands join listeners a usable sender.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
        return player;
    }

    public void command(String name, String command) {
        class_3222 player = player(name);
        server.method_3734().method_44252(player.method_64396(), command);
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(server);
            // Only the overworld ticks between the start and end events, where a real server ticks
            // every loaded world.
            world.tick();
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        }
    }

    /** What a creative tab lists: its entries event fired over an empty list. */
    public List<class_1799> creativeTab(class_5321<class_1761> group) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(group).invoker().modifyEntries(entries);
        return entries.stacks;
    }

    /** Presses the open screen's button whose text, without § codes, is the given one. */
    public boolean click(String text) {
        if (client.field_1755 != null) {
            for (class_4185 button : client.field_1755.buttons()) {
                if (button.getMessage().getString().replaceAll("§.", "").equals(text)) {
                    button.press();
                    return true;
                }
            }
        }
        out.accept("[client] no button " + text);
        return false;
    }

    /** Draws one client frame and prints each text and beam drawn. */
    public class_332 hud() {
        class_332 frame = client.renderFrame();
        for (class_332.DrawnText t : frame.texts) {
            out.accept(String.format("[hud] (%d, %d) #%08X %s", t.x(), t.y(), t.color(), t.text().replaceAll("§.", "")));
        }
        class_3222 camera = client.getServerPlayer();
        for (class_11659.Beam b : frame.queue.beams) {
            out.accept(String.format("[hud] beam at (%.2f, %.2f, %.2f) height %d colour #%08X", b.x() + camera.method_23317(),
                    b.y() + camera.getEyeY(), b.z() + camera.method_23321(), b.height(), b.color()));
        }
        return frame;
    }

    public void stop() {
        // Only SERVER_STOPPING fires; Fabric also fires SERVER_STOPPED once the server has shut
        // down, and nothing here shuts down.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
    }

    private void run(String line) {
        String[] w = line.trim().split(" +");
        if (w[0].isEmpty()) return;
        switch (w[0]) {
            case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
            case "hud" -> hud();
            case "click" -> click(line.trim().substring(5).trim());
            case "hit" -> {
                // hit <attacker> <target player | mob> [damage]: a mob is spawned beside the attacker first.
                class_3222 attacker = player(w[1]);
                class_1309 target = w[2].equals("mob") ? class_1299.ZOMBIE.create(world) : player(w[2]);
                if (w[2].equals("mob")) {
                    target.setPosition(attacker.method_23317() + 1, attacker.method_23318(), attacker.method_23321());
                    world.method_8649(target);
                }
                attacker.attack(target, w.length > 3 ? Float.parseFloat(w[3]) : 20);
            }
            case "give" -> {
                // give <player> <item id> [count]
                class_1792 item = class_7923.field_41178.get(class_2960.method_60655(w[2].contains(":") ? w[2].split(":")[0] : "minecraft",
                        w[2].contains(":") ? w[2].split(":")[1] : w[2]));
                if (item == null) out.accept("no item " + w[2]);
                else player(w[1]).method_31548().method_7394(new class_1799(item, w.length > 3 ? Integer.parseInt(w[3]) : 1));
            }
            case "select" -> player(w[1]).method_31548().selectedSlot = Integer.parseInt(w[2]);
            case "use" -> {
                // use <player> [yaw pitch]: a right click with the main hand.
                class_3222 player = player(w[1]);
                if (w.length > 3) player.setRotation(Float.parseFloat(w[2]), Float.parseFloat(w[3]));
                player.useItem(class_1268.field_5808);
            }
            default -> command(w[0], line.trim().substring(w[0].length()).trim());
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        Host host = boot(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                host.run(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        host.stop();
    }
}
