// Stand-in for Minecraft 1.20.1 net.minecraft.sound.SoundEvents (intermediary net.minecraft.class_3417): members the mod uses only.
package net.minecraft;

/**
 * Only the sound events declared below are registered, where Minecraft's SoundEvents registers
 * every vanilla sound; they go into the registry in the order of these fields when this class is
 * first used.
 */
public class class_3417 {
    private static class_6880.class_6883<class_3414> registerReference(String id) {
        class_2960 identifier = new class_2960(id);
        return class_7923.field_41172.add(class_5321.method_29179(class_7924.field_41225, identifier), class_3414.method_47908(identifier));
    }
    private static class_3414 register(String id) { return registerReference(id).comp_349(); }
    private static class_3414 register(String id, float fixedRange) {
        class_2960 identifier = new class_2960(id);
        return class_2378.method_10230(class_7923.field_41172, identifier, class_3414.method_47909(identifier, fixedRange));
    }

    // SoundEvent ENTITY_SKELETON_STEP
    public static final class_3414 field_14548 = register("entity.skeleton.step");
    // SoundEvent ENTITY_ENDER_DRAGON_FLAP
    public static final class_3414 field_14550 = register("entity.ender_dragon.flap");
    // RegistryEntry.Reference BLOCK_NOTE_BLOCK_BASS
    public static final class_6880.class_6883<class_3414> field_14624 = registerReference("block.note_block.bass");
    // SoundEvent ENTITY_SKELETON_SHOOT
    public static final class_3414 field_14633 = register("entity.skeleton.shoot");
    // SoundEvent ENTITY_PLAYER_ATTACK_SWEEP
    public static final class_3414 field_14706 = register("entity.player.attack.sweep");
    // SoundEvent BLOCK_CHEST_LOCKED
    public static final class_3414 field_14731 = register("block.chest.locked");
    // SoundEvent ENTITY_WITCH_AMBIENT
    public static final class_3414 field_14736 = register("entity.witch.ambient");
    // SoundEvent ITEM_ARMOR_EQUIP_GOLD
    public static final class_3414 field_14761 = register("item.armor.equip_gold");
    // SoundEvent ENTITY_WITHER_SPAWN
    public static final class_3414 field_14792 = register("entity.wither.spawn");
    // SoundEvent ENTITY_LIGHTNING_BOLT_THUNDER
    public static final class_3414 field_14865 = register("entity.lightning_bolt.thunder", 10000.0f);
    // SoundEvent ENTITY_ENDERMAN_TELEPORT
    public static final class_3414 field_14879 = register("entity.enderman.teleport");
    // SoundEvent BLOCK_BEACON_POWER_SELECT
    public static final class_3414 field_14891 = register("block.beacon.power_select");
    // SoundEvent ITEM_TOTEM_USE
    public static final class_3414 field_14931 = register("item.totem.use");
    // SoundEvent ENTITY_ILLUSIONER_MIRROR_MOVE
    public static final class_3414 field_14941 = register("entity.illusioner.mirror_move");
    // SoundEvent ENTITY_WITHER_SKELETON_STEP
    public static final class_3414 field_14955 = register("entity.wither_skeleton.step");
    // SoundEvent ENTITY_ENDERMAN_STARE
    public static final class_3414 field_14967 = register("entity.enderman.stare");
    // SoundEvent ENTITY_BLAZE_SHOOT
    public static final class_3414 field_14970 = register("entity.blaze.shoot");
    // SoundEvent ITEM_TRIDENT_THROW
    public static final class_3414 field_15001 = register("item.trident.throw");
    // RegistryEntry.Reference UI_BUTTON_CLICK
    public static final class_6880.class_6883<class_3414> field_15015 = registerReference("ui.button.click");
    // SoundEvent ENTITY_WITCH_THROW
    public static final class_3414 field_15067 = register("entity.witch.throw");
    // SoundEvent ITEM_SHIELD_BLOCK
    public static final class_3414 field_15150 = register("item.shield.block");
    // SoundEvent ENTITY_ITEM_PICKUP
    public static final class_3414 field_15197 = register("entity.item.pickup");
    // SoundEvent ENTITY_ENDER_EYE_DEATH
    public static final class_3414 field_15210 = register("entity.ender_eye.death");
    // SoundEvent ENTITY_GENERIC_EAT
    public static final class_3414 field_20614 = register("entity.generic.eat");
    // SoundEvent ITEM_ARMOR_EQUIP_NETHERITE
    public static final class_3414 field_21866 = register("item.armor.equip_netherite");
    // SoundEvent BLOCK_NETHERITE_BLOCK_HIT
    public static final class_3414 field_21922 = register("block.netherite_block.hit");
    // SoundEvent BLOCK_RESPAWN_ANCHOR_CHARGE
    public static final class_3414 field_23116 = register("block.respawn_anchor.charge");
    // SoundEvent BLOCK_SCULK_BREAK
    public static final class_3414 field_37359 = register("block.sculk.break");
    // SoundEvent BLOCK_SCULK_SHRIEKER_SHRIEK
    public static final class_3414 field_38060 = register("block.sculk_shrieker.shriek");
    // SoundEvent ENTITY_WARDEN_EMERGE
    public static final class_3414 field_38067 = register("entity.warden.emerge");
    // SoundEvent ENTITY_WARDEN_HEARTBEAT
    public static final class_3414 field_38068 = register("entity.warden.heartbeat");
    // SoundEvent ENTITY_WARDEN_SONIC_BOOM
    public static final class_3414 field_38830 = register("entity.warden.sonic_boom");
    // SoundEvent ENTITY_WARDEN_SONIC_CHARGE
    public static final class_3414 field_38831 = register("entity.warden.sonic_charge");
}
