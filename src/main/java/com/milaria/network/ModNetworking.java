/*
 * Defines the custom network messages a Fabric mod exchanges between server and client, each a
 * record with a type key under the "aimod" namespace and a codec that writes and reads its fields
 * in a fixed order. register() binds four server-to-client types and one client-to-server type to
 * those codecs, and must run before any send helper is used. It also installs the one server-side
 * receiver, which turns a confirmed revive request into a command. The static send helpers build a
 * payload and hand it to ServerPlayNetworking for one player or for every player in a world.
 */
package com.milaria.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class ModNetworking {
    
    public static final class_2960 GAME_STATE_ID = class_2960.method_60655("aimod", "game_state");
    public static final class_8710.class_9154<GameStatePayload> GAME_STATE_TYPE = new class_8710.class_9154<>(GAME_STATE_ID);
    
    public static final class_2960 PLAYER_DATA_ID = class_2960.method_60655("aimod", "player_data");
    public static final class_8710.class_9154<PlayerDataPayload> PLAYER_DATA_TYPE = new class_8710.class_9154<>(PLAYER_DATA_ID);
    
    public static final class_2960 REVIVE_CONFIRM_ID = class_2960.method_60655("aimod", "revive_confirm");
    public static final class_8710.class_9154<ReviveConfirmPayload> REVIVE_CONFIRM_TYPE = new class_8710.class_9154<>(REVIVE_CONFIRM_ID);
    
    public static final class_2960 OPEN_TEAM_GUI_ID = class_2960.method_60655("aimod", "open_team_gui");
    public static final class_8710.class_9154<OpenTeamGuiPayload> OPEN_TEAM_GUI_TYPE = new class_8710.class_9154<>(OPEN_TEAM_GUI_ID);
    
    public static final class_2960 BEACON_EGGS_ID = class_2960.method_60655("aimod", "beacon_eggs");
    public static final class_8710.class_9154<BeaconEggsPayload> BEACON_EGGS_TYPE = new class_8710.class_9154<>(BEACON_EGGS_ID);
    
    /**
     * Both directions must be registered with these same codecs on the client too, or the matching
     * messages cannot be encoded or decoded.
     */
    public static void register() {
        PayloadTypeRegistry.playS2C().register(GAME_STATE_TYPE, GameStatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(PLAYER_DATA_TYPE, PlayerDataPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OPEN_TEAM_GUI_TYPE, OpenTeamGuiPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(BEACON_EGGS_TYPE, BeaconEggsPayload.CODEC);
        
        PayloadTypeRegistry.playC2S().register(REVIVE_CONFIRM_TYPE, ReviveConfirmPayload.CODEC);
        
        ServerPlayNetworking.registerGlobalReceiver(REVIVE_CONFIRM_TYPE, (payload, context) -> {
            // The command is queued on the server's executor rather than run inline in the
            // receiver callback.
            context.server().execute(() -> {
                // Runs /revive <target> as the sender, so the command's checks, messages and effect apply.
                if (payload.confirmed()) {
                    // The target name is taken verbatim from the client and appended after a
                    // space; when confirmed is false the request is dropped silently.
                    context.server().method_3734().method_44252(context.player().method_64396(), "revive " + payload.targetPlayer());
                }
            });
        });
    }
    
    public record GameStatePayload(boolean running, long remainingTime, double radius, int teamScore, int personalScore) 
        implements class_8710 {
        /**
         * The read lambda must consume fields in exactly the write order: boolean, long, double,
         * int, int, which is 1+8+8+4+4 = 25 bytes for the fixed-width reads it uses.
         */
        public static final class_9139<class_2540, GameStatePayload> CODEC = class_9139.method_56437(
            (buf, value) -> {
                buf.method_52964(value.running());
                buf.method_52974(value.remainingTime());
                buf.method_52940(value.radius());
                buf.method_53002(value.teamScore());
                buf.method_53002(value.personalScore());
            },
            buf -> new GameStatePayload(buf.readBoolean(), buf.readLong(), buf.readDouble(), buf.readInt(), buf.readInt())
        );
        
        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return GAME_STATE_TYPE;
        }
    }
    
    public record PlayerDataPayload(int score, boolean dead, int respawnTime, String team) 
        implements class_8710 {
        /**
         * The team string goes last, after the two ints and the boolean, so the reader takes it
         * only once the fixed-width fields are consumed.
         */
        public static final class_9139<class_2540, PlayerDataPayload> CODEC = class_9139.method_56437(
            (buf, value) -> {
                buf.method_53002(value.score());
                buf.method_52964(value.dead());
                buf.method_53002(value.respawnTime());
                buf.method_10814(value.team());
            },
            buf -> new PlayerDataPayload(buf.readInt(), buf.readBoolean(), buf.readInt(), buf.method_19772())
        );
        
        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return PLAYER_DATA_TYPE;
        }
    }
    
    public record ReviveConfirmPayload(boolean confirmed, String targetPlayer) 
        implements class_8710 {
        /**
         * The boolean comes before the target name, so a client must write them in that order for
         * the receiver above to decode them.
         */
        public static final class_9139<class_2540, ReviveConfirmPayload> CODEC = class_9139.method_56437(
            (buf, value) -> {
                buf.method_52964(value.confirmed());
                buf.method_10814(value.targetPlayer());
            },
            buf -> new ReviveConfirmPayload(buf.readBoolean(), buf.method_19772())
        );
        
        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return REVIVE_CONFIRM_TYPE;
        }
    }
    
    /**
     * sendOpenTeamSelectionScreen only ever sends true, so the field carries no choice from the
     * server side.
     */
    public record OpenTeamGuiPayload(boolean open) 
        implements class_8710 {
        public static final class_9139<class_2540, OpenTeamGuiPayload> CODEC = class_9139.method_56437(
            (buf, value) -> {
                buf.method_52964(value.open());
            },
            buf -> new OpenTeamGuiPayload(buf.readBoolean())
        );
        
        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return OPEN_TEAM_GUI_TYPE;
        }
    }
    
    public record BeaconEggsPayload(List<UUID> eggUUIDs) 
        implements class_8710 {
        /**
         * The list is sent as an int count followed by each UUID. Three eggs, for example, write 3
         * and then three UUIDs, while an empty list writes only the count 0.
         */
        public static final class_9139<class_2540, BeaconEggsPayload> CODEC = class_9139.method_56437(
            (buf, value) -> {
                buf.method_53002(value.eggUUIDs().size());
                for (UUID uuid : value.eggUUIDs()) {
                    buf.method_10797(uuid);
                }
            },
            buf -> {
                int size = buf.readInt();
                // The count read from the buffer sizes the list up front and bounds the loop, so
                // it must equal the number of UUIDs actually written.
                List<UUID> eggs = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    eggs.add(buf.method_10790());
                }
                return new BeaconEggsPayload(eggs);
            }
        );
        
        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return BEACON_EGGS_TYPE;
        }
    }
    
    public static void sendOpenTeamSelectionScreen(class_3222 player) {
        ServerPlayNetworking.send(player, new OpenTeamGuiPayload(true));
    }
    
    public static void sendBeaconEggs(class_3218 world, List<UUID> eggs) {
        // The list is copied once, so every recipient gets the same snapshot even if the caller
        // changes eggs afterwards. That one payload object is then reused for each send.
        BeaconEggsPayload payload = new BeaconEggsPayload(new ArrayList<>(eggs));
        
        // Only the players returned by world.method_18456() receive the update, not players in
        // other worlds.
        for (class_3222 player : world.method_18456()) {
            ServerPlayNetworking.send(player, payload);
        }
    }
    
    /**
     * sendGameState and sendPlayerData are thin wrappers that pass their arguments straight into
     * the record constructors in declaration order.
     */
    public static void sendGameState(class_3222 player, boolean running, long remainingTime, double radius, int teamScore, int personalScore) {
        ServerPlayNetworking.send(player, new GameStatePayload(running, remainingTime, radius, teamScore, personalScore));
    }

    public static void sendPlayerData(class_3222 player, int score, boolean dead, int respawnTime, String team) {
        ServerPlayNetworking.send(player, new PlayerDataPayload(score, dead, respawnTime, team));
    }
}
