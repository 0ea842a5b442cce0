// Stand-in for Minecraft 1.20.1 net.minecraft.entity.projectile.PersistentProjectileEntity (intermediary net.minecraft.class_1665): members the mod uses only.
package net.minecraft;

/**
 * Arrow-like projectile: flies by velocity with gravity and drag, damages the entity it hits by
 * speed x damage, sticks in the block it hits and can then be picked up.
 */
public abstract class class_1665 extends class_1676 {
    // boolean inGround
    public boolean field_7588;
    // PersistentProjectileEntity.PickupPermission pickupType
    public class_1665.class_1666 field_7572 = class_1665.class_1666.field_7592;
    private double damage = 2.0;
    private boolean critical;
    private int inGroundTime;
    private class_2338 stuckIn;

    public class_1665(class_1299<? extends class_1665> p0, class_1937 p1) { super(p0, p1); }

    public class_1665(class_1299<? extends class_1665> p0, double x, double y, double z, class_1937 p1) {
        this(p0, p1);
        method_5814(x, y, z);
    }

    public class_1665(class_1299<? extends class_1665> p0, class_1309 p1, class_1937 p2) {
        this(p0, p1.method_23317(), p1.method_23320() - 0.1, p1.method_23321(), p2);
        method_7432(p1);
        if (p1 instanceof class_1657) field_7572 = class_1665.class_1666.field_7593;
    }

    // void setDamage(double) / getDamage()
    public void method_7438(double p0) { damage = p0; }
    public double method_7448() { return damage; }
    // void setCritical(boolean) / isCritical()
    public void method_7439(boolean p0) { critical = p0; }
    public boolean method_7443() { return critical; }
    // ItemStack asItemStack()
    protected abstract class_1799 method_7445();

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_31481()) return;
        if (field_7588) {
            if (stuckIn != null && !solidAt(stuckIn.method_10263(), stuckIn.method_10264(), stuckIn.method_10260())) {
                field_7588 = false;
                stuckIn = null;
            } else {
                if (!method_37908().field_9236 && ++inGroundTime >= 1200) method_31472();
                return;
            }
        }
        inGroundTime = 0;
        class_239 hit = method_37908().field_9236 ? null : findHit();
        if (hit != null) {
            method_7488(hit);
            if (method_31481() || field_7588) return;
        }
        class_243 v = method_18798();
        method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        double drag = method_5799() ? 0.6 : 0.99;
        method_18800(v.field_1352 * drag, v.field_1351 * drag - (method_5740() ? 0.0 : 0.05), v.field_1350 * drag);
        faceVelocity();
    }

    // void onEntityHit(EntityHitResult): speed x damage (crits add a little), fire spreads, a miss bounces back
    @Override
    protected void method_7454(class_3966 p0) {
        class_1297 target = p0.method_17782();
        double speed = method_18798().method_1033();
        int amount = (int) Math.ceil(Math.max(0.0, Math.min(speed * damage, Integer.MAX_VALUE)));
        if (critical) amount = (int) Math.min((long) field_5974.method_43048(amount / 2 + 2) + amount, Integer.MAX_VALUE);
        class_1297 owner = method_24921();
        class_1282 source = method_48923().create("arrow", this, owner != null ? owner : this);
        if (owner instanceof class_1309 living) living.method_6114(target);
        if (method_5809()) target.method_20803(Math.max(target.method_20802(), 100));
        if (target.method_5643(source, amount)) {
            if (target instanceof class_1309 living) method_7450(living);
            method_31472();
        } else {
            method_18799(method_18798().method_1021(-0.1));
            method_36456(method_36454() + 180.0F);
            if (!method_37908().field_9236 && method_18798().method_1027() < 1.0E-7) {
                if (field_7572 == class_1665.class_1666.field_7593) method_5699(method_7445(), 0.1F);
                method_31472();
            }
        }
    }

    // void onHit(LivingEntity)
    protected void method_7450(class_1309 p0) {}

    // void onBlockHit(BlockHitResult): sticks where it hit
    @Override
    protected void method_24920(class_3965 p0) {
        super.method_24920(p0);
        class_243 at = p0.method_17784();
        method_5814(at.field_1352, at.field_1351, at.field_1350);
        // The arrow stops exactly at the hit point with zero velocity here, whereas Minecraft sets
        // its velocity to the offset from its position to the hit point and pulls it back 0.05
        // along that direction.
        method_18800(0.0, 0.0, 0.0);
        field_7588 = true;
        stuckIn = p0.method_17777();
        critical = false;
        LOGGER.debug("[sound] arrow hit block at {}", stuckIn);
    }

    // void onPlayerCollision(PlayerEntity): a grounded arrow is picked up
    public void method_5694(class_1657 p0) {
        if (method_37908().field_9236 || !field_7588 || method_31481()) return;
        boolean take = field_7572 == class_1665.class_1666.field_7593 && p0.method_31548().method_7394(method_7445())
                || field_7572 == class_1665.class_1666.field_7594 && p0.method_31549().field_7477;
        if (take) method_31472();
    }

    @Override
    public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        // The in-ground timer is not saved here, so after a reload the 1200-tick removal count
        // starts again; Minecraft stores it as "life".
        p0.method_10549("damage", damage);
        p0.method_10556("inGround", field_7588);
        p0.method_10569("pickup", field_7572.ordinal());
        p0.method_10556("crit", critical);
    }

    @Override
    public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        if (p0.method_10545("damage")) damage = p0.method_10574("damage");
        field_7588 = p0.method_10577("inGround");
        if (field_7588) stuckIn = method_24515();
        int pickup = p0.method_10550("pickup");
        // An out-of-range saved value is clamped to the nearest permission here, so 5 gives
        // CREATIVE_ONLY; Minecraft writes the ordinal as a byte and reads an out-of-range one as
        // DISALLOWED.
        field_7572 = class_1665.class_1666.values()[Math.max(0, Math.min(2, pickup))];
        critical = p0.method_10577("crit");
    }

    /** Stand-in for net.minecraft.entity.projectile.PersistentProjectileEntity$PickupPermission. */
    public enum class_1666 {
        // DISALLOWED
        field_7592,
        // ALLOWED
        field_7593,
        // CREATIVE_ONLY
        field_7594;
    }
}
