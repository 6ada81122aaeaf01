// Stand-in for Fabric API's ClientPlayNetworking: receivers of the local client, and payloads sent
// to the integrated server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static void send(class_8710 payload) {
        class_9129 buf = PayloadTypeRegistry.playC2S().encode(payload);
        // Hands the payload straight to ServerPlayNetworking.receive within this call, where
        // Fabric's send writes it to the connection.
        ServerPlayNetworking.receive(class_310.method_1551().getServerPlayer(), payload.method_56479().id(), buf);
    }

    /** A payload from the server arrives at the client. */
    @SuppressWarnings("unchecked")
    public static void receive(class_310 client, class_2960 id, class_9129 buf) {
        class_8710 payload = PayloadTypeRegistry.playS2C().decode(id, buf);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
        if (handler != null) handler.receive(payload, new Context(client));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}
