/*
 * Tracks the UUIDs of bridge-egg item entities, each with the time it was added, prunes stale
 * entries on every tick and then broadcasts the remaining UUIDs through ModNetworking.
 * BridgeEggManager adds an entry whenever it spawns an egg. tick must be given a time from the
 * same clock as addBeacon, because age is their difference. One lazily created instance holds a
 * ConcurrentHashMap, whose iterator allows removal during the loop.
 */
package com.milaria.game;

import com.milaria.item.ModItems;
import com.milaria.network.ModNetworking;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_3218;

public class BridgeEggBeacon {
    
    /**
     * 6000 in the time units passed to addBeacon and tick.
     */
    private static final int MAX_LIFETIME = 300 * 20;
    
    private static BridgeEggBeacon instance;
    
    private final Map<UUID, BeaconEntry> activeBeacons = new ConcurrentHashMap<>();
    
    private static class BeaconEntry {
        final long spawnTime;
        
        BeaconEntry(long time) {
            this.spawnTime = time;
        }
    }
    
    private BridgeEggBeacon() {}
    
    public static synchronized BridgeEggBeacon getInstance() {
        if (instance == null) {
            instance = new BridgeEggBeacon();
        }
        return instance;
    }
    
    public void addBeacon(UUID entityUUID, long gameTime) {
        activeBeacons.put(entityUUID, new BeaconEntry(gameTime));
    }
    
    public void removeBeacon(UUID entityUUID) {
        activeBeacons.remove(entityUUID);
    }
    
    public void tick(class_3218 level, long currentTime) {
        Iterator<Map.Entry<UUID, BeaconEntry>> it = activeBeacons.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, BeaconEntry> entry = it.next();
            UUID uuid = entry.getKey();
            BeaconEntry beacon = entry.getValue();
            
            class_1297 entity = level.method_66347(uuid);
            if (entity == null || !entity.method_5805() || entity.method_31481()) {
                it.remove();
                continue;
            }
            
            if (entity instanceof class_1542 itemEntity) {
                if (!itemEntity.method_6983().method_31574(ModItems.BRIDGE_EGG)) {
                    it.remove();
                    continue;
                }
                
                // The comparison is strict: an egg added at time 1000 is dropped at 7001 but kept
                // at 7000.
                if (currentTime - beacon.spawnTime > MAX_LIFETIME) {
                    it.remove();
                    continue;
                }
            } else {
                // An entity under a tracked UUID that is not an item entity is dropped as well, so
                // only bridge-egg items survive the loop.
                it.remove();
                continue;
            }
        }
        
        sendEggUUIDsToClients(level);
    }
    
    private void sendEggUUIDsToClients(class_3218 level) {
        List<UUID> uuids = new ArrayList<>(activeBeacons.size());
        for (UUID uuid : activeBeacons.keySet()) {
            class_1297 entity = level.method_66347(uuid);
            if (entity != null) {
                uuids.add(uuid);
            }
        }
        // This runs on every tick, even when the list is empty, so clients are also sent the
        // update after the last egg is gone.
        ModNetworking.sendBeaconEggs(level, uuids);
    }
    
    public void clear() {
        activeBeacons.clear();
    }
}
