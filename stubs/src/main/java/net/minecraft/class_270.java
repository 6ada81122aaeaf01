// Stand-in for Minecraft's AbstractTeam (class_270).
package net.minecraft;

import java.util.Collection;

public abstract class class_270 {
    public abstract Collection<String> method_1204();
}
