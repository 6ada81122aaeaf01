// Stand-in for Fabric API's ServerPlayNetworking: payloads to the local client's player are encoded,
// decoded and handed to the client's receiver; payloads to other players are encoded and dropped.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_9129 buf = PayloadTypeRegistry.playS2C().encode(payload);
        class_310 client = class_310.method_1551();
        if (client != null && client.getServerPlayer() == player) {
            ClientPlayNetworking.receive(client, payload.method_56479().id(), buf);
        }
    }

    /** A payload from the client of this player arrives at the server. */
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_2960 id, class_9129 buf) {
        class_8710 payload = PayloadTypeRegistry.playC2S().decode(id, buf);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
        if (handler != null) handler.receive(payload, new Context(player));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_3222 player) {
        public MinecraftServer server() {
            return player.getServer();
        }
    }
}
