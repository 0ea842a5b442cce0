// Stand-in for Minecraft 1.20.1 net.minecraft.item.BowItem (intermediary net.minecraft.class_1753): members the mod uses only.
package net.minecraft;

import java.util.function.Predicate;

/**
 * Shoots like the game's bow but ignores enchantments such as Power, Flame and Infinity, and only
 * logs the shot sound.
 */
public class class_1753 extends class_1811 implements class_5150 {
    private static final org.slf4j.Logger LOGGER = com.mojang.logging.LogUtils.getLogger();
    public class_1753(class_1792.class_1793 settings) { super(settings); }

    // float getPullProgress(int): 0..1 over the first 20 ticks of drawing
    public static float method_7722(int useTicks) { return Math.min(1.0f, Math.max(0, useTicks) / 20.0f); }

    // drawing needs an arrow in the inventory, or creative
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 bow = user.method_5998(hand);
        if (!user.method_7337() && user.method_18808(bow).method_7960()) return class_1271.method_22431(bow);
        user.method_6019(hand);
        return class_1271.method_22428(bow);
    }

    // releasing after at least a short draw shoots an arrow (full draw: critical); uses one arrow outside creative
    @Override
    public void method_7840(class_1799 bow, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!(user instanceof class_1657 player)) return;
        boolean creative = player.method_7337();
        class_1799 ammo = player.method_18808(bow);
        if (ammo.method_7960() && !creative) return;
        // Pull is linear here, so 10 ticks give 0.5, where the game's curve (f*f+2f)/3 gives about
        // 0.42.
        float pull = method_7722(method_7881(bow) - remainingUseTicks);
        if (pull < 0.1f) return;
        if (world instanceof class_3218 server) {
            class_1744 arrowItem = (class_1744) (ammo.method_7909() instanceof class_1744 ? ammo.method_7909() : class_1802.field_8107);
            class_1665 arrow = arrowItem.method_7702(world, ammo, player);
            arrow.method_24919(player, player.method_36455(), player.method_36454(), 0.0f, pull * 3.0f, 1.0f);
            if (pull >= 1.0f) arrow.method_7439(true);
            class_1304 slot = player.method_6058() == class_1268.field_5810 ? class_1304.field_6171 : class_1304.field_6173;
            bow.method_7956(1, player, p -> p.method_20235(slot));
            server.method_8649(arrow);
        }
        LOGGER.debug("sound: bow shoot by {}", player);
        if (!creative && !ammo.method_7960()) ammo.method_7934(1);
    }

    @Override
    public int method_7881(class_1799 stack) { return 72000; }
    @Override
    public Predicate<class_1799> method_19268() { return field_18281; }
    @Override
    public int method_24792() { return 15; }
}
