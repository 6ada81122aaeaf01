// Stand-in for Minecraft's Box (class_238).
package net.minecraft;

public class class_238 {
    public final double field_1323;
    public final double field_1322;
    public final double field_1321;
    public final double field_1320;
    public final double field_1325;
    public final double field_1324;

    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.field_1323 = minX;
        this.field_1322 = minY;
        this.field_1321 = minZ;
        this.field_1320 = maxX;
        this.field_1325 = maxY;
        this.field_1324 = maxZ;
    }

    /**
     * The max edges count as inside here, unlike Minecraft's Box, where each max bound is
     * exclusive.
     */
    public boolean contains(double x, double y, double z) {
        return x >= field_1323 && x <= field_1320 && y >= field_1322 && y <= field_1325 && z >= field_1321 && z <= field_1324;
    }
}
