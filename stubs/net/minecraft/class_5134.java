// Stand-in for Minecraft 1.20.1 net.minecraft.entity.attribute.EntityAttributes (intermediary net.minecraft.class_5134): members the mod uses only.
package net.minecraft;

public class class_5134 {
    // EntityAttribute GENERIC_MAX_HEALTH
    public static final class_1320 field_23716 = make("generic.max_health", 20.0, 1.0, 1024.0).method_26829(true);
    // EntityAttribute GENERIC_FOLLOW_RANGE
    public static final class_1320 field_23717 = make("generic.follow_range", 32.0, 0.0, 2048.0);
    // EntityAttribute GENERIC_KNOCKBACK_RESISTANCE
    public static final class_1320 field_23718 = make("generic.knockback_resistance", 0.0, 0.0, 1.0);
    // EntityAttribute GENERIC_MOVEMENT_SPEED
    public static final class_1320 field_23719 = make("generic.movement_speed", 0.7, 0.0, 1024.0).method_26829(true);
    // EntityAttribute GENERIC_FLYING_SPEED
    public static final class_1320 field_23720 = make("generic.flying_speed", 0.4, 0.0, 1024.0).method_26829(true);
    // EntityAttribute GENERIC_ATTACK_DAMAGE
    public static final class_1320 field_23721 = make("generic.attack_damage", 2.0, 0.0, 2048.0);
    // EntityAttribute GENERIC_ATTACK_KNOCKBACK
    public static final class_1320 field_23722 = make("generic.attack_knockback", 0.0, 0.0, 5.0);
    // EntityAttribute GENERIC_ATTACK_SPEED
    public static final class_1320 field_23723 = make("generic.attack_speed", 4.0, 0.0, 1024.0).method_26829(true);
    // EntityAttribute GENERIC_ARMOR
    public static final class_1320 field_23724 = make("generic.armor", 0.0, 0.0, 30.0).method_26829(true);
    // EntityAttribute GENERIC_ARMOR_TOUGHNESS
    public static final class_1320 field_23725 = make("generic.armor_toughness", 0.0, 0.0, 20.0).method_26829(true);
    // EntityAttribute GENERIC_LUCK
    public static final class_1320 field_23726 = make("generic.luck", 0.0, -1024.0, 1024.0).method_26829(true);
    // EntityAttribute ZOMBIE_SPAWN_REINFORCEMENTS
    public static final class_1320 field_23727 = make("zombie.spawn_reinforcements", 0.0, 0.0, 1.0);

    private static class_1320 make(String id, double fallback, double min, double max) {
        // Attributes are only constructed here and never added to the attribute registry, which
        // Minecraft does for each of these.
        return new class_1320("attribute.name." + id, fallback, min, max);
    }
}
