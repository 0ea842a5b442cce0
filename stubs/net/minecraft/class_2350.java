// Stand-in for Minecraft 1.20.1 net.minecraft.util.math.Direction (intermediary net.minecraft.class_2350): members the mod uses only.
package net.minecraft;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

public enum class_2350 implements class_3542 {
    // DOWN, UP, NORTH, SOUTH, WEST, EAST (Minecraft's id order)
    field_11033("down", 0, -1, 0, 1, -1), field_11036("up", 0, 1, 0, 0, -1), field_11043("north", 0, 0, -1, 3, 2),
    field_11035("south", 0, 0, 1, 2, 0), field_11039("west", -1, 0, 0, 5, 1), field_11034("east", 1, 0, 0, 4, 3);

    private final String name;
    private final int dx, dy, dz, opposite, horizontal;

    class_2350(String name, int dx, int dy, int dz, int opposite, int horizontal) {
        this.name = name; this.dx = dx; this.dy = dy; this.dz = dz; this.opposite = opposite; this.horizontal = horizontal;
    }

    // int getId()
    public int method_10146() { return ordinal(); }
    // int getHorizontal(): 0 south, 1 west, 2 north, 3 east; -1 for up and down
    public int method_10161() { return horizontal; }
    // int getOffsetX()
    public int method_10148() { return dx; }
    // int getOffsetY()
    public int method_10164() { return dy; }
    // int getOffsetZ()
    public int method_10165() { return dz; }
    // Vec3i getVector()
    public class_2382 method_10163() { return new class_2382(dx, dy, dz); }
    // Direction getOpposite()
    public class_2350 method_10153() { return values()[opposite]; }
    // Direction.Axis getAxis()
    public class_2350.class_2351 method_10166() { return dx != 0 ? class_2351.field_11048 : dy != 0 ? class_2351.field_11052 : class_2351.field_11051; }
    // Direction rotateYClockwise()
    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034; case field_11034 -> field_11035; case field_11035 -> field_11039; case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }
    // Direction rotateYCounterclockwise()
    public class_2350 method_10160() {
        return switch (this) {
            case field_11043 -> field_11039; case field_11039 -> field_11035; case field_11035 -> field_11034; case field_11034 -> field_11043;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }
    // String getName()
    public String method_10151() { return name; }
    // Direction byId(int)
    public static class_2350 method_10143(int id) { return values()[Math.floorMod(id, 6)]; }
    // Direction fromHorizontal(int)
    public static class_2350 method_10139(int index) {
        // Negative indices wrap with floorMod here, so -1 gives east (index 3). Minecraft takes
        // the absolute value of index % 4, so -1 gives west there.
        return switch (Math.floorMod(index, 4)) { case 0 -> field_11035; case 1 -> field_11039; case 2 -> field_11043; default -> field_11034; };
    }
    // Direction fromRotation(double): the horizontal direction of a yaw in degrees
    public static class_2350 method_10150(double yaw) { return method_10139(class_3532.method_15357(yaw / 90.0 + 0.5) & 3); }
    // Direction byName(String)
    public static class_2350 method_10168(String name) {
        for (class_2350 d : values()) if (d.name.equals(name)) return d;
        return null;
    }
    @Override public String method_15434() { return name; }
    @Override public String toString() { return name; }

    /** Stand-in for net.minecraft.util.math.Direction$Axis. */
    public enum class_2351 implements class_3542, Predicate<class_2350> {
        field_11048("x"), field_11052("y"), field_11051("z");

        private final String name;

        class_2351(String name) { this.name = name; }

        // boolean isVertical()
        public boolean method_10178() { return this == field_11052; }
        // boolean isHorizontal()
        public boolean method_10179() { return this != field_11052; }
        // int choose(int,int,int)
        public int method_10173(int x, int y, int z) { return this == field_11048 ? x : this == field_11052 ? y : z; }
        // double choose(double,double,double)
        public double method_10172(double x, double y, double z) { return this == field_11048 ? x : this == field_11052 ? y : z; }
        @Override public boolean test(class_2350 d) { return d != null && d.method_10166() == this; }
        @Override public String method_15434() { return name; }
        @Override public String toString() { return name; }
    }

    /** Stand-in for net.minecraft.util.math.Direction$Type. */
    public enum class_2353 implements Iterable<class_2350>, Predicate<class_2350> {
        // HORIZONTAL (north, east, south, west), VERTICAL (up, down)
        field_11062(List.of(field_11043, field_11034, field_11035, field_11039)), field_11064(List.of(field_11036, field_11033));

        private final List<class_2350> facings;

        class_2353(List<class_2350> facings) { this.facings = facings; }

        // Direction random(Random)
        public class_2350 method_10183(class_5819 p0) { return facings.get(p0.method_43048(facings.size())); }
        // Stream stream()
        public Stream<class_2350> method_29716() { return facings.stream(); }
        @Override public boolean test(class_2350 d) { return facings.contains(d); }
        @Override public Iterator<class_2350> iterator() { return facings.iterator(); }
    }
}
