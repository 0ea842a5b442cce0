// Stand-in for Minecraft 1.20.1 net.minecraft.item.Items (intermediary net.minecraft.class_1802): members the mod uses only.
package net.minecraft;

/**
 * The vanilla items the mod and the stand-in name, registered in Registries.ITEM under their minecraft ids,
 * a few common materials by id only, and a BlockItem for every vanilla block that has none yet.
 */
public class class_1802 {
    // leather and netherite armour materials (declared first: the armour pieces below need them)
    private static final class_1741 LEATHER = armorMaterial("leather", 5, new int[] {1, 3, 2, 1}, 15, 0.0f, 0.0f, "leather", "item.armor.equip_leather");
    private static final class_1741 NETHERITE = armorMaterial("netherite", 37, new int[] {3, 8, 6, 3}, 15, 3.0f, 0.1f, "netherite_ingot", "item.armor.equip_netherite");
    // Item AIR
    public static final class_1792 field_8162 = register("air", new class_1747(class_2246.field_10124, new class_1792.class_1793()));
    // Item LIGHTNING_ROD (its block is not in the stand-in, so a plain item)
    public static final class_1792 field_27051 = register("lightning_rod", plain());
    // Item TIPPED_ARROW
    public static final class_1792 field_8087 = register("tipped_arrow", new class_1744(new class_1792.class_1793()));
    // Item ARROW
    public static final class_1792 field_8107 = register("arrow", new class_1744(new class_1792.class_1793()));
    // Item BOW
    public static final class_1792 field_8102 = register("bow", new class_1753(new class_1792.class_1793().method_7895(384)));
    // Item NETHER_STAR
    public static final class_1792 field_8137 = register("nether_star", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
    // Item OBSIDIAN
    public static final class_1792 field_8281 = register("obsidian", new class_1747(class_2246.field_10540, new class_1792.class_1793()));
    // Item IRON_SWORD
    public static final class_1792 field_8371 = register("iron_sword", new class_1829(class_1834.field_8923, 3, -2.4f, new class_1792.class_1793()));
    // Item SPLASH_POTION
    public static final class_1792 field_8436 = register("splash_potion", new class_1792(new class_1792.class_1793().method_7889(1)));
    // Item IRON_AXE
    public static final class_1792 field_8475 = register("iron_axe", new class_1743(class_1834.field_8923, 6.0f, -3.1f, new class_1792.class_1793()));
    // Item BOOK: enchantable one at a time
    public static final class_1792 field_8529 = register("book", new class_1792(new class_1792.class_1793()) {
        @Override public boolean method_7870(class_1799 stack) { return stack.method_7947() == 1; }
        @Override public int method_7837() { return 1; }
    });
    // Item ENCHANTED_BOOK
    public static final class_1792 field_8598 = register("enchanted_book", new class_1772(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8907)));
    // Item REDSTONE_TORCH
    public static final class_1792 field_8530 = register("redstone_torch", new class_1747(class_2246.field_10523, new class_1792.class_1793()));
    // Item TRIDENT
    public static final class_1792 field_8547 = register("trident", new class_1792(new class_1792.class_1793().method_7895(250)));
    // Item LEATHER_CHESTPLATE
    public static final class_1792 field_8577 = register("leather_chestplate", new DyeableArmor(class_1738.class_8051.field_41935));
    // Item BONE
    public static final class_1792 field_8606 = register("bone", plain());
    // Item ENDER_PEARL
    public static final class_1792 field_8634 = register("ender_pearl", new class_1792(new class_1792.class_1793().method_7889(16)));
    // Item GOLD_INGOT
    public static final class_1792 field_8695 = register("gold_ingot", plain());
    // Item IRON_BLOCK (its block is not in the stand-in, so a plain item)
    public static final class_1792 field_8773 = register("iron_block", plain());
    // Item FIRE_CHARGE
    public static final class_1792 field_8814 = register("fire_charge", plain());
    // Item ELYTRA
    public static final class_1792 field_8833 = register("elytra", new class_1792(new class_1792.class_1793().method_7895(432).method_7894(class_1814.field_8907)));

