// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): commands go to the integrated server.
package net.minecraft;

public class class_634 {
    private final class_3222 serverPlayer;

    class_634(class_3222 serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public void method_45730(String command) {
        serverPlayer.getServer().runCommand(serverPlayer, command);
    }
}
