// Stand-in for Minecraft 1.20.1 net.minecraft.util.shape.VoxelShapes (intermediary net.minecraft.class_259): members the mod uses only.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
    private static final class_265 EMPTY = new class_265(List.of()) {};
    private static final class_265 FULL_CUBE = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1))) {};

    private class_259() {}

    // VoxelShape empty()
    public static class_265 method_1073() { return EMPTY; }
    // VoxelShape fullCube()
    public static class_265 method_1077() { return FULL_CUBE; }
    // VoxelShape cuboid(double,double,double,double,double,double)
    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 > x2 || y1 > y2 || z1 > z2) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        // Only an exactly zero extent gives the empty shape here, while Minecraft also treats an
        // extent below about 1.0E-7 as empty.
        if (x1 == x2 || y1 == y2 || z1 == z2) return EMPTY;
        if (x1 == 0 && y1 == 0 && z1 == 0 && x2 == 1 && y2 == 1 && z2 == 1) return FULL_CUBE;
        return new class_265(List.of(new class_238(x1, y1, z1, x2, y2, z2))) {};
    }
    // VoxelShape union(VoxelShape,VoxelShape)
    public static class_265 method_1084(class_265 p0, class_265 p1) {
        if (p0.method_1110()) return p1;
        if (p1.method_1110()) return p0;
        // The union just joins the two box lists, so overlapping boxes stay separate, unlike
        // Minecraft, which merges both shapes into one simplified voxel shape.
        List<class_238> boxes = new ArrayList<>(p0.getBoundingBoxes());
        boxes.addAll(p1.getBoundingBoxes());
        return new class_265(boxes) {};
    }

    /** Whether the shape covers the whole block. */
    static boolean isFullCube(class_265 shape) {
        if (shape == FULL_CUBE) return true;
        for (class_238 b : shape.getBoundingBoxes()) {
            if (b.field_1323 <= 0 && b.field_1322 <= 0 && b.field_1321 <= 0 && b.field_1320 >= 1 && b.field_1325 >= 1 && b.field_1324 >= 1) return true;
        }
        return false;
    }
}
