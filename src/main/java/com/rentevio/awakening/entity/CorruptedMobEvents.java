/*
 * For each living-drops event, asks CorruptedMobDrops for extra stacks from the dying entity, the
 * killing player, the recently-hit flag and the looting level, then wraps each stack in an item
 * entity and appends it to the event's drop list.
 */
package com.rentevio.awakening.entity;

import com.rentevio.awakening.combat.CorruptedMobDrops;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds the extra corrupted-mob loot from {@link CorruptedMobDrops} to a dying mob's drops,
 * spawned as item entities at the mob's position.
 */
@Mod.EventBusSubscriber(modid = "herobrine_awakening")
public final class CorruptedMobEvents {
    private CorruptedMobEvents() {}

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        // Killer stays null unless the source's entity is a Player.
        Player killer = event.getSource().m_7639_() instanceof Player p ? p : null;
        for (ItemStack stack : CorruptedMobDrops.extraDrops(
                entity, killer, event.isRecentlyHit(), event.getLootingLevel())) {
            // Each drop appears in the entity's level, half a block above its position.
            ItemEntity drop = new ItemEntity(
                    entity.m_9236_(), entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(), stack);
            drop.m_32060_();
            event.getDrops().add(drop);
        }
    }
}
