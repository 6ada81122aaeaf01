// Stand-in for Minecraft's GameMode (class_1934).
package net.minecraft;

public enum class_1934 {
    field_9215, // SURVIVAL
    field_9219  // SPECTATOR
}
