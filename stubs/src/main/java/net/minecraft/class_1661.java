// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots, armour at 36-39, offhand at 40.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] slots = new class_1799[41];
    /** The hotbar slot (0-8) held in the main hand. */
    public int selectedSlot;

    public class_1661() {
        method_5448();
    }

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    public void method_5448() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    public void method_5431() {
    }

    /** Drops everything; the stand-in world keeps no dropped items, so the inventory is just emptied. */
    public void method_7388() {
        method_5448();
    }

    /** Merges into main-slot stacks of the same item up to its max count, then fills empty main slots. */
    public boolean method_7394(class_1799 stack) {
        int max = stack.method_7909().getMaxCount();
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 slot = slots[i];
            if (!slot.method_7960() && slot.method_31574(stack.method_7909()) && slot.method_7947() < max) {
                int moved = Math.min(max - slot.method_7947(), stack.method_7947());
                slot.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (slots[i].method_7960()) {
                slots[i] = stack.method_7972();
                stack.method_7934(stack.method_7947());
            }
        }
        return stack.method_7960();
    }
}
