// Stand-in for Minecraft's DyeColor (class_1767).
package net.minecraft;

public enum class_1767 {
    field_7964, // RED
    field_7966, // BLUE
    field_7942, // GREEN
    field_7947, // YELLOW
    field_7952  // WHITE
}
