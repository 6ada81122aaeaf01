// Stand-in for Minecraft's HungerManager (class_1702): food level and exhaustion.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float exhaustion;

    public void method_7580(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    /** The host calls this when the player exerts itself, e.g. 0.1 for each attack it makes. */
    public void method_7583(float exhaustion) {
        this.exhaustion = Math.min(this.exhaustion + exhaustion, 40.0f);
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public float getExhaustion() {
        return exhaustion;
    }
}
