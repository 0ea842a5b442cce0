/*
 * Implements a one-time locked chest that consumes a shrine key to release its loot. All logic
 * runs on the server side of the interaction. Once OPENED is set, every later click only shows the
 * emptied message. Unlocking happens in this order: consume one key, set OPENED, record the
 * opening in HerobrineWorldData, roll and drop the loot through spillHoard, then award experience
 * and play the sound, particles and message.
 */
package com.rentevio.awakening.block;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.registry.ModItems;
import com.rentevio.awakening.registry.ModSounds;
import com.rentevio.awakening.world.HerobrineWorldData;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_173;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_52;
import net.minecraft.class_8567;

/**
 * The secret shrine chest. Clicking it without a {@link ModItems#SHRINE_KEY} in either hand only plays a warning sound.
 * With a key, the key is consumed, the chest is marked {@link #OPENED} for good, and its loot is spilled together with
 * experience, a sound and particles.
 */
public class SecretShrineChestBlock extends class_2383 {
    /**
     * Stored in the block state, so the opened flag persists with the block itself; world data is
     * told separately.
     */
    public static final class_2746 OPENED = class_2746.method_11825("opened");

    public SecretShrineChestBlock(class_4970.class_2251 properties) {
        super(properties);
        // Default state faces field_11043 and is still locked.
        method_9590(this.field_10647.method_11664()
            .method_11657(field_11177, class_2350.field_11043)
            .method_11657(OPENED, Boolean.FALSE));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be listed for the constructor and placement to set them.
        builder.method_11667(new class_2769[]{field_11177, OPENED});
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // OPENED is left at its default, so a newly placed chest is always locked.
        return method_9564().method_11657(field_11177, ctx.method_8042().method_10153());
    }

    @Override
    public class_1269 method_9534(
        class_2680 state, class_1937 level, class_2338 pos,
        class_1657 player, class_1268 hand, class_3965 hit
    ) {
        // The early return keeps the class_3218 cast below from running where field_9236 is set.
        if (level.field_9236) return class_1269.field_5812;
        class_3218 server = (class_3218) level;
        // An opened chest only sends a message; no key is taken and nothing drops again.
        if (state.method_11654(OPENED)) {
            player.method_7353(
                class_2561.method_43471("message.herobrine_awakening.secret_chest.emptied")
                    .method_27692(class_124.field_1063),
                true
            );
            return class_1269.field_21466;
        }

        // The main hand is checked first, so with keys in both hands the main-hand key is the one
        // consumed.
        class_1268 keyHand = null;
        if (player.method_6047().method_31574(ModItems.SHRINE_KEY.get())) keyHand = class_1268.field_5808;
        else if (player.method_6079().method_31574(ModItems.SHRINE_KEY.get())) keyHand = class_1268.field_5810;

        if (keyHand == null) {
            // Without a key nothing changes; the chest stays locked and the key check repeats on
            // the next click.
            player.method_7353(
                class_2561.method_43471("message.herobrine_awakening.secret_chest.locked")
                    .method_27692(class_124.field_1064),
                true
            );
            // A null player argument means the warning sound is not skipped for the clicking
            // player.
            server.method_8396(null, pos, class_3417.field_14731, class_3419.field_15245, 0.8f, 0.7f);
            return class_1269.field_21466;
        }

        // Unlock: consume the key, mark the chest opened, spill loot, play the cues.
        player.method_5998(keyHand).method_7934(1);
        // Flag 3 both updates neighbours and sends the change to clients; because OPENED is now
        // true, any repeat click takes the emptied branch above.
        server.method_8652(pos, state.method_11657(OPENED, Boolean.TRUE), 3);

        // Record the opening in the world data.
        HerobrineWorldData.get(server).setSecretChestOpened(true);

        // Spill the loot from the {@code herobrine_awakening:chests/shrine_secret} loot table.
        spillHoard(server, pos, player);

        // Experience reward above the chest, the unlock sound and a particle burst.
        class_1303.method_31493(server, class_243.method_24953(pos.method_10084()), Balance.SECRET_CHEST_XP);
        // Reward cues come after the loot spill, so the sound and particles play alongside the
        // dropped items.
        server.method_8396(null, pos, ModSounds.RELIC_ACTIVATE.get(), class_3419.field_15245, 1.0f, 0.8f);
        // 24 particles spread 0.4, 0.5 and 0.4 blocks around a point one block above the chest
        // centre, at speed 0.02.
        server.method_14199(class_2398.field_22246,
            pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 24, 0.4, 0.5, 0.4, 0.02);
        player.method_7353(
            class_2561.method_43471("message.herobrine_awakening.secret_chest.unlocked")
                .method_27692(class_124.field_1065),
            true
        );
        // The unlock path returns the same result as the locked and emptied paths, so every
        // server-side click is consumed.
        return class_1269.field_21466;
    }

    /**
     * Rolls the secret-shrine loot table and drops the results as item entities just above the chest.
     */
    private static void spillHoard(class_3218 level, class_2338 pos, class_1657 player) {
        // The table is looked up by id on every unlock rather than cached.
        class_52 lootTable = level.method_8503().method_3857().getLootTable(HerobrineAwakening.id("chests/shrine_secret"));
        // The context places the roll at the chest centre, names the opening player as the entity,
        // passes that player's luck, and uses the class_173.field_1179 parameter set.
        class_8567 ctx = new class_8567.class_8568(level)
            .method_51874(class_181.field_24424, class_243.method_24953(pos))
            .method_51874(class_181.field_1226, player)
            .method_51871(player.method_7292())
            .method_51875(class_173.field_1179);
        // Rolled once; an empty result drops nothing but still grants the experience and cues in
        // the caller.
        List<class_1799> roll = lootTable.method_51878(ctx);
        for (class_1799 stack : roll) {
            // Empty stacks in the roll are skipped so no blank item entities spawn.
            if (stack.method_7960()) continue;
            // Each item starts at the chest centre, 1.1 blocks above its base, just clear of the
            // top face.
            class_1542 drop = new class_1542(
                level,
                pos.method_10263() + 0.5, pos.method_10264() + 1.1, pos.method_10260() + 0.5,
                stack
            );
            // Horizontal speed is random within plus or minus 0.05 on each axis, with a fixed
            // upward 0.22, so items pop up and scatter slightly.
            drop.method_18800(
                (level.field_9229.method_43058() - 0.5) * 0.1, 0.22,
                (level.field_9229.method_43058() - 0.5) * 0.1
            );
            // Gives each drop the standard pickup delay before it can be collected.
            drop.method_6988();
            level.method_8649(drop);
        }
    }
}
