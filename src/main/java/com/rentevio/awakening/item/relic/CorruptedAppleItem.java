/*
 * method_7861 takes the super result first. Only on the server and only for a class_1657 eater, it
 * then calls CorruptedHearts.grant, applies field_5909 and field_5911 for
 * Balance.CORRUPTED_APPLE_DEBUFF_DURATION, and plays particles and a sound. The stack it returns
 * is always the one super produced, for every eater and side.
 */
package com.rentevio.awakening.item.relic;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.corruption.CorruptedHearts;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * The corrupted apple. Eating it grants corrupted hearts through {@link CorruptedHearts}
 * and applies two debuffs to the eater.
 */
public class CorruptedAppleItem extends class_1792 {
    public CorruptedAppleItem(class_1792.class_1793 props) {
        super(props);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 eater) {
        // super runs before the checks, so its effect on the stack is the same for non-player
        // eaters and on the client.
        class_1799 result = super.method_7861(stack, level, eater);
        // Eaters that are not a class_1657 get only the super behaviour, since
        // CorruptedHearts.grant takes a player.
        if (level.field_9236 || !(eater instanceof class_1657 player)) {
            return result;
        }

        CorruptedHearts.grant(player);
        player.method_6092(new class_1293(class_1294.field_5909,
                Balance.CORRUPTED_APPLE_DEBUFF_DURATION, 0));
        player.method_6092(new class_1293(class_1294.field_5911,
                Balance.CORRUPTED_APPLE_DEBUFF_DURATION, 0));

        // The class_3218 binding supplies the level needed for method_14199 and method_8396.
        if (level instanceof class_3218 server) {
            server.method_14199(class_2398.field_23114, player.method_23317(), player.method_23323(1.0),
                    player.method_23321(), 30, 0.4, 0.6, 0.4, 0.02);
            server.method_8396(null, player.method_24515(), class_3417.field_14792,
                    class_3419.field_15248, 0.35f, 1.8f);
        }
        return result;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip,
                                class_1836 flag) {
        // The count shown is read from Balance.CORRUPTED_HEART_COUNT, while CorruptedHearts.grant
        // decides what is actually granted.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.corrupted_apple",
                Balance.CORRUPTED_HEART_COUNT).method_27692(class_124.field_1064));
        // The debuff duration is shown in whole seconds, rounded down by integer division.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.corrupted_apple.cost",
                Balance.CORRUPTED_APPLE_DEBUFF_DURATION / 20).method_27692(class_124.field_1063));
    }
}
