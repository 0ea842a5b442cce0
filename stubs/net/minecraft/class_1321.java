// Stand-in for Minecraft 1.20.1 net.minecraft.entity.passive.TameableEntity (intermediary net.minecraft.class_1321): members the mod uses only.
package net.minecraft;

import java.util.UUID;

public abstract class class_1321 extends class_1429 implements class_6025 {
    /**
     * Tamed state comes from this UUID here; vanilla keeps a separate tamed flag in tracked data.
     */
    private UUID ownerUuid;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }

    // boolean isTamed()
    public boolean method_6181() { return ownerUuid != null; }
    // UUID getOwnerUuid() / setOwnerUuid(UUID)
    @Override
    public UUID method_6139() { return ownerUuid; }

    @Override
    public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        if (ownerUuid != null) p0.method_25927("Owner", ownerUuid);
    }

    @Override
    public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        ownerUuid = p0.method_25928("Owner") ? p0.method_25926("Owner") : null;
    }
}
