// Stand-in for Minecraft's ItemStack (class_1799): an item and a count.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    /**
     * The stub keeps only an item and a count, while vanilla stacks also carry data components.
     */
    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(item, count);
    }

    public void method_7933(int amount) {
        if (this != field_8037) count += amount;
    }

    public void method_7934(int amount) {
        method_7933(-amount);
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
