// Stand-in for Minecraft 1.20.1 net.minecraft.entity.LightningEntity (intermediary net.minecraft.class_1538): members the mod uses only.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** Lightning: on its first tick strikes every entity within 3 blocks (unless cosmetic); gone after a few ticks. */
public class class_1538 extends class_1297 {
    private int ambientTick = 2;
    private int remainingActions;
    private boolean cosmetic;
    private class_3222 channeler;
    private final Set<class_1297> struckEntities = new HashSet<>();

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
        remainingActions = field_5974.method_43048(3) + 1;
    }

    // void setCosmetic(boolean)
    public void method_29498(boolean p0) { cosmetic = p0; }
    // void setChanneler(ServerPlayerEntity)
    public void method_6961(class_3222 p0) { channeler = p0; }
    // ServerPlayerEntity getChanneler()
    public class_3222 method_6964() { return channeler; }

    @Override
    public class_3419 method_5634() { return class_3419.field_15252; }

    @Override
    public void method_5773() {
        super.method_5773();
        // On this tick the game plays thunder on the client and may light fire and power lightning
        // rods on the server; this stub only logs.
        if (ambientTick == 2 && !method_37908().field_9236) {
            LOGGER.debug("[sound] lightning thunder and impact at {}", method_24515());
        }
        ambientTick--;
        if (ambientTick < 0) {
            if (remainingActions == 0) {
                method_31472();
            } else if (ambientTick < -field_5974.method_43048(10)) {
                remainingActions--;
                ambientTick = 1;
            }
        }
        if (ambientTick >= 0 && !cosmetic && method_37908() instanceof class_3218 world) {
            class_238 area = new class_238(method_23317() - 3.0, method_23318() - 3.0, method_23321() - 3.0,
                    method_23317() + 3.0, method_23318() + 6.0 + 3.0, method_23321() + 3.0);
            for (class_1297 e : world.method_8333(this, area, class_1297::method_5805)) {
                // The game strikes every entity in the box on each flash tick; this stub strikes
                // each entity only once.
                if (struckEntities.add(e)) e.method_5800(world, this);
            }
        }
    }
}
