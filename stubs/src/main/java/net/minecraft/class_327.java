// Stand-in for Minecraft's TextRenderer (class_327): 6 pixels per ASCII character, 9 for others.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        int width = 0;
        for (char c : text.replaceAll("§.", "").toCharArray()) {
            width += c < 128 ? 6 : 9;
        }
        return width;
    }
}
