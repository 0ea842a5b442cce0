// Stand-in for Minecraft 1.20.1 net.minecraft.util.BlockMirror (intermediary net.minecraft.class_2415): members the mod uses only.
package net.minecraft;

public enum class_2415 implements class_3542 {
    // NONE, LEFT_RIGHT (mirrors along z), FRONT_BACK (mirrors along x)
    field_11302("none"), field_11300("left_right"), field_11301("front_back");

    private final String id;

    class_2415(String id) { this.id = id; }

    // BlockRotation getRotation(Direction)
    public class_2470 method_10345(class_2350 p0) {
        class_2350.class_2351 axis = p0.method_10166();
        return (this == field_11300 && axis == class_2350.class_2351.field_11051) || (this == field_11301 && axis == class_2350.class_2351.field_11048)
                ? class_2470.field_11464 : class_2470.field_11467;
    }
    // Direction apply(Direction)
    public class_2350 method_10343(class_2350 d) {
        if (this == field_11301 && d.method_10166() == class_2350.class_2351.field_11048) return d.method_10153();
        if (this == field_11300 && d.method_10166() == class_2350.class_2351.field_11051) return d.method_10153();
        return d;
    }
    @Override public String method_15434() { return id; }
}
