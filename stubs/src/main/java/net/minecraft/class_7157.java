// Stand-in for Minecraft's CommandRegistryAccess (class_7157); nothing of it is called.
package net.minecraft;

public interface class_7157 {
}
