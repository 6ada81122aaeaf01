// Stand-in for Minecraft's DamageTracker (class_1283): remembers the last hit for the death message.
package net.minecraft;

public class class_1283 {
    private final class_1309 entity;
    private class_1282 lastSource;

    class_1283(class_1309 entity) {
        this.entity = entity;
    }

    void onDamage(class_1282 source) {
        this.lastSource = source;
    }

    public class_2561 method_5548() {
        String name = entity.method_5477().getString();
        class_1297 attacker = lastSource == null ? null : lastSource.method_5529();
        return class_2561.method_43470(attacker == null ? name + " died"
                : name + " was slain by " + attacker.method_5477().getString());
    }
}