    static {
        for (String id : new String[] {"iron_ingot", "netherite_ingot", "netherite_scrap", "diamond", "emerald", "gold_nugget",
                "iron_nugget", "string", "gunpowder", "rotten_flesh", "coal", "leather", "feather", "flint", "redstone",
                "lapis_lazuli", "spider_eye", "ender_eye", "blaze_rod", "ghast_tear", "paper", "stick", "spectral_arrow",
                "firework_rocket", "experience_bottle", "name_tag", "saddle", "amethyst_shard", "echo_shard"}) {
            register(id, plain());
        }
        register("bread", new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(5).method_19237(0.6f).method_19242())));
        register("golden_apple", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8903)
                .method_19265(new class_4174.class_4175().method_19238(4).method_19237(1.2f).method_19240().method_19242())));
        register("potion", new class_1792(new class_1792.class_1793().method_7889(1)));
        register("quartz", plain());
        register("enchanted_golden_apple", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8904)
                .method_19265(new class_4174.class_4175().method_19238(4).method_19237(1.2f).method_19240().method_19242())) {
            @Override public boolean method_7886(class_1799 stack) { return true; }
        });
        register("golden_sword", new class_1829(class_1834.field_8929, 3, -2.4f, new class_1792.class_1793()));
        register("golden_axe", new class_1743(class_1834.field_8929, 6.0f, -3.0f, new class_1792.class_1793()));
        // a pickaxe: a mining tool for the blocks of mineable/pickaxe
        register("iron_pickaxe", new class_1766(1.0f, -2.8f, class_1834.field_8923, class_3481.field_33715, new class_1792.class_1793()));
        register("netherite_sword", new class_1829(class_1834.field_22033, 3, -2.4f, new class_1792.class_1793().method_24359()));
        register("netherite_axe", new class_1743(class_1834.field_22033, 5.0f, -3.0f, new class_1792.class_1793().method_24359()));
        for (class_1738.class_8051 type : class_1738.class_8051.values()) {
            register("netherite_" + type.method_48400(), new class_1738(NETHERITE, type, new class_1792.class_1793().method_24359()));
        }
        register("leather_helmet", new DyeableArmor(class_1738.class_8051.field_41934));
        register("leather_leggings", new DyeableArmor(class_1738.class_8051.field_41936));
        register("leather_boots", new DyeableArmor(class_1738.class_8051.field_41937));
        registerBlockItems();
    }

    private static class_1792 plain() { return new class_1792(new class_1792.class_1793()); }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_1792.registry(), new class_2960("minecraft", path), item);
    }

    /** A BlockItem for each vanilla block that has no item yet, except the ones the game gives none. */
    private static void registerBlockItems() {
        java.util.Set<String> none = java.util.Set.of("air", "cave_air", "void_air", "water", "lava", "fire", "soul_fire",
                "wall_torch", "soul_wall_torch", "redstone_wall_torch", "redstone_wire", "piston_head", "moving_piston");
        java.util.List<class_2248> blocks = new java.util.ArrayList<>();
        for (Object block : class_7923.field_41175) blocks.add((class_2248) block);
        for (class_2248 block : blocks) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            if (id == null || !id.method_12836().equals("minecraft") || none.contains(id.method_12832())) continue;
            if (class_1792.field_8003.containsKey(block) || class_1792.registry().method_10250(id)) continue;
            register(id.method_12832(), new class_1747(block, new class_1792.class_1793()));
        }
    }

    /** Leather armour: dyeable, protection 1/3/2/1, 5 x the per-slot durability base. */
    private static final class DyeableArmor extends class_1738 implements class_1768 {
        DyeableArmor(class_1738.class_8051 type) { super(LEATHER, type, new class_1792.class_1793()); }
    }

    /** An armour material: durability = multiplier x the per-slot base (helmet 11, chest 16, legs 15, boots 13). */
    private static class_1741 armorMaterial(String name, int durabilityMultiplier, int[] protection, int enchantability,
            float toughness, float knockbackResistance, String repairItem, String equipSound) {
        return new class_1741() {
            @Override public int method_48402(class_1738.class_8051 type) { return durabilityMultiplier * new int[] {11, 16, 15, 13}[type.ordinal()]; }
            @Override public int method_48403(class_1738.class_8051 type) { return protection[type.ordinal()]; }
            @Override public int method_7699() { return enchantability; }
            @Override public class_3414 method_7698() {
                return (class_3414) class_7923.field_41172.method_10223(new class_2960("minecraft", equipSound));
            }
            @Override public class_1856 method_7695() {
                class_1792 item = class_1792.registry().method_10223(new class_2960("minecraft", repairItem));
                return item == null || item == field_8162 ? class_1856.field_9017 : class_1856.method_8091(item);
            }
            @Override public String method_7694() { return name; }
            @Override public float method_7700() { return toughness; }
            @Override public float method_24355() { return knockbackResistance; }
        };
    }
}
