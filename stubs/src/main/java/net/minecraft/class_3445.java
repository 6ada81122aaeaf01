// Stand-in for Minecraft's Stat (class_3445).
package net.minecraft;

public class class_3445<T> {
    private final String type;
    private final T value;

    class_3445(String type, T value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        return type + ":" + value;
    }
}
