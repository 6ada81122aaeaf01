// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): commands go to the integrated server.
package net.minecraft;

public class class_634 {
    private final class_3222 serverPlayer;

    class_634(class_3222 serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public void method_45730(String command) {
        serverPlayer.getServer().method_3734().method_44252(serverPlayer.method_64396(), command);
    }
}
