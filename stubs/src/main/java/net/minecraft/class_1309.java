// Stand-in for Minecraft's LivingEntity (class_1309): health, the last attacker, equipment, and the
// host's damage and death handling.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    private float health;
    private class_1309 attacker;
    private int lastAttackedTime;
    private final class_1283 damageTracker = new class_1283(this);
    private final Map<class_1304, class_1799> armor = new EnumMap<>(class_1304.class);
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.health = method_6063();
    }

    public float getHealth() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    public float method_6063() {
        return 20.0f;
    }

    public boolean method_6012() {
        return false;
    }

    public class_1309 method_6065() {
        return attacker;
    }

    public int method_6117() {
        return lastAttackedTime;
    }

    public class_1283 method_6066() {
        return damageTracker;
    }

    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.getOrDefault(hand, class_1799.field_8037);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        armor.put(slot, stack);
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    /**
     * The host's damage: health falls, the attacker and the time of the hit are kept; at 0 health
     * every ALLOW_DEATH listener is asked, and only if all allow does the entity die.
     */
    public boolean hurt(class_1282 source, float amount) {
        if (!method_5805() || method_7325()) return false;
        if (source.method_5529() instanceof class_1309 living) {
            attacker = living;
            lastAttackedTime = field_6012;
        }
        damageTracker.onDamage(source);
        method_6033(health - amount);
        if (health <= 0 && ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
            method_6078(source);
        }
        return true;
    }

    /** Death: a non-player entity is removed from the world. */
    public void method_6078(class_1282 source) {
        if (!(this instanceof class_1657)) {
            method_31472();
        }
    }
}
