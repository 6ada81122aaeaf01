// Stand-in for Minecraft's Formatting (class_124).
package net.minecraft;

public enum class_124 {
    field_1061, // RED
    field_1078, // BLUE
    field_1060, // GREEN
    field_1054, // YELLOW
    field_1068, // WHITE
    field_1080  // GRAY
}
