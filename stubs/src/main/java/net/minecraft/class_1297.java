// Stand-in for Minecraft's Entity (class_1297): position, velocity, bounding box and the states the
// host works out from the blocks around it.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw;
    private float pitch;
    private boolean removed;

    public int field_6012;
    public boolean field_6037;
    public double field_6038;
    public double field_5971;
    public double field_5989;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> getType() {
        return type;
    }

    public UUID method_5667() {
        return uuid;
    }

    /**
     * Plain text of the type's name here, such as "zombie". Minecraft uses a custom name if one is
     * set, and otherwise the translated name of the type.
     */
    public class_2561 method_5477() {
        return class_2561.method_43470(type.getName());
    }

    public String method_5820() {
        return uuid.toString();
    }

    public class_2338 method_24515() {
        return new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
    }

    public class_238 method_5829() {
        double w = type.width / 2;
        return new class_238(x - w, y, z - w, x + w, y + type.height, z + w);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /**
     * Uses 0.9 of the height for every type, whereas Minecraft gives each entity type its own eye
     * height.
     */
    public double getEyeY() {
        return y + type.height * 0.9;
    }

    public class_243 method_73189() {
        return new class_243(x, y, z);
    }

    public class_1937 method_73183() {
        return world;
    }

    /** Moves the entity without interpolation, as spawning and teleporting do. */
    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.field_6038 = x;
        this.field_5971 = y;
        this.field_5989 = z;
    }

    /** Moves the entity along its path; the last-tick position stays for interpolation. */
    void move(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5859(double x, double y, double z) {
        setPosition(x, y, z);
    }

    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    public class_243 getVelocity() {
        return velocity;
    }

    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public float method_17682() {
        return type.height;
    }

    public boolean method_5799() {
        return touches(class_2246.field_10382);
    }

    public boolean method_5771() {
        return touches(class_2246.field_10164);
    }

    /**
     * Checked anew on each call. The scan covers every block the box overlaps, shrunk by 0.001 so
     * that a face lying exactly on a block edge doesn't reach into the next block; for example, a
     * box with max x of 10.0 checks up to block 9 only. Minecraft instead tests fluid states and
     * keeps the result in a flag that its tick updates.
     */
    private boolean touches(class_2248 block) {
        class_238 box = method_5829();
        for (int bx = class_3532.method_15357(box.field_1323 + 0.001); bx <= class_3532.method_15357(box.field_1320 - 0.001); bx++)
            for (int by = class_3532.method_15357(box.field_1322 + 0.001); by <= class_3532.method_15357(box.field_1325 - 0.001); by++)
                for (int bz = class_3532.method_15357(box.field_1321 + 0.001); bz <= class_3532.method_15357(box.field_1324 - 0.001); bz++)
                    if (world.method_8320(new class_2338(bx, by, bz)).method_27852(block)) return true;
        return false;
    }

    /** On ground: the feet rest on the top face of a block with a collision shape under the box. */
    public boolean method_24828() {
        // Worked out from the blocks on each call, whereas Minecraft stores this flag when the
        // entity moves. Only a y in (by + 0.95, by + 1.05] passes: y 64.0 checks block 63, while y
        // 64.5 gives false at once.
        int by = class_3532.method_15357(y - 0.05);
        if (y - by <= 0.95) return false;
        class_238 box = method_5829();
        for (int bx = class_3532.method_15357(box.field_1323 + 0.001); bx <= class_3532.method_15357(box.field_1320 - 0.001); bx++)
            for (int bz = class_3532.method_15357(box.field_1321 + 0.001); bz <= class_3532.method_15357(box.field_1324 - 0.001); bz++) {
                class_2338 pos = new class_2338(bx, by, bz);
                if (!world.method_8320(pos).method_26220(world, pos).method_1110()) return true;
            }
        return false;
    }

    /**
     * No entity here is ever a spectator, unlike a player in spectator mode in Minecraft.
     */
    public boolean method_7325() {
        return false;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_5646() {
    }

    public void method_31472() {
        removed = true;
        world.removeEntity(this);
    }

    /** One server tick: remembers where it was (for interpolation) and ages. */
    public void method_5773() {
        // Only the last-tick position and the age change here; Minecraft's tick also runs
        // movement, fluid and fire handling.
        field_6038 = x;
        field_5971 = y;
        field_5989 = z;
        field_6012++;
    }
}
