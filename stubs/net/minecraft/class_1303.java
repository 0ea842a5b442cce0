// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ExperienceOrbEntity (intermediary net.minecraft.class_1303): members the mod uses only.
package net.minecraft;

/** An experience orb: drifts toward the nearest player within 8 blocks and gives its experience on touch. */
public class class_1303 extends class_1297 {
    private static final int[] SIZES = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1};
    private int amount;
    private int orbAge;

    public class_1303(class_1299<? extends class_1303> type, class_1937 world) { super(type, world); }

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        this(class_1299.field_6044, world);
        method_5814(x, y, z);
        method_36456(world.field_9229.method_43057() * 360.0F);
        method_18800((world.field_9229.method_43058() * 0.2 - 0.1) * 2.0, world.field_9229.method_43058() * 0.2 * 2.0, (world.field_9229.method_43058() * 0.2 - 0.1) * 2.0);
        this.amount = amount;
    }

    // void spawn(ServerWorld,Vec3d,int): split into orbs of the usual sizes
    public static void method_31493(class_3218 p0, class_243 p1, int p2) {
        while (p2 > 0) {
            int size = method_5918(p2);
            p2 -= size;
            // Each piece always becomes a new orb in this stub; vanilla first tries to merge the
            // amount into an orb already at that spot.
            p0.method_8649(new class_1303(p0, p1.field_1352, p1.field_1351, p1.field_1350, size));
        }
    }

    // int roundToOrbSize(int)
    public static int method_5918(int p0) {
        for (int s : SIZES) if (p0 >= s) return s;
        return 1;
    }


    @Override
    public void method_5773() {
        super.method_5773();
        class_243 v = method_18798();
        if (!method_5740()) v = v.method_1031(0.0, -0.03, 0.0);
        class_1657 target = null;
        double best = 64.0;
        if (method_37908() instanceof class_3218 world) {
            for (class_3222 p : world.method_18456()) {
                double d = p.method_5858(this);
                if (!p.method_7325() && p.method_5805() && d < best) { best = d; target = p; }
            }
        }
        if (target != null) {
            class_243 to = new class_243(target.method_23317() - method_23317(), target.method_23320() / 2.0 + target.method_23318() / 2.0 - method_23318(), target.method_23321() - method_23321());
            double pull = 1.0 - Math.sqrt(to.method_1027()) / 8.0;
            v = v.method_1019(to.method_1029().method_1021(pull * pull * 0.1));
        }
        method_18799(v);
        moveBy(v.field_1352, v.field_1351, v.field_1350);
        double drag = method_24828() ? 0.6 * 0.98 : 0.98;
        v = method_18798();
        method_18800(v.field_1352 * drag, v.field_1351 * 0.98, v.field_1350 * drag);
        if (++orbAge >= 6000) method_31472();
    }

    // void onPlayerCollision(PlayerEntity)
    public void method_5694(class_1657 p0) {
        // Experience is given on every server touch in this stub; vanilla waits for the player's
        // pickup delay and first spends the experience repairing Mending gear.
        if (method_37908().field_9236 || method_31481()) return;
        p0.method_7255(amount);
        method_31472();
    }

    @Override
    public void method_5652(class_2487 p0) {
        p0.method_10569("Age", orbAge);
        p0.method_10569("Value", amount);
    }

    @Override
    public void method_5749(class_2487 p0) {
        orbAge = p0.method_10550("Age");
        amount = p0.method_10550("Value");
    }
}
