/*
 * Turns a right-click with the shard on a Herobrine Altar into a summon attempt. The block check
 * runs first on both sides, then the server asks HerobrineLifecycle why a summon would be refused;
 * a non-null answer is a translation key shown to the clicking player. Only when there is no
 * refusal and summonFromShard returns non-null does the altar get particles and a sound and the
 * shard get used up, so any failure leaves the stack whole.
 */
package com.rentevio.awakening.item.relic;

import com.rentevio.awakening.registry.ModBlocks;
import com.rentevio.awakening.registry.ModSounds;
import com.rentevio.awakening.world.HerobrineLifecycle;
import com.rentevio.awakening.world.HerobrineWorldData;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * Herobrine Summoning Shard — used on a Herobrine Altar to summon Herobrine.
 * <p>
 * All the summon rules live in {@link HerobrineLifecycle}; this class is only
 * the input.
 */
public class HerobrineSummoningShardItem extends class_1792 {

    public HerobrineSummoningShardItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 clicked = context.method_8037();
        // Checked before the client-side return so that clicks on any other block give the same
        // result on both sides.
        if (!level.method_8320(clicked).method_27852(ModBlocks.HEROBRINE_ALTAR.get())) {
            return class_1269.field_5811; // only meaningful on an Altar
        }
        // From here on only the server acts; the client returns at once without running the summon
        // rules.
        if (level.field_9236) {
            return class_1269.field_5812;
        }

        class_3218 server = (class_3218) level;
        class_1657 player = context.method_8036();
        HerobrineWorldData data = HerobrineWorldData.get(server);

        String refusal = HerobrineLifecycle.whyCannotSummon(server, data, clicked);
        if (refusal != null) {
            // The context may carry no player, so in that case the refusal message is skipped
            // while the refusal itself still stands.
            if (player != null) {
                player.method_7353(class_2561.method_43471(refusal).method_27692(class_124.field_1063), true);
            }
            return class_1269.field_5814;
        }
        if (HerobrineLifecycle.summonFromShard(server, data) == null) {
            return class_1269.field_5814; // summon failed; the shard is kept
        }

        server.method_14199(class_2398.field_22246, clicked.method_10263() + 0.5, clicked.method_10264() + 1.2, clicked.method_10260() + 0.5,
                40, 0.8, 1.0, 0.8, 0.05);
        server.method_8396(null, clicked, ModSounds.HEROBRINE_RESURRECT.get(), class_3419.field_15251, 1.2F, 0.8F);

        // The shard is used up last, only after the summon succeeded. It is skipped when there is
        // no player or when that player's field_7477 ability flag is set; otherwise the stack
        // shrinks by one.
        if (player != null && !player.method_31549().field_7477) {
            context.method_8041().method_7934(1);
        }
        return class_1269.field_21466;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.summoning_shard").method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.summoning_shard.cost", 45).method_27692(class_124.field_1063));
    }
}
