// Stand-in for Minecraft 1.20.1 net.minecraft.entity.damage.DamageSources (intermediary net.minecraft.class_8109): members the mod uses only.
package net.minecraft;

/** Factory of damage sources over the damage-type registry of one level. */
public class class_8109 {
    private final class_2378<class_8110> registry;

    @SuppressWarnings("unchecked")
    public class_8109(class_5455 registryManager) {
        this.registry = (class_2378<class_8110>) (Object) registryManager.method_30530(class_7924.field_42534);
    }

    static class_5321<class_8110> key(String path) {
        return class_5321.method_29179(class_7924.field_42534, new class_2960("minecraft", path));
    }

    /** Stand-in helper: a source of the vanilla type {@code path} ("mob_attack", "lava" ...). */
    public class_1282 create(String path, class_1297 source, class_1297 attacker) {
        return create(key(path), source, attacker);
    }

    public class_1282 create(class_5321<class_8110> key, class_1297 source, class_1297 attacker) {
        return new class_1282(registry.method_40290(key), source, attacker);
    }

    // DamageSource mobProjectile(Entity,LivingEntity)
    public class_1282 method_48800(class_1297 p0, class_1309 p1) { return create("mob_projectile", p0, p1); }
    // DamageSource onFire()
    public class_1282 method_48813() { return create("on_fire", null, null); }
    // DamageSource indirectMagic(Entity,Entity)
    public class_1282 method_48815(class_1297 p0, class_1297 p1) { return create("indirect_magic", p0, p1); }
}
