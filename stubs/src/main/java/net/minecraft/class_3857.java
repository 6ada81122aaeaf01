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
        // The first living entity (not the owner) the path passes through, at fraction hitT of the move.
        int steps = Math.max(1, (int) Math.ceil(v.method_1022(new class_243(0, 0, 0)) / 0.05));
        class_1297 hitEntity = null;
        double hitT = 2;
        for (int i = 1; i <= steps && hitEntity == null; i++) {
            double t = (double) i / steps;
            for (class_1297 e : new ArrayList<>(world.getEntities())) {
                if (e != this && e != owner && e instanceof class_1309 living && living.method_5805() && !e.method_7325()
                        && e.method_5829().contains(start.field_1352 + v.field_1352 * t, start.field_1351 + v.field_1351 * t, start.field_1350 + v.field_1350 * t)) {
                    hitEntity = e;
                    hitT = t;
                    break;
                }
            }
        }
        // The blocks the path enters, in order, each through one face: the first that is not air is hit.
        double[] p = {start.field_1352, start.field_1351, start.field_1350};
        double[] d = {v.field_1352, v.field_1351, v.field_1350};
        int[] b = {class_3532.method_15357(p[0]), class_3532.method_15357(p[1]), class_3532.method_15357(p[2])};
        double[] next = new double[3];
        for (int a = 0; a < 3; a++) {
            next[a] = d[a] > 0 ? (b[a] + 1 - p[a]) / d[a] : d[a] < 0 ? (b[a] - p[a]) / d[a] : Double.POSITIVE_INFINITY;
        }
        while (true) {
            int a = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            double t = next[a];
            if (t > 1 || t >= hitT) break;
            b[a] += d[a] > 0 ? 1 : -1;
            next[a] += Math.abs(1 / d[a]);
            class_2338 pos = new class_2338(b[0], b[1], b[2]);
            if (!world.method_8320(pos).method_26215()) {
                move(p[0] + d[0] * t, p[1] + d[1] * t, p[2] + d[2] * t);
                method_24920(new class_3965(pos, FACES[a][d[a] > 0 ? 0 : 1]));
                return;
            }
        }
        if (hitEntity != null) {
            move(p[0] + d[0] * hitT, p[1] + d[1] * hitT, p[2] + d[2] * hitT);
            method_7454(new class_3966(hitEntity));
            return;
        }
        move(p[0] + d[0], p[1] + d[1], p[2] + d[2]);
        method_18800(d[0] * 0.99, d[1] * 0.99 - 0.03, d[2] * 0.99);
        if (method_23318() < world.method_31607() - 64) method_31472();
    }

    /** By axis, the face a block is entered through when moving up that axis, then down it. */
    private static final class_2350[][] FACES = {
            {class_2350.field_11039, class_2350.field_11034}, // x: west, east
            {class_2350.field_11033, class_2350.field_11036}, // y: down, up
            {class_2350.field_11043, class_2350.field_11035}}; // z: north, south
}
