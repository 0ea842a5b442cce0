// Stand-in for Minecraft 1.20.1 net.minecraft.util.hit.HitResult (intermediary net.minecraft.class_239): members the mod uses only.
package net.minecraft;

public abstract class class_239 {
    protected final class_243 pos;

    protected class_239(class_243 pos) { this.pos = pos; }

    // HitResult.Type getType()
    public abstract class_239.class_240 method_17783();
    // Vec3d getPos()
    public class_243 method_17784() { return pos; }

    /** Stand-in for net.minecraft.util.hit.HitResult$Type. */
    public enum class_240 {
        // MISS, BLOCK, ENTITY (ENTITY's name recalled, not in the tables)
        field_1333, field_1332, field_1331;
    }
}
