// Stand-in for Minecraft's EquipmentSlot (class_1304): the armour slots, with their player inventory index.
package net.minecraft;

public enum class_1304 {
    field_6169(39), // HEAD
    field_6174(38), // CHEST
    field_6172(37), // LEGS
    field_6166(36); // FEET

    final int inventoryIndex;

    class_1304(int inventoryIndex) {
        this.inventoryIndex = inventoryIndex;
    }
}
