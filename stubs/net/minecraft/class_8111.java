// Stand-in for Minecraft 1.20.1 net.minecraft.entity.damage.DamageTypes (intermediary net.minecraft.class_8111): members the mod uses only.
package net.minecraft;

public interface class_8111 {
    // RegistryKey PLAYER_ATTACK
    class_5321<class_8110> field_42320 = class_8109.key("player_attack");
    // RegistryKey LIGHTNING_BOLT
    class_5321<class_8110> field_42336 = class_8109.key("lightning_bolt");
    // RegistryKey STARVE
    class_5321<class_8110> field_42343 = class_8109.key("starve");
    // RegistryKey FALL
    class_5321<class_8110> field_42345 = class_8109.key("fall");
    // RegistryKey OUT_OF_WORLD
    class_5321<class_8110> field_42347 = class_8109.key("out_of_world");
    // RegistryKey MOB_ATTACK
    class_5321<class_8110> field_42360 = class_8109.key("mob_attack");

    /** Stand-in helper: the vanilla damage types the stand-in uses, for the damage-type registry (core calls this). */
    static void registerVanilla(java.util.function.BiConsumer<class_5321<class_8110>, class_8110> sink) {
        String[][] types = {
            {"generic", "generic", "0"}, {"player_attack", "player", "0.1"}, {"mob_attack", "mob", "0.1"},
            {"mob_projectile", "mob", "0.1"}, {"arrow", "arrow", "0.1"}, {"trident", "trident", "0.1"},
            {"fireball", "fireball", "0.1"}, {"thrown", "thrown", "0.1"}, {"lightning_bolt", "lightningBolt", "0.1"},
            {"fall", "fall", "0"}, {"starve", "starve", "0"}, {"out_of_world", "outOfWorld", "0"},
            {"on_fire", "onFire", "0"}, {"in_fire", "inFire", "0.1"}, {"lava", "lava", "0.1"}, {"drown", "drown", "0"},
            {"magic", "magic", "0"}, {"indirect_magic", "indirectMagic", "0"}, {"wither", "wither", "0"},
            {"explosion", "explosion", "0.1"}, {"player_explosion", "explosion.player", "0.1"},
            {"generic_kill", "genericKill", "0"}, {"in_wall", "inWall", "0"}};
        for (String[] t : types) sink.accept(class_8109.key(t[0]), new class_8110(t[1], Float.parseFloat(t[2])));
    }
}
