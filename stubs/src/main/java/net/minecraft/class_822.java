// Stand-in for Minecraft's BeaconBlockEntityRenderer (class_822): its static beam submission.
package net.minecraft;

public class class_822 {
    private static void method_3543(class_4587 matrices, class_11659 queue, float scale, float rotationDegrees, int minHeight, int maxHeight, int color) {
        double[] t = matrices.translation();
        queue.beams.add(new class_11659.Beam(t[0], t[1] + minHeight, t[2], maxHeight - minHeight, color));
    }
}
