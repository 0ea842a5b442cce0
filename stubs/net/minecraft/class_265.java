// Stand-in for Minecraft 1.20.1 net.minecraft.util.shape.VoxelShape (intermediary net.minecraft.class_265): members the mod uses only.
package net.minecraft;

import java.util.List;

/** A shape as a list of boxes in block-local coordinates (0..1). */
public abstract class class_265 {
    private final List<class_238> boxes;

    protected class_265(List<class_238> boxes) { this.boxes = List.copyOf(boxes); }

    // boolean isEmpty()
    public boolean method_1110() { return boxes.isEmpty(); }
    // List getBoundingBoxes()
    public List<class_238> getBoundingBoxes() { return boxes; }

    // Box getBoundingBox(): the box around every part
    public class_238 getBoundingBox() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        double x0 = Double.MAX_VALUE, y0 = Double.MAX_VALUE, z0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y1 = -Double.MAX_VALUE, z1 = -Double.MAX_VALUE;
        for (class_238 b : boxes) {
            x0 = Math.min(x0, b.field_1323); y0 = Math.min(y0, b.field_1322); z0 = Math.min(z0, b.field_1321);
            x1 = Math.max(x1, b.field_1320); y1 = Math.max(y1, b.field_1325); z1 = Math.max(z1, b.field_1324);
        }
        return new class_238(x0, y0, z0, x1, y1, z1);
    }

    @Override public String toString() { return "VoxelShape" + boxes; }
}
