// Stand-in for Minecraft 1.20.1 net.minecraft.entity.EquipmentSlot (intermediary net.minecraft.class_1304): members the mod uses only.
package net.minecraft;

public enum class_1304 {
    // MAINHAND
    field_6173(class_1304.class_1305.field_6177, 0),
    // OFFHAND
    field_6171(class_1304.class_1305.field_6177, 1),
    // FEET
    field_6166(class_1304.class_1305.field_6178, 0),
    // LEGS
    field_6172(class_1304.class_1305.field_6178, 1),
    // CHEST
    field_6174(class_1304.class_1305.field_6178, 2),
    // HEAD
    field_6169(class_1304.class_1305.field_6178, 3);

    private final class_1304.class_1305 type;
    private final int entityId;
    class_1304(class_1304.class_1305 type, int entityId) {
        this.type = type;
        this.entityId = entityId;
    }

    // EquipmentSlot.Type getType()
    public class_1304.class_1305 method_5925() { return type; }
    // int getEntitySlotId(): index within its type (hands 0-1, armor 0-3 from feet)
    public int method_5927() { return entityId; }
    // boolean isArmorSlot()
    public boolean method_46643() { return type == class_1304.class_1305.field_6178; }

    /** Stand-in for net.minecraft.entity.EquipmentSlot$Type. */
    public enum class_1305 {
        // HAND
        field_6177,
        // ARMOR
        field_6178;
    }
}
