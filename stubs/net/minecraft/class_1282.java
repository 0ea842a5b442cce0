// Stand-in for Minecraft 1.20.1 net.minecraft.entity.damage.DamageSource (intermediary net.minecraft.class_1282): members the mod uses only.
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;
    private final class_243 position;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker, class_243 position) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
        this.position = position;
    }

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) { this(type, source, attacker, null); }

    public class_1282(class_6880<class_8110> type, class_1297 attacker) { this(type, attacker, attacker); }

    public class_1282(class_6880<class_8110> type, class_243 position) { this(type, null, null, position); }

    public class_1282(class_6880<class_8110> type) { this(type, null, null, null); }

    // boolean isIn(TagKey)
    public boolean method_48789(class_6862<class_8110> p0) { return type.method_40220(p0); }
    // boolean isOf(RegistryKey)
    public boolean method_49708(class_5321<class_8110> p0) { return type.method_40225(p0); }
    // Entity getSource()
    public class_1297 method_5526() { return source; }
    // Entity getAttacker()
    public class_1297 method_5529() { return attacker; }
    // DamageType getType()
    public class_8110 method_48792() { return type.comp_349(); }
    // String getName()
    public String method_5525() { return method_48792().msgId(); }

    /** Stand-in helper: the damage type's path ("lava", "on_fire" ...), or "" when unknown. */
    String typePath() { return type.method_40230().map(k -> k.method_29177().method_12832()).orElse(""); }

    /** Fire, lava and fireball damage (what fire resistance and fire immunity block). */
    boolean isFire() {
        return switch (typePath()) { case "in_fire", "on_fire", "lava", "hot_floor", "fireball", "unattributed_fireball" -> true; default -> false; };
    }

    /** Damage that the resistance effect does not reduce (the void, /kill). */
    boolean bypassesResistance() { return typePath().equals("out_of_world") || typePath().equals("generic_kill"); }

    /** Damage that armor does not reduce. */
    boolean bypassesArmor() {
        return switch (typePath()) { case "on_fire", "in_wall", "drown", "starve", "fall", "out_of_world", "generic_kill", "magic", "indirect_magic", "wither" -> true; default -> false; };
    }

    /**
     * Text getDeathMessage(LivingEntity): "death.attack.<msgId>" with the victim and the attacker (or the direct
     * source); with neither, ".player" and the victim's prime adversary if it has one.
     */
    public class_2561 method_5506(class_1309 killed) {
        String base = "death.attack." + method_5525();
        if (attacker == null && source == null) {
            class_1309 adversary = killed.method_6124();
            return adversary != null
                    ? class_2561.method_43469(base + ".player", killed.method_5476(), adversary.method_5476())
                    : class_2561.method_43469(base, killed.method_5476());
        }
        return class_2561.method_43469(base, killed.method_5476(), (attacker != null ? attacker : source).method_5476());
    }

    @Override
    public String toString() { return "DamageSource (" + typePath() + ")"; }
}
