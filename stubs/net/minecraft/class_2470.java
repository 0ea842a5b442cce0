// Stand-in for Minecraft 1.20.1 net.minecraft.util.BlockRotation (intermediary net.minecraft.class_2470): members the mod uses only.
package net.minecraft;

public enum class_2470 implements class_3542 {
    // NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90
    field_11467("none"), field_11463("clockwise_90"), field_11464("180"), field_11465("counterclockwise_90");

    private final String id;

    class_2470(String id) { this.id = id; }

    // BlockRotation rotate(BlockRotation)
    public class_2470 method_10501(class_2470 other) { return values()[(ordinal() + other.ordinal()) % 4]; }
    // Direction rotate(Direction): vertical directions stay
    public class_2350 method_10503(class_2350 p0) {
        if (p0.method_10166() == class_2350.class_2351.field_11052) return p0;
        return switch (this) {
            case field_11463 -> p0.method_10170();
            case field_11464 -> p0.method_10153();
            case field_11465 -> p0.method_10160();
            default -> p0;
        };
    }
    // int rotate(int,int): a rotation index out of fullTurn steps
    public int method_10502(int rotation, int fullTurn) {
        return switch (this) {
            case field_11463 -> (rotation + fullTurn / 4) % fullTurn;
            case field_11464 -> (rotation + fullTurn / 2) % fullTurn;
            case field_11465 -> (rotation + fullTurn * 3 / 4) % fullTurn;
            default -> rotation;
        };
    }
    @Override public String method_15434() { return id; }
}
