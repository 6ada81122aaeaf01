// Stand-in for Fabric API's ServerLivingEntityEvents: a death happens only if every listener allows it.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    public static final Event<AllowDeath> ALLOW_DEATH = new Event<>(ls -> (entity, source, amount) -> {
        for (AllowDeath l : ls) {
            if (!l.allowDeath(entity, source, amount)) return false;
        }
        return true;
    });

    @FunctionalInterface
    public interface AllowDeath {
        boolean allowDeath(class_1309 entity, class_1282 damageSource, float damageAmount);
    }
}
