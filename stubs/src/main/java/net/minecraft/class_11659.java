// Stand-in for Minecraft's OrderedRenderCommandQueue (class_11659): records the beacon beams submitted.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11659 {
    /** Position relative to the camera, as the matrix stack held it. */
    public record Beam(double x, double y, double z, int height, int color) {
    }

    public final List<Beam> beams = new ArrayList<>();
}
