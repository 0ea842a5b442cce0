// Stand-in for Minecraft 1.20.1 net.minecraft.entity.mob.EndermanEntity (intermediary net.minecraft.class_1560): members the mod uses only.
package net.minecraft;

/** Enderman: hurt by water, teleports away from projectiles, fights in melee when angered. */
public class class_1560 extends class_1588 implements class_5354 {
    public class_1560(class_1299<? extends class_1560> p0, class_1937 p1) { super(p0, p1); }

    @Override
    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(2, new class_1366(this, 1.0, false));
        field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0F));
        field_6201.method_6277(8, new class_1376(this));
        field_6185.method_6277(2, new class_1399(this));
    }

    @Override
    public boolean method_29503() { return true; }

    // boolean damage(DamageSource,float): a projectile makes it teleport instead of taking damage
    @Override
    public boolean method_5643(class_1282 p0, float p1) {
        if (method_5679(p0)) return false;
        if (p0.method_5526() instanceof class_1676) {
            for (int i = 0; i < 64; i++) if (teleportRandomly()) return false;
            return false;
        }
        boolean hurt = super.method_5643(p0, p1);
        if (hurt && !method_37908().field_9236 && field_5974.method_43048(10) != 0) teleportRandomly();
        return hurt;
    }

    /** Teleports to a random standable spot within 32 blocks. */
    protected boolean teleportRandomly() {
        if (method_37908().field_9236 || !method_5805()) return false;
        int x = (int) Math.floor(method_23317() + (field_5974.method_43058() - 0.5) * 64.0);
        int z = (int) Math.floor(method_23321() + (field_5974.method_43058() - 0.5) * 64.0);
        for (int y = method_31478() + 32; y >= method_31478() - 32; y--) {
            if (solidAt(x, y - 1, z) && !solidAt(x, y, z) && !solidAt(x, y + 1, z) && !solidAt(x, y + 2, z)
                    && !"water".equals(blockPathAt(x, y, z))) {
                method_5859(x + 0.5, y, z + 0.5);
                method_5942().method_6340();
                LOGGER.debug("[sound] enderman teleport at {}", method_24515());
                return true;
            }
        }
        return false;
    }
}
