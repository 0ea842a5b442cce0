package com.rentevio.awakening.item.relic;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.registry.ModBlocks;
import com.rentevio.awakening.registry.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3481;

import org.jetbrains.annotations.Nullable;

/**
 * Lost King's Eye — reveals secrets around the player.
 * <p>
 * Containers and structure blocks within a cube radius are lit up as pillars of
 * particles, and the player is told how many of each were found. Reveal only;
 * no teleport.
 */
public class EyeOfTheLostKingItem extends class_1792 {

    /** Cube scan radius. */
    private static final int REVEAL_RADIUS = Balance.LOST_KING_RADIUS;
    /** Hard cap on the number of loaded block reads per scan. */
    private static final int MAX_SCANNED = Balance.LOST_KING_BLOCK_BUDGET;

    /**
     * Takes only the item properties; the behaviour below does not depend on any of them.
     */
    public EyeOfTheLostKingItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * Always true, so every stack renders with the enchantment glint.
     */
    @Override
    public boolean method_7886(class_1799 stack) {
        return true; // legendary
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The client returns success without doing any work. The cast to the server level below
        // relies on this early return.
        if (level.field_9236) {
            return class_1271.method_22427(stack);
        }
        // While the item is on cooldown the use passes, so no scan runs.
        if (player.method_7357().method_7904(this)) {
            return class_1271.method_22430(stack);
        }
        // The cooldown starts before the scan, so it applies even when nothing is found.
        player.method_7357().method_7906(this, Balance.LOST_KING_COOLDOWN);

        class_3218 server = (class_3218) level;
        List<class_2338> found = new ArrayList<>();
        List<class_2338> secrets = new ArrayList<>();
        // The cube is centred on the block the player stands in.
        scan(server, player.method_24515(), found, secrets);

        for (class_2338 pos : found) {
            column(server, pos, class_2398.field_11207);
        }
        for (class_2338 pos : secrets) {
            column(server, pos, class_2398.field_22246);
        }

        // The sound plays at the player, not at the found blocks.
        server.method_8396(null, player.method_24515(), ModSounds.LOCATOR_ACTIVATE.get(), class_3419.field_15248, 0.8F, 1.5F);
        player.method_7353(
                class_2561.method_43469("message.herobrine_awakening.lost_king", found.size(), secrets.size()).method_27692(class_124.field_1065),
                false);
        return class_1271.method_22427(stack);
    }

    /** Bounded cube scan, collecting containers and structure blocks separately. */
    private void scan(class_3218 level, class_2338 center, List<class_2338> loot, List<class_2338> ways) {
        // The budget counts only loaded, in-height reads. The cube is 49 blocks a side, which is
        // 117,649 cells. With layers of 2,401 cells, the cap of 12,000 stops after about five
        // layers, read outward from the player's own: 0, -1, +1, -2, +2 and so on.
        int budget = MAX_SCANNED;
        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (int i = 0; i <= 2 * REVEAL_RADIUS && budget > 0; i++) {
            int dy = (i + 1) / 2 * (i % 2 == 0 ? 1 : -1);
            for (int dx = -REVEAL_RADIUS; dx <= REVEAL_RADIUS && budget > 0; dx++) {
                for (int dz = -REVEAL_RADIUS; dz <= REVEAL_RADIUS && budget > 0; dz++) {
                    cursor.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                    // The minimum height is inclusive and the top limit is exclusive.
                    if (cursor.method_10264() < level.method_31607() || cursor.method_10264() >= level.method_31600()) {
                        continue; // outside the build height
                    }
                    if (!level.method_8477(cursor)) {
                        continue; // never read into unloaded chunks
                    }
                    budget--;
                    class_2680 state = level.method_8320(cursor);
                    // Each list keeps at most 40 positions. Any further finds are dropped, but
                    // they still use up budget.
                    if (isLoot(state) && loot.size() < Balance.LOST_KING_MAX_MARKS) {
                        // The position is copied because the cursor is overwritten on every
                        // iteration.
                        loot.add(cursor.method_10062());
                    } else if (isWay(state) && ways.size() < Balance.LOST_KING_MAX_MARKS) {
                        ways.add(cursor.method_10062());
                    }
                }
            }
        }
    }

    private static boolean isLoot(class_2680 state) {
        return state.method_27852(class_2246.field_10034) || state.method_27852(class_2246.field_10380)
                || state.method_27852(class_2246.field_16328) || state.method_27852(class_2246.field_10443)
                || state.method_27852(ModBlocks.SECRET_SHRINE_CHEST.get());
    }

    private static boolean isWay(class_2680 state) {
        return state.method_27852(class_2246.field_10260) || state.method_27852(class_2246.field_9983)
                || state.method_26164(class_3481.field_15495) || state.method_26164(class_3481.field_15487)
                || state.method_27852(ModBlocks.HEROBRINE_SUMMONING_STONE.get())
                || state.method_27852(ModBlocks.HEROBRINE_ALTAR.get());
    }

    /** A vertical pillar of particles so the reveal is unmistakable from a distance. */
    private void column(class_3218 level, class_2338 pos, class_2400 particle) {
        // Draws four puffs of two particles, centred on the block, at 0.6, 1.4, 2.2 and 3.0 above
        // its base.
        for (int i = 0; i < 4; i++) {
            level.method_14199(particle,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.6 + i * 0.8, pos.method_10260() + 0.5,
                    2, 0.08, 0.08, 0.08, 0.0);
        }
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.lost_king", REVEAL_RADIUS).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.lost_king.lore").method_27695(class_124.field_1063, class_124.field_1056));
        // The cooldown is in ticks. Integer division by 20 gives whole seconds, so 30 ticks show
        // as 1.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.cooldown_seconds", Balance.LOST_KING_COOLDOWN / 20).method_27692(class_124.field_1063));
    }
}
