// Stand-in for Minecraft 1.20.1 net.minecraft.item.ArmorItem (intermediary net.minecraft.class_1738): members the mod uses only.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

public class class_1738 extends class_1792 implements class_5151 {
    private final class_1741 material;
    private final class_1738.class_8051 type;
    private final int protection;
    private final float toughness;
    private final float knockbackResistance;
    private final Multimap<class_1320, class_1322> modifiers;

    public class_1738(class_1741 material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        // The game's constructor also registers a dispenser behaviour that lets dispensers put
        // armour on entities; this one registers none.
        super(settings.method_7898(material.method_48402(type)));
        this.material = material;
        this.type = type;
        this.protection = material.method_48403(type);
        this.toughness = material.method_7700();
        this.knockbackResistance = material.method_24355();
        // one modifier id per armour piece, so pieces in different slots add up
        java.util.UUID id = java.util.UUID.nameUUIDFromBytes(("armor:" + type.method_48400()).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        // The game gives each armour type a fixed UUID; these are derived from the type name
        // instead, so they differ from the game's.
        builder.put(class_5134.field_23724, new class_1322(id, "Armor modifier", protection, class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23725, new class_1322(id, "Armor toughness", toughness, class_1322.class_1323.field_6328));
        if (knockbackResistance > 0) {
            builder.put(class_5134.field_23718, new class_1322(id, "Armor knockback resistance", knockbackResistance, class_1322.class_1323.field_6328));
        }
        this.modifiers = builder.build();
    }

    // ArmorMaterial getMaterial()
    public class_1741 method_7686() { return material; }
    // ArmorItem.Type getType()
    public class_1738.class_8051 method_48398() { return type; }
    // int getProtection()
    public int method_7687() { return protection; }
    // float getToughness()
    public float method_26353() { return toughness; }
    @Override
    public class_1304 method_7685() { return type.method_48399(); }
    @Override
    public int method_7837() { return material.method_7699(); }
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return method_48787(this, world, user, hand);
    }
    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        return slot == type.method_48399() ? modifiers : super.method_7844(slot);
    }

    /** Stand-in for net.minecraft.item.ArmorItem$Type. */
    public enum class_8051 {
        // HELMET
        field_41934(class_1304.field_6169, "helmet"),
        // CHESTPLATE
        field_41935(class_1304.field_6174, "chestplate"),
        // LEGGINGS
        field_41936(class_1304.field_6172, "leggings"),
        // BOOTS
        field_41937(class_1304.field_6166, "boots");

        private final class_1304 slot;
        private final String name;

        class_8051(class_1304 slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        // EquipmentSlot getEquipmentSlot()
        public class_1304 method_48399() { return slot; }
        // String getName()
        public String method_48400() { return name; }
    }
}
