// Stand-in for Minecraft's ThrownItemEntity (class_3857): a projectile carrying an item. Each tick it
// moves by its velocity with drag and gravity, and calls the hit methods when its path enters a
// block that is not air or a living entity.
package net.minecraft;

import java.util.ArrayList;
import java.util.Random;

public abstract class class_3857 extends class_1297 implements class_3856 {
    private static final Random RANDOM = new Random();
    private class_1799 item;
    private class_1297 owner;

    public class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    public class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world, class_1799 stack) {
        this(type, owner.method_23317(), owner.getEyeY() - 0.1, owner.method_23321(), world, stack);
        this.owner = owner;
    }

    public class_3857(class_1299<? extends class_3857> type, double x, double y, double z, class_1937 world, class_1799 stack) {
        this(type, world);
        setPosition(x, y, z);
        method_16940(stack);
    }

    protected abstract class_1792 method_16942();

    public void method_16940(class_1799 stack) {
        this.item = new class_1799(stack.method_7909(), 1);
    }

    public class_1799 getItem() {
        return item == null ? new class_1799(method_16942()) : item;
    }

    public class_1297 method_24921() {
        return owner;
    }

    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double f = -Math.sin(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch));
        double g = -Math.sin(Math.toRadians(pitch + roll));
        double h = Math.cos(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch));
        double len = Math.sqrt(f * f + g * g + h * h);
        double spread = 0.0075 * divergence;
        double vx = (f / len + RANDOM.nextGaussian() * spread) * speed;
        double vy = (g / len + RANDOM.nextGaussian() * spread) * speed;
        double vz = (h / len + RANDOM.nextGaussian() * spread) * speed;
        class_243 sv = shooter.getVelocity();
        method_18800(vx + sv.field_1352, vy + (shooter.method_24828() ? 0 : sv.field_1351), vz + sv.field_1350);
    }

    protected void method_24920(class_3965 hit) {
    }

    protected void method_7454(class_3966 hit) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1937 world = method_73183();
        class_243 start = method_73189();
        class_243 v = getVelocity();
        int steps = Math.max(1, (int) Math.ceil(v.method_1022(new class_243(0, 0, 0)) / 0.05));
        class_2338 prev = method_24515();
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            double px = start.field_1352 + v.field_1352 * t, py = start.field_1351 + v.field_1351 * t, pz = start.field_1350 + v.field_1350 * t;
            for (class_1297 e : new ArrayList<>(world.getEntities())) {
                if (e != this && e != owner && e instanceof class_1309 living && living.method_5805() && !e.method_7325()
                        && e.method_5829().contains(px, py, pz)) {
                    move(px, py, pz);
                    method_7454(new class_3966(e));
                    return;
                }
            }
            class_2338 pos = new class_2338(class_3532.method_15357(px), class_3532.method_15357(py), class_3532.method_15357(pz));
            if (pos.equals(prev)) continue;
            if (!world.method_8320(pos).method_26215()) {
                move(px, py, pz);
                method_24920(new class_3965(pos, face(prev, pos)));
                return;
            }
            prev = pos;
        }
        move(start.field_1352 + v.field_1352, start.field_1351 + v.field_1351, start.field_1350 + v.field_1350);
        method_18800(v.field_1352 * 0.99, v.field_1351 * 0.99 - 0.03, v.field_1350 * 0.99);
        if (method_23318() < world.method_31607() - 64) method_31472();
    }

    /** The face of the entered block that looks back towards the block the path came from. */
    private static class_2350 face(class_2338 from, class_2338 to) {
        if (to.method_10264() != from.method_10264()) return to.method_10264() < from.method_10264() ? class_2350.field_11036 : class_2350.field_11033;
        if (to.method_10263() != from.method_10263()) return to.method_10263() > from.method_10263() ? class_2350.field_11039 : class_2350.field_11034;
        return to.method_10260() > from.method_10260() ? class_2350.field_11043 : class_2350.field_11035;
    }
}
