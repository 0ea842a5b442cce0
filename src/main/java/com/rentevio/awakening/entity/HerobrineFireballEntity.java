/*
 * Scales a fireball's direct and splash damage by a saved power value and makes the fireball
 * immune to hits. The entity hit deals direct damage to the struck target; the general hit, run
 * for any impact, splashes nearby living entities except the owner, corrupted mobs, Herobrine and
 * clones, skipping the one already struck, then spawns particles, plays a sound and discards the
 * fireball.
 */
package com.rentevio.awakening.entity;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.registry.ModEntities;
import com.rentevio.awakening.registry.ModSounds;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3855;
import net.minecraft.class_3966;

/**
 * Herobrine's fireball.
 * <p>
 * It never burns, cannot be damaged, and on impact splashes every living thing nearby that is
 * not one of Herobrine's own. All damage scales with {@link #setPower(float)}.
 */
public class HerobrineFireballEntity extends class_3855 {

    /**
     * Multiplier for both damage values; 1.0 gives base Balance damage and 1.5 gives 50% more.
     */
    private float power = 1.0F;

    public void setPower(float power) {
        this.power = power;
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10548("herobrine_awakening:power", this.power);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Only overwritten when the key exists, so a tag without it keeps 1.0.
        if (tag.method_10545("herobrine_awakening:power")) {
            this.power = tag.method_10583("herobrine_awakening:power");
        }
    }

    public HerobrineFireballEntity(class_1299<? extends HerobrineFireballEntity> type, class_1937 level) {
        super(type, level);
    }

    public HerobrineFireballEntity(class_1937 level, class_1309 owner, double xPower, double yPower, double zPower) {
        // Spawning constructor that ties the fireball to its owner with the given push components.
        super(ModEntities.HEROBRINE_FIREBALL.get(), owner, xPower, yPower, zPower, level);
    }

    // -----------------------------------------------------------------------------------
    //  Counterplay
    // -----------------------------------------------------------------------------------

    /** Never burns. */
    @Override
    protected boolean method_7468() {
        return false;
    }

    // -----------------------------------------------------------------------------------
    //  Impact
    // -----------------------------------------------------------------------------------

    @Override
    protected class_2394 method_7467() {
        return class_2398.field_11251;
    }

    @Override
    protected void method_7454(class_3966 result) {
        super.method_7454(result);
        // Damage is dealt on the server only.
        if (this.method_37908().field_9236) {
            return;
        }
        class_1297 target = result.method_17782();
        class_1297 owner = this.method_24921();
        // The owner is credited as attacker only if it is living; otherwise the source has no
        // attacker.
        target.method_5643(this.method_48923().method_48800(this, owner instanceof class_1309 living ? living : null),
                Balance.FIREBALL_DIRECT_DAMAGE * power);
    }

    @Override
    protected void method_7488(class_239 result) {
        super.method_7488(result);
        if (this.method_37908().field_9236) {
            return;
        }
        class_3218 level = (class_3218) this.method_37908();
        class_1297 owner = this.method_24921();
        // Splash area is the fireball's bounding box grown by the radius on every side.
        class_238 splash = this.method_5829().method_1014(Balance.FIREBALL_SPLASH_RADIUS);
        for (class_1309 living : level.method_8390(class_1309.class, splash,
                entity -> entity.method_5805() && entity != owner
                        && !(entity instanceof CorruptedMob)
                        && !(entity instanceof HerobrineEntity)
                        && !(entity instanceof ShadowCloneEntity))) {
            // Skips the entity that took the direct hit, so it is not damaged twice by one
            // fireball.
            if (result instanceof class_3966 hit && hit.method_17782() == living) {
                continue; // already took the main hit
            }
            living.method_5643(this.method_48923().method_48800(this, owner instanceof class_1309 o ? o : null),
                    Balance.FIREBALL_SPLASH_DAMAGE * power);
        }

        level.method_14199(class_2398.field_11236,
                this.method_23317(), this.method_23318(), this.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
        level.method_14199(class_2398.field_11237, this.method_23317(), this.method_23318(), this.method_23321(),
                12, 0.5, 0.5, 0.5, 0.02);
        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                ModSounds.HEROBRINE_FIREBALL_IMPACT.get(), class_3419.field_15251, 1.0F, 1.2F);
        // Discarded after every impact, so each fireball hits at most once.
        this.method_31472();
    }

    // -----------------------------------------------------------------------------------
    //  Rules
    // -----------------------------------------------------------------------------------

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Cannot be damaged or knocked back by hits.
        return false;
    }

    /**
     * Returning false here too keeps the fireball from being picked by hits.
     */
    @Override
    public boolean method_5863() {
        return false;
    }
}
