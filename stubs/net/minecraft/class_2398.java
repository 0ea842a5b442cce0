// Stand-in for Minecraft 1.20.1 net.minecraft.particle.ParticleTypes (intermediary net.minecraft.class_2398): members the mod uses only.
package net.minecraft;

public class class_2398 {
    private static class_2400 register(String id, boolean alwaysShow) {
        return class_2378.method_10226(class_7923.field_41180, id, new class_2400(alwaysShow));
    }

    // DefaultParticleType HEART
    public static final class_2400 field_11201 = register("heart", false);
    // DefaultParticleType CRIT
    public static final class_2400 field_11205 = register("crit", false);
    // DefaultParticleType END_ROD
    public static final class_2400 field_11207 = register("end_rod", false);
    // DefaultParticleType DAMAGE_INDICATOR
    public static final class_2400 field_11209 = register("damage_indicator", false);
    // DefaultParticleType PORTAL
    public static final class_2400 field_11214 = register("portal", false);
    // DefaultParticleType TOTEM_OF_UNDYING
    public static final class_2400 field_11220 = register("totem_of_undying", false);
    // DefaultParticleType SWEEP_ATTACK
    public static final class_2400 field_11227 = register("sweep_attack", false);
    // DefaultParticleType SQUID_INK
    public static final class_2400 field_11233 = register("squid_ink", false);
    // DefaultParticleType EXPLOSION
    public static final class_2400 field_11236 = register("explosion", true);
    // DefaultParticleType LARGE_SMOKE
    public static final class_2400 field_11237 = register("large_smoke", false);
    // DefaultParticleType FLAME
    public static final class_2400 field_11240 = register("flame", false);
    // DefaultParticleType WITCH
    public static final class_2400 field_11249 = register("witch", false);
    // DefaultParticleType SMOKE
    public static final class_2400 field_11251 = register("smoke", false);
    // DefaultParticleType SOUL_FIRE_FLAME
    public static final class_2400 field_22246 = register("soul_fire_flame", false);
    // DefaultParticleType ASH
    public static final class_2400 field_22247 = register("ash", false);
    // DefaultParticleType SOUL
    public static final class_2400 field_23114 = register("soul", false);
    // DefaultParticleType GLOW
    public static final class_2400 field_28479 = register("glow", false);
    // DefaultParticleType ELECTRIC_SPARK
    public static final class_2400 field_29644 = register("electric_spark", false);
    // DefaultParticleType SCULK_SOUL
    public static final class_2400 field_38002 = register("sculk_soul", false);
    // DefaultParticleType SONIC_BOOM
    public static final class_2400 field_38908 = register("sonic_boom", true);
}
