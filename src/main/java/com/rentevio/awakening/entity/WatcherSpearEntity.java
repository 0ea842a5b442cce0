/*
 * Thrown weapon that sits where it lands, then flies back to its thrower and re-enters their
 * inventory. A synced RETURNING flag switches each tick from normal projectile flight to steering
 * toward the owner; it is raised once the spear has stayed in the ground long enough, or right
 * after it hits an entity. The stack it was thrown from is copied in and is either handed to the
 * owner or dropped where the spear is, with a collected flag letting that hand-over happen at most
 * once. The stack, hover count and return state are saved with the entity.
 */
package com.rentevio.awakening.entity;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.gauntlet.WeaponUpgrade;
import com.rentevio.awakening.registry.ModEntities;
import com.rentevio.awakening.registry.ModItems;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3856;
import net.minecraft.class_3966;

public class WatcherSpearEntity extends class_1665 implements class_3856 {

    /**
     * Kept in the data tracker rather than a plain field so client copies see the same state and
     * steer the same way.
     */
    private static final class_2940<Boolean> RETURNING = class_2945.method_12791(WatcherSpearEntity.class,
            class_2943.field_13323);

    /**
     * Default for entities built by the type constructor; the shooter constructor replaces it with
     * a copy of the thrown stack.
     */
    private class_1799 thrown = new class_1799(ModItems.WATCHERS_SPEAR.get());
    /**
     * Ticks spent stuck in the ground while not yet returning; reset to 0 when a return begins.
     */
    private int hoverTicks;
    /**
     * Guards giveBackTo and dropAsItem so the stack leaves this entity at most once.
     */
    private boolean collected;

    public WatcherSpearEntity(class_1299<? extends WatcherSpearEntity> type, class_1937 level) {
        super(type, level);
    }

    public WatcherSpearEntity(class_1937 level, class_1309 shooter, class_1799 stack) {
        super(ModEntities.WATCHERS_SPEAR.get(), shooter, level);
        // Copied so later changes to the caller's stack don't alter what comes back.
        this.thrown = stack.method_7972();
        this.method_7438(Balance.WATCHERS_SPEAR_DAMAGE);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Registers the flag with its default; it must exist before isReturning is called.
        this.field_6011.method_12784(RETURNING, false);
    }

    @Override
    public void method_5773() {
        if (this.field_7588 && !isReturning()) {
            // With SWIFT_RETURN the threshold is 0, so the first grounded tick (hoverTicks becomes
            // 1) already starts the return; otherwise it waits out the configured delay.
            if (++hoverTicks >= (WeaponUpgrade.has(thrown, WeaponUpgrade.SWIFT_RETURN) ? 0 : Balance.WATCHERS_SPEAR_RETURN_DELAY)) {
                beginReturn();
            }
        }
        if (isReturning()) {
            class_1297 owner = method_24921();
            // Owner gone, dead or in another world: the server turns the spear back into a dropped
            // item, and both sides skip the rest of the tick.
            if (owner == null || !owner.method_5805() || owner.method_37908() != method_37908()) {
                if (!method_37908().field_9236) {
                    dropAsItem();
                }
                return;
            }
            // Unstick it and switch gravity off so only the steering below moves it.
            this.field_7588 = false;
            this.method_5875(true);
            // Aims at the owner's mid-height rather than their feet.
            class_243 toOwner = owner.method_19538()
                    .method_1031(0, owner.method_17682() * 0.5, 0)
                    .method_1020(method_19538());
            // Within 1.5 blocks it counts as caught and the server hands it over.
            if (toOwner.method_1033() < 1.5) {
                if (!method_37908().field_9236) {
                    giveBackTo(owner);
                }
                return;
            }
            // Keeps 85% of the old velocity and adds 0.55 toward the owner each tick; flying
            // straight, speed settles where v = 0.85v + 0.55, about 3.7 blocks per tick.
            method_18799(method_18798().method_1021(0.85)
                    .method_1019(toOwner.method_1029().method_1021(0.55)));
        }
        // Runs after the steering so the base projectile movement applies the new velocity.
        super.method_5773();
    }

    private void beginReturn() {
        this.field_6011.method_12778(RETURNING, true);
        this.hoverTicks = 0;
        // A null player makes the sound play for everyone nearby, the thrower included.
        method_37908().method_8396(null, method_24515(), class_3417.field_14941, class_3419.field_15254, 0.6F, 1.6F);
    }

    public boolean isReturning() {
        return this.field_6011.method_12789(RETURNING);
    }

    @Override
    protected void method_7454(class_3966 result) {
        class_1297 owner = method_24921();
        // On the way back the spear does not strike its own thrower.
        if (isReturning() && result.method_17782() == owner) {
            return;
        }
        if (result.method_17782() instanceof class_1309 victim && HerobrineForces.contains(victim)) {
            // Set before the hit below so it uses it: 12 against HerobrineForces members, 7
            // against anything else.
            this.method_7438(12.0);
        } else {
            this.method_7438(Balance.WATCHERS_SPEAR_DAMAGE);
        }
        // Hit here as an arrow hits (speed times damage), since the arrow base discards an arrow
        // that hurt its target and the spear must fly back.
        result.method_17782().method_5643(method_48923().method_48800(this, owner instanceof class_1309 o ? o : null),
                (float) Math.ceil(method_18798().method_1033() * method_7448()));
        // At speed 2.5 with damage 7 the hit above deals ceil(17.5) = 18; the server then puts the
        // spear straight into return mode.
        if (!method_37908().field_9236) {
            beginReturn();
        }
    }

    private void giveBackTo(class_1297 owner) {
        if (collected) {
            return;
        }
        collected = true;
        // Only players get it back in their inventory, as a fresh copy; the spear is removed once
        // that insert succeeds.
        if (owner instanceof class_1657 player && player.method_31548().method_7394(thrown.method_7972())) {
            method_37908().method_8396(null, player.method_24515(), class_3417.field_15197, class_3419.field_15248,
                    0.4F, 1.4F);
            method_31472();
        } else {
            dropAsItem();
        }
    }

    private void dropAsItem() {
        if (collected) {
            return;
        }
        collected = true;
        // Spawns a copy of the stack at the spear's position, then removes the spear.
        method_5775(thrown.method_7972());
        method_31472();
    }

    @Override
    protected class_1799 method_7445() {
        // Empty, so the base item form yields nothing; the stack comes back only through
        // giveBackTo or dropAsItem.
        return class_1799.field_8037;
    }

    @Override
    public class_1799 method_7495() {
        // Exposes the thrown stack as the item this entity shows.
        return thrown;
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10566("ThrownStack", thrown.method_7953(new class_2487()));
        tag.method_10569("HoverTicks", hoverTicks);
        tag.method_10556("Returning", isReturning());
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // A tag without ThrownStack keeps the default spear stack.
        if (tag.method_10545("ThrownStack")) {
            this.thrown = class_1799.method_7915(tag.method_10562("ThrownStack"));
        }
        this.hoverTicks = tag.method_10550("HoverTicks");
        // Restored into the tracker so a reloaded spear carries on returning.
        this.field_6011.method_12778(RETURNING, tag.method_10577("Returning"));
    }
}
