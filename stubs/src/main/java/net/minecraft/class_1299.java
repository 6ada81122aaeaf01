// Stand-in for Minecraft's EntityType (class_1299), its Builder (class_1300) and EntityFactory (class_4049).
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> PLAYER = new class_1299<>(null, "player", 0.6f, 1.8f);
    public static final class_1299<class_1542> ITEM = new class_1299<>(null, "item", 0.25f, 0.25f);
    public static final class_1299<class_1309> ZOMBIE = new class_1299<>(class_1309::new, "zombie", 0.6f, 1.95f);

    private final class_4049<T> factory;
    private final String name;
    final float width;
    final float height;

    private class_1299(class_4049<T> factory, String name, float width, float height) {
        this.factory = factory;
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public T create(class_1937 world) {
        return factory.create(this, world);
    }

    public String getName() {
        return name;
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group is ignored here, while Minecraft keeps it on the built type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The range here, and the interval below, are ignored, while Minecraft stores both on the
         * built type.
         */
        public class_1300<T> method_27299(int range) {
            return this;
        }

        public class_1300<T> method_27300(int interval) {
            return this;
        }

        /**
         * The name becomes the key's full id, namespace:path, while the built-in types above use a
         * bare path.
         */
        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, key.getValue().toString(), width, height);
        }
    }
}
