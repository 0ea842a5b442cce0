package com.rentevio.awakening.item.testing;

import com.rentevio.awakening.registry.ModBlocks;
import com.rentevio.awakening.world.HerobrineWorldData;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * Moves or toggles Herobrine's altar directly, to exercise the
 * destroyed/restored branches of the altar system.
 *
 * <ul>
 *   <li><b>Use on a block</b> — place the altar block next to the clicked face
 *       and make it the canonical altar, removing the previous one.</li>
 *   <li><b>Crouch + use</b> — toggle the existing altar between destroyed and
 *       restored.</li>
 * </ul>
 */
public class ShrineAltarTestToolItem extends CreativeTestingItem {

    public ShrineAltarTestToolItem(class_1792.class_1793 properties) {
        super("shrine_altar_test_tool", properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        class_1937 level = context.method_8045();
        // Without a player there is no one to authorise or message, so the click is accepted and
        // does nothing.
        if (level.field_9236 || player == null) return class_1269.field_5812;
        if (!isAuthorised(player)) return class_1269.field_5814;

        class_3218 serverLevel = (class_3218) level;
        // Crouching toggles the existing altar and never moves it, even when aimed at a block.
        if (player.method_5715()) {
            toggleAltar(serverLevel, player);
            return class_1269.field_5812;
        }

        HerobrineWorldData data = HerobrineWorldData.get(serverLevel);
        // The altar goes on the block touching the clicked face, not the clicked block itself.
        class_2338 pos = context.method_8037().method_10093(context.method_8038());

        // Move the canonical altar here: clear the old block if it still stands,
        // then place the real altar block and point the world data at it.
        class_2338 previous = data.getAltarPos();
        // The old position is cleared only if it still holds the altar block. Whatever else now
        // stands there is left untouched.
        if (previous != null) {
            class_2680 oldState = serverLevel.method_8320(previous);
            if (oldState.method_27852(ModBlocks.HEROBRINE_ALTAR.get())) {
                serverLevel.method_8652(previous, class_2246.field_10124.method_9564(), 3);
            }
        }
        // The new altar overwrites whatever block is at this position. If it equals the old
        // position, the altar is cleared and then placed again.
        serverLevel.method_8652(pos, ModBlocks.HEROBRINE_ALTAR.get().method_9564(), 3);
        // The world data is pointed at the new position only after the block is placed there.
        data.setAltarPos(pos);

        player.method_7353(class_2561.method_43469(
                "message.herobrine_awakening.testing.altar_moved", pos.method_10263(), pos.method_10264(), pos.method_10260())
                .method_27692(class_124.field_1076), false);
        return class_1269.field_5812;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (level.field_9236) return class_1271.method_22427(stack);
        if (!isAuthorised(player)) return class_1271.method_22431(stack);

        // Crouch-use in the air reaches the same toggle as crouch-use on a block.
        if (player.method_5715()) {
            toggleAltar((class_3218) level, player);
            return class_1271.method_22427(stack);
        }
        // Right-clicking a block is handled by method_7884; only the crouch-toggle is
        // meaningful in the air, so an idle right-click is a no-op rather than an error.
        return class_1271.method_22430(stack);
    }

    /**
     * Toggles the altar between the intact and destroyed states, removing or
     * re-placing the block so that it agrees with the destroyed flag.
     */
    private void toggleAltar(class_3218 level, class_1657 player) {
        HerobrineWorldData data = HerobrineWorldData.get(level);
        class_2338 altar = data.getAltarPos();
        // With no altar position recorded there is nothing to toggle, so the world is left
        // unchanged.
        if (altar == null) {
            player.method_7353(class_2561.method_43471(
                    "message.herobrine_awakening.testing.no_altar").method_27692(class_124.field_1061), false);
            return;
        }

        // The toggle follows what altarExists reports for the world, not the stored destroyed
        // flag, so a flag that disagrees is overwritten.
        boolean intact = data.altarExists(level);
        if (intact) {
            // Simulate the destruction: the block leaves and the flag is set.
            level.method_8652(altar, class_2246.field_10124.method_9564(), 3);
            data.setAltarDestroyed(true);
            player.method_7353(class_2561.method_43471(
                    "message.herobrine_awakening.testing.altar_destroyed").method_27692(class_124.field_1061), false);
        } else {
            // Simulate the repair: the block returns and the flag is cleared.
            level.method_8652(altar, ModBlocks.HEROBRINE_ALTAR.get().method_9564(), 3);
            data.setAltarDestroyed(false);
            player.method_7353(class_2561.method_43471(
                    "message.herobrine_awakening.testing.altar_restored").method_27692(class_124.field_1060), false);
        }
    }
}
