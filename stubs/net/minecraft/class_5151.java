// Stand-in for Minecraft 1.20.1 net.minecraft.item.Equipment (intermediary net.minecraft.class_5151): members the mod uses only.
package net.minecraft;

public interface class_5151 {
    // EquipmentSlot getSlotType()
    class_1304 method_7685();

    // TypedActionResult equipAndSwap(Item,World,PlayerEntity,Hand): the held stack goes on, what was worn
    // comes back to the hand (a creative player keeps the held stack)
    default class_1271<class_1799> method_48787(class_1792 item, class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 held = user.method_5998(hand);
        class_1304 slot = method_7685();
        class_1799 worn = user.method_6118(slot);
        if (class_1799.method_7973(held, worn)) return class_1271.method_22431(held);
        user.method_5673(slot, held.method_7972());
        class_1799 back = user.method_7337() ? held : worn.method_7960() ? class_1799.field_8037 : worn.method_7972();
        return class_1271.method_29237(back, world.field_9236);
    }
}
