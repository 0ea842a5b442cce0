// Stand-in for Minecraft 1.20.1 net.minecraft.world.poi.PointOfInterest (intermediary net.minecraft.class_4156): members the mod uses only.
package net.minecraft;

public class class_4156 {
    private final class_2338 pos;
    private final class_6880<class_4158> type;
    private int freeTickets;

    public class_4156(class_2338 pos, class_6880<class_4158> type) {
        this.pos = pos.method_10062();
        this.type = type;
        this.freeTickets = type.comp_349().ticketCount();
    }

    // BlockPos getPos()
    public class_2338 getPos() { return pos; }
    // RegistryEntry getType()
    public class_6880<class_4158> getType() { return type; }
    // boolean hasSpace()
    public boolean hasSpace() { return freeTickets > 0; }
    // boolean isOccupied()
    public boolean isOccupied() { return freeTickets != type.comp_349().ticketCount(); }
    @Override public String toString() { return "PointOfInterest{" + type.method_40230().map(k -> k.method_29177().toString()).orElse("?") + " at " + pos + "}"; }
}
