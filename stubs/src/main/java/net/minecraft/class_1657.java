// Stand-in for Minecraft's PlayerEntity (class_1657): name, inventory, abilities, hunger, stats.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    private final class_1702 hungerManager = new class_1702();
    private final Map<class_3445<?>, Integer> stats = new HashMap<>();
    public final class_1723 field_7498 = new class_1723();
    public class_1703 field_7512 = field_7498;

    public class_1657(class_1937 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    @Override
    public String method_5820() {
        return name;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public void method_7259(class_3445<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    /**
     * Messages are dropped here, while Minecraft shows them in chat or above the hotbar.
     */
    public void method_7353(class_2561 message, boolean overlay) {
    }

    public void method_7355() {
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(hand == class_1268.field_5810 ? 40 : inventory.selectedSlot);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5810 ? 40 : inventory.selectedSlot, stack);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        inventory.method_5447(slot.inventoryIndex, stack);
    }

    /** The host's melee attack: the attacker exerts itself (0.1 exhaustion) and the target is hurt. */
    public boolean attack(class_1309 target, float amount) {
        hungerManager.method_7583(0.1f);
        // The damage is the amount passed in, as is; Minecraft works it out from the attacker's
        // attack damage attribute and other modifiers.
        return target.hurt(new class_1282(this), amount);
    }

    /** The host's right click: the held item's use method, with this player and hand. */
    public class_1269 useItem(class_1268 hand) {
        return method_5998(hand).method_7909().method_7836(method_73183(), this, hand);
    }
}
