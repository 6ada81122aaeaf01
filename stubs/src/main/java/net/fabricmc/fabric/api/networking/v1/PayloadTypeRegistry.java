// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload type, per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>("play S2C");
    private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>("play C2S");

    private final String direction;
    private final Map<class_2960, class_9139<? super B, ?>> codecs = new HashMap<>();

    private PayloadTypeRegistry(String direction) {
        this.direction = direction;
    }

    public static PayloadTypeRegistry<class_9129> playS2C() {
        return PLAY_S2C;
    }

    public static PayloadTypeRegistry<class_9129> playC2S() {
        return PLAY_C2S;
    }

    /**
     * Returns nothing here, whereas Fabric API's register returns the id paired with its codec.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(id.id(), codec) != null) {
            throw new IllegalArgumentException("Packet type " + id.id() + " is already registered in " + direction);
        }
    }

    public boolean isRegistered(class_2960 id) {
        return codecs.containsKey(id);
    }

    @SuppressWarnings("unchecked")
    private class_9139<B, class_8710> codec(class_2960 id) {
        class_9139<B, class_8710> codec = (class_9139<B, class_8710>) codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload " + id + " is not registered for " + direction);
        return codec;
    }

    /** Encodes the payload with its registered codec into a packet buffer, as the connection would send it. */
    @SuppressWarnings("unchecked")
    public class_9129 encode(class_8710 payload) {
        class_9129 buf = new class_9129();
        codec(payload.method_56479().id()).encode((B) buf, payload);
        return buf;
    }

    @SuppressWarnings("unchecked")
    public class_8710 decode(class_2960 id, class_9129 buf) {
        return codec(id).decode((B) buf);
    }
}
