// Stand-in for Minecraft 1.20.1 net.minecraft.entity.LivingEntity (intermediary net.minecraft.class_1309): members the mod uses only.
package net.minecraft;

import com.google.common.collect.Multimap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

/**
 * A living entity: health and attributes, status effects, equipment, the damage flow
 * damage -> applyDamage -> health -> onDeath -> drop -> removal, and plain physics.
 */
public abstract class class_1309 extends class_1297 implements class_8149 {
    private final Map<class_1320, class_1324> attributes;
    private final Map<class_1291, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private final EnumMap<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final EnumMap<class_1304, class_1792> appliedEquipment = new EnumMap<>(class_1304.class);
    private float health;
    private float absorption;
    protected boolean dead;
    public int deathTime;
    public int hurtTime;
    // float lastDamageTaken (intermediary recalled)
    protected float field_6253;
    private class_1309 attacker;
    private int lastAttackedTime;
    private class_1309 attacking;
    private int lastAttackTime;
    protected class_1657 attackingPlayer;
    protected int playerHitTimer;
    private class_1799 activeItemStack = class_1799.field_8037;
    private int itemUseTimeLeft;
    private class_1268 activeHand;
    private int jumpingCooldown;
    public boolean handSwinging;
    private class_4095 brain;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5135.method_26873(type);
        this.attributes = (defaults != null ? defaults : method_26827().method_26866()).instances();
        this.health = method_6063();
    }

    // DefaultAttributeContainer.Builder createLivingAttributes()
    public static class_5132.class_5133 method_26827() {
        return class_5132.method_26861().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724).method_26867(class_5134.field_23725);
    }

    // ---- attributes ----

    // EntityAttributeInstance getAttributeInstance(EntityAttribute)
    public class_1324 method_5996(class_1320 p0) { return attributes.get(p0); }
    // double getAttributeValue(EntityAttribute)
    public double method_26825(class_1320 p0) {
        class_1324 inst = attributes.get(p0);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + p0.method_26830());
        return inst.method_6194();
    }

    // ---- health ----

    // float getHealth()
    public float method_6032() { return health; }
    // void setHealth(float)
    public void method_6033(float p0) { health = Math.max(0.0F, Math.min(p0, method_6063())); }
    // float getMaxHealth()
    public float method_6063() { return attributes.containsKey(class_5134.field_23716) ? (float) method_26825(class_5134.field_23716) : 20.0F; }
    // void heal(float)
    public void method_6025(float p0) { if (health > 0.0F) method_6033(health + p0); }
    // boolean isDead()
    public boolean method_29504() { return health <= 0.0F; }
    // boolean isAlive()
    @Override
    public boolean method_5805() { return !method_31481() && health > 0.0F; }
    // float getAbsorptionAmount()
    public float method_6067() { return absorption; }
    // void setAbsorptionAmount(float)
    public void method_6073(float p0) { absorption = Math.max(0.0F, p0); }
    // int getArmor()
    public int method_6096() { return attributes.containsKey(class_5134.field_23724) ? (int) Math.floor(method_26825(class_5134.field_23724)) : 0; }
    // boolean isBaby()
    public boolean method_6109() { return false; }
    // EntityGroup getGroup()
    public class_1310 method_6046() { return class_1310.field_6290; }
    // Random getRandom()
    public class_5819 method_6051() { return field_5974; }
    // Brain getBrain()
    public class_4095 method_18868() {
        if (brain == null) brain = new class_4095();
        return brain;
    }
    // boolean hurtByWater()
    public boolean method_29503() { return false; }
    // boolean isClimbing(): inside a ladder, vine or scaffolding block
    public boolean method_6101() {
        // This stub decides by the text of the block id; vanilla uses the climbable block tag,
        // also counts an open trapdoor over a ladder, and never lets spectators climb.
        String path = blockPathAt(method_31477(), method_31478(), method_31479());
        return path.equals("ladder") || path.endsWith("vines") || path.equals("vine") || path.equals("scaffolding");
    }
    // boolean canHit()
    @Override
    public boolean method_5863() { return !method_31481(); }
    // float getSoundVolume()
    protected float method_6107() { return 1.0F; }
    // float getSoundPitch()
    public float method_6017() { return (field_5974.method_43057() - field_5974.method_43057()) * 0.2F + 1.0F; }
    // SoundEvent getHurtSound(DamageSource)
    protected class_3414 method_6011(class_1282 p0) { return null; }
    // SoundEvent getDeathSound()
    protected class_3414 method_6002() { return null; }

    // ---- targets and attackers ----

    // boolean canTarget(LivingEntity)
    public boolean method_18395(class_1309 p0) {
        if (p0 instanceof class_1657 && method_37908().method_8407() == class_1267.field_5801) return false;
        return p0.canTakeDamage();
    }

    /** Whether this entity can be hurt at all (players in creative cannot). */
    boolean canTakeDamage() { return method_5805() && !method_5655(); }

    // LivingEntity getAttacker()
    public class_1309 method_6065() { return attacker; }
    // void setAttacker(LivingEntity)
    public void method_6015(class_1309 p0) {
        attacker = p0;
        lastAttackedTime = field_6012;
    }
    // int getLastAttackedTime()
    public int method_6117() { return lastAttackedTime; }
    // void onAttacking(Entity)
    public void method_6114(class_1297 p0) {
        attacking = p0 instanceof class_1309 l ? l : null;
        lastAttackTime = field_6012;
    }
    // LivingEntity getPrimeAdversary(): the player who hit it lately, else its last attacker
    public class_1309 method_6124() {
        if (attackingPlayer != null && playerHitTimer > 0) return attackingPlayer;
        return attacker != null && field_6012 - lastAttackedTime <= 100 ? attacker : null;
    }
    // boolean tryAttack(Entity)
    public boolean method_6121(class_1297 p0) {
        method_6114(p0);
        return false;
    }

    // boolean canSee(Entity): same level, within 128 blocks, no solid block between the eyes
    public boolean method_6057(class_1297 p0) {
        if (p0.method_37908() != method_37908()) return false;
        class_243 a = method_33571(), b = p0.method_33571();
        double dx = b.field_1352 - a.field_1352, dy = b.field_1351 - a.field_1351, dz = b.field_1350 - a.field_1350;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (len > 128.0) return false;
        // This stub samples quarter-block steps against whole solid cells; vanilla casts an exact
        // ray against block collision shapes, so slabs and thin blocks can answer differently.
        int steps = (int) Math.ceil(len / 0.25);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            if (solidAt((int) Math.floor(a.field_1352 + dx * t), (int) Math.floor(a.field_1351 + dy * t), (int) Math.floor(a.field_1350 + dz * t))) return false;
        }
        return true;
    }

    // ---- status effects ----

    // boolean canHaveStatusEffect(StatusEffectInstance): the undead are immune to regeneration and poison
    public boolean method_6049(class_1293 p0) {
        if (method_6046() == class_1310.field_6289) {
            class_1291 t = p0.method_5579();
            return t != class_1294.field_5924 && t != class_1294.field_5899;
        }
        return true;
    }

    // boolean addStatusEffect(StatusEffectInstance)
    public boolean method_6092(class_1293 p0) { return method_37222(p0, null); }

    // boolean addStatusEffect(StatusEffectInstance,Entity)
    public boolean method_37222(class_1293 p0, class_1297 p1) {
        if (!method_6049(p0)) return false;
        class_1293 existing = activeStatusEffects.get(p0.method_5579());
        if (existing == null) {
            activeStatusEffects.put(p0.method_5579(), p0);
            p0.method_5579().onApplied(this, p0.method_5578());
            return true;
        }
        int oldAmplifier = existing.method_5578();
        if (existing.method_5590(p0)) {
            existing.method_5579().onRemoved(this, oldAmplifier);
            existing.method_5579().onApplied(this, existing.method_5578());
            return true;
        }
        return false;
    }

    // boolean hasStatusEffect(StatusEffect)
    public boolean method_6059(class_1291 p0) { return activeStatusEffects.containsKey(p0); }
    // StatusEffectInstance getStatusEffect(StatusEffect)
    public class_1293 method_6112(class_1291 p0) { return activeStatusEffects.get(p0); }
    // Collection getStatusEffects()
    public Collection<class_1293> method_6026() { return activeStatusEffects.values(); }
    // Map getActiveStatusEffects()
    public Map<class_1291, class_1293> method_6088() { return activeStatusEffects; }
    // StatusEffectInstance removeStatusEffectInternal(StatusEffect)
    public class_1293 method_6111(class_1291 p0) { return activeStatusEffects.remove(p0); }
    // boolean removeStatusEffect(StatusEffect)
    public boolean method_6016(class_1291 p0) {
        class_1293 removed = method_6111(p0);
        if (removed == null) return false;
        p0.onRemoved(this, removed.method_5578());
        return true;
    }
    // boolean clearStatusEffects()
    public boolean method_6012() {
        if (activeStatusEffects.isEmpty()) return false;
        for (class_1291 t : new ArrayList<>(activeStatusEffects.keySet())) method_6016(t);
        return true;
    }

    private void tickStatusEffects() {
        for (class_1293 inst : new ArrayList<>(activeStatusEffects.values())) {
            if (activeStatusEffects.get(inst.method_5579()) != inst) continue;
            if (!inst.method_5585(this, () -> {})) {
                if (activeStatusEffects.remove(inst.method_5579(), inst)) inst.method_5579().onRemoved(this, inst.method_5578());
            }
        }
        method_5648(method_6059(class_1294.field_5905));
    }

    @Override
    public boolean method_5851() { return super.method_5851() || method_6059(class_1294.field_5912); }

    // ---- equipment and hands ----

    // ItemStack getEquippedStack(EquipmentSlot)
    public class_1799 method_6118(class_1304 p0) { return equipment.getOrDefault(p0, class_1799.field_8037); }
    // void equipStack(EquipmentSlot,ItemStack)
    @Override
    public void method_5673(class_1304 p0, class_1799 p1) { equipment.put(p0, p1 == null ? class_1799.field_8037 : p1); }
    // ItemStack getMainHandStack() / getOffHandStack()
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }
    // ItemStack getStackInHand(Hand)
    public class_1799 method_5998(class_1268 p0) { return method_6118(p0 == class_1268.field_5810 ? class_1304.field_6171 : class_1304.field_6173); }
    // void setStackInHand(Hand,ItemStack)
    public void method_6122(class_1268 p0, class_1799 p1) { method_5673(p0 == class_1268.field_5810 ? class_1304.field_6171 : class_1304.field_6173, p1); }
    // void sendEquipmentBreakStatus(EquipmentSlot)
    public void method_20235(class_1304 p0) { LOGGER.debug("[sound] {} item in {} broke", this, p0); }
    // void swingHand(Hand)
    public void method_6104(class_1268 p0) { handSwinging = true; }
    // ItemStack getProjectileType(ItemStack)
    public class_1799 method_18808(class_1799 p0) { return class_1799.field_8037; }

    /** Applies the attribute modifiers of items that came into a slot and removes those of items that left. */
    private void updateEquipmentModifiers() {
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            class_1792 now = stack.method_7960() ? null : stack.method_7909();
            class_1792 before = appliedEquipment.get(slot);
            if (now == before) continue;
            if (before != null) applyItemModifiers(before, slot, false);
            if (now != null) applyItemModifiers(now, slot, true);
            appliedEquipment.put(slot, now);
        }
    }

    private void applyItemModifiers(class_1792 item, class_1304 slot, boolean add) {
        Multimap<class_1320, class_1322> mods = item.method_7844(slot);
        if (mods == null) return;
        for (Map.Entry<class_1320, class_1322> e : mods.entries()) {
            class_1324 inst = method_5996(e.getKey());
            if (inst == null) continue;
            inst.method_6200(e.getValue().method_6189());
            if (add) inst.method_26835(e.getValue());
        }
    }

    // ---- using items ----

    // void setCurrentHand(Hand)
    public void method_6019(class_1268 p0) {
        class_1799 stack = method_5998(p0);
        if (stack.method_7960() || method_6115()) return;
        activeItemStack = stack;
        activeHand = p0;
        itemUseTimeLeft = stack.method_7935();
    }
    // boolean isUsingItem()
    public boolean method_6115() { return !activeItemStack.method_7960(); }
    // ItemStack getActiveItem()
    public class_1799 method_6030() { return activeItemStack; }
    // Hand getActiveHand()
    public class_1268 method_6058() { return activeHand == null ? class_1268.field_5808 : activeHand; }
    // int getItemUseTimeLeft()
    public int method_6014() { return itemUseTimeLeft; }
    // int getItemUseTime()
    public int method_6048() { return method_6115() ? activeItemStack.method_7935() - itemUseTimeLeft : 0; }
    // void clearActiveItem()
    public void method_6021() {
        activeItemStack = class_1799.field_8037;
        itemUseTimeLeft = 0;
        activeHand = null;
    }
    // void stopUsingItem(): releasing early
    public void method_6075() {
        if (method_6115()) activeItemStack.method_7949(method_37908(), this, itemUseTimeLeft);
        method_6021();
    }

    /** Stand-in helper: the client's copy of a player follows the server's item use count (vanilla counts on the client too). */
    public void syncItemUseTimeLeft(int ticks) { if (method_6115()) itemUseTimeLeft = ticks; }

    /** One tick of using an item: when the count reaches 0 the item finishes and its result goes back in the hand. */
    private void tickActiveItem() {
        if (!method_6115()) return;
        // Here the hand must hold the very same stack object and no per-tick usageTick call is
        // made; vanilla keeps going while the hand holds a stack that can combine with it, calls
        // usageTick on every tick, and does not finish items that are used on release.
        if (method_5998(method_6058()) != activeItemStack) {
            method_6021();
            return;
        }
        if (--itemUseTimeLeft <= 0 && !method_37908().field_9236) {
            class_1268 hand = method_6058();
            class_1799 result = activeItemStack.method_7910(method_37908(), this);
            method_6021();
            method_6122(hand, result);
        }
    }

    // ---- damage flow ----

    // boolean damage(DamageSource,float)
    @Override
    public boolean method_5643(class_1282 p0, float p1) {
        // This stub has no shield blocking, no helmet reduction for falling blocks and no waking
        // of a sleeper, all of which vanilla applies here.
        if (method_5679(p0) || method_37908().field_9236 || method_29504()) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, p0, p1)) return false;
        if (p0.isFire() && method_6059(class_1294.field_5918)) return false;
        boolean fresh = true;
        if (field_6008 > 10) {
            if (p1 <= field_6253) return false;
            method_6074(p0, p1 - field_6253);
            field_6253 = p1;
            fresh = false;
        } else {
            field_6253 = p1;
            field_6008 = 20;
            method_6074(p0, p1);
            hurtTime = 10;
        }
        class_1297 attackerEntity = p0.method_5529();
        if (attackerEntity instanceof class_1309 living && living != this) method_6015(living);
        if (attackerEntity instanceof class_1657 player) {
            playerHitTimer = 100;
            attackingPlayer = player;
        }
        if (fresh && attackerEntity != null && !p0.bypassesArmor()) {
            double dx = attackerEntity.method_23317() - method_23317(), dz = attackerEntity.method_23321() - method_23321();
            // When the attacker stands almost exactly above, this stub gives no knockback; vanilla
            // picks a small random direction instead.
            if (dx * dx + dz * dz > 1.0E-8) method_6005(0.4, dx, dz);
        }
        if (method_29504()) {
            // This stub goes straight to the death sound and onDeath; vanilla first tries a Totem
            // of Undying held in either hand.
            if (ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, p0, p1)) {
                method_5783(method_6002(), method_6107(), method_6017());
                method_6078(p0);
            }
        } else if (fresh) {
            method_5783(method_6011(p0), method_6107(), method_6017());
        }
        return true;
    }

    // void applyDamage(DamageSource,float): armor, resistance, absorption, then health
    protected void method_6074(class_1282 p0, float p1) {
        if (method_5679(p0)) return;
        float amount = p1;
        if (!p0.bypassesArmor()) {
            float armor = method_6096();
            float toughness = attributes.containsKey(class_5134.field_23725) ? (float) method_26825(class_5134.field_23725) : 0.0F;
            // This stub neither wears down armor items nor reduces damage for protection
            // enchantments; vanilla does both.
            float reduction = Math.max(armor * 0.2F, Math.min(20.0F, armor - amount / (2.0F + toughness / 4.0F)));
            amount = amount * (1.0F - reduction / 25.0F);
        }
        class_1293 resistance = method_6112(class_1294.field_5907);
        if (resistance != null && !p0.bypassesResistance()) {
            amount = Math.max(0.0F, amount * (1.0F - (resistance.method_5578() + 1) * 0.2F));
        }
        float afterAbsorption = Math.max(amount - absorption, 0.0F);
        method_6073(absorption - (amount - afterAbsorption));
        if (afterAbsorption != 0.0F) {
            if (this instanceof class_1657 player) player.method_7322(p0.method_48792().exhaustion());
            method_6033(method_6032() - afterAbsorption);
        }
    }

    // void takeKnockback(double,double,double)
    public void method_6005(double p0, double p1, double p2) {
        double strength = p0 * (1.0 - (attributes.containsKey(class_5134.field_23718) ? method_26825(class_5134.field_23718) : 0.0));
        if (strength <= 0.0) return;
        double len = Math.sqrt(p1 * p1 + p2 * p2);
        class_243 v = method_18798();
        double kx = p1 / len * strength, kz = p2 / len * strength;
        method_18800(v.field_1352 / 2.0 - kx, method_24828() ? Math.min(0.4, v.field_1351 / 2.0 + strength) : v.field_1351, v.field_1350 / 2.0 - kz);
        field_6037 = true;
    }

    // boolean handleFallDamage(float,float,DamageSource): 1 per block beyond 3 (less with jump boost)
    @Override
    public boolean method_5747(float p0, float p1, class_1282 p2) {
        class_1293 jump = method_6112(class_1294.field_5913);
        int damage = (int) Math.ceil((p0 - 3.0F - (jump == null ? 0 : jump.method_5578() + 1)) * p1);
        if (damage <= 0 || method_6059(class_1294.field_5906)) return false;
        method_5643(p2, damage);
        return true;
    }

    @Override
    protected void method_5825() { method_5643(method_48923().create("out_of_world", null, null), 4.0F); }

    // void kill()
    @Override
    public void method_5768() { method_5643(method_48923().create("generic_kill", null, null), Float.MAX_VALUE); }

    // void onDeath(DamageSource)
    public void method_6078(class_1282 p0) {
        if (method_31481() || dead) return;
        dead = true;
        if (!method_37908().field_9236) {
            method_16080(p0);
            if (method_16914()) LOGGER.info("Named entity {} died: {}", this, textString(p0.method_5506(this)));
        }
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, p0);
    }

    // void drop(DamageSource): death loot, equipment, inventory and experience
    protected void method_16080(class_1282 p0) {
        class_1297 killer = p0.method_5529();
        // This stub counts the looting of any living killer and drops loot and equipment whatever
        // the doMobLoot game rule says; vanilla counts looting only for a player killer and skips
        // both drops when that rule is off.
        int looting = killer instanceof class_1309 living ? class_1890.method_8226(living) : 0;
        boolean causedByPlayer = playerHitTimer > 0;
        method_16077(p0, causedByPlayer);
        method_6099(p0, looting, causedByPlayer);
        method_16078();
        method_23883();
    }

    // void dropLoot(DamageSource,boolean): rolls the type's loot table "<ns>:entities/<path>" (none: no drops)
    protected void method_16077(class_1282 p0, boolean p1) {
        if (!(method_37908() instanceof class_3218 world) || world.method_8503() == null) return;
        class_2960 type = class_1299.method_5890(method_5864());
        if (type == null) return;
        class_52 table = world.method_8503().method_3857().getLootTable(new class_2960(type.method_12836(), "entities/" + type.method_12832()));
        if (table == null) return;
        class_8567.class_8568 params = new class_8567.class_8568(world).method_51874(class_181.field_1226, this)
                .method_51874(class_181.field_24424, method_19538()).method_51874(class_181.field_1231, p0)
                .method_51877(class_181.field_1230, p0.method_5529()).method_51877(class_181.field_1227, p0.method_5526());
        if (p1 && attackingPlayer != null) params = params.method_51877(class_181.field_1233, attackingPlayer).method_51871(attackingPlayer.method_7292());
        for (class_1799 stack : table.method_51878(params.method_51875(class_173.field_1173))) method_5775(stack);
    }
    // void dropEquipment(DamageSource,int,boolean)
    protected void method_6099(class_1282 p0, int p1, boolean p2) {}
    // void dropInventory()
    protected void method_16078() {}
    // int getXpToDrop()
    public int method_6110() { return 0; }
    // void dropXp()
    protected void method_23883() {
        if (method_37908() instanceof class_3218 server && (playerHitTimer > 0 || this instanceof class_1657)) {
            int xp = method_6110();
            if (xp > 0) class_1303.method_31493(server, method_19538(), xp);
        }
    }

    // void updatePostDeath(): removed 20 ticks after dying
    protected void method_6108() {
        deathTime++;
        if (deathTime >= 20 && !method_37908().field_9236 && !method_31481()) method_5650(class_1297.class_5529.field_26998);
    }

    // ---- tick ----

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236) updateEquipmentModifiers();
        method_6007();
    }

    @Override
    public void method_5670() {
        super.method_5670();
        if (field_6008 > 0) field_6008--;
        if (hurtTime > 0) hurtTime--;
        if (method_29504() && !method_31481()) method_6108();
        if (playerHitTimer > 0) playerHitTimer--;
        else attackingPlayer = null;
        if (attacker != null && (!attacker.method_5805() || field_6012 - lastAttackedTime > 100)) attacker = null;
        if (brain != null) brain.tick();
        if (!method_37908().field_9236) tickStatusEffects();
    }

    // void tickMovement(): AI, water hurt, item use, then travel by velocity
    public void method_6007() {
        if (jumpingCooldown > 0) jumpingCooldown--;
        if (!method_29504() && !method_37908().field_9236) method_6023();
        // This stub checks only for standing in water; vanilla hurts on any wetness, rain and
        // bubble columns included.
        if (!method_37908().field_9236 && method_29503() && method_5799()) method_5643(method_48923().create("drown", null, null), 1.0F);
        tickActiveItem();
        method_6091(new class_243(0, 0, 0));
    }

    // void tickNewAi()
    protected void method_6023() {}

    // void travel(Vec3d): moves by velocity, then gravity and drag (water, ground or air)
    public void method_6091(class_243 p0) {
        class_243 v = method_18798();
        boolean slowFalling = v.field_1351 <= 0.0 && method_6059(class_1294.field_5906);
        if (slowFalling) field_6017 = 0.0F;
        boolean water = method_5799();
        moveBy(v.field_1352, v.field_1351, v.field_1350);
        v = method_18798();
        double vx = v.field_1352, vy = v.field_1351, vz = v.field_1350;
        if (water) {
            vx *= 0.8; vz *= 0.8;
            vy = vy * 0.8 - (method_5740() ? 0.0 : 0.02);
        } else {
            if (!method_5740()) vy -= slowFalling ? 0.01 : 0.08;
            vy *= 0.98;
            // Ground drag is fixed in this stub; vanilla multiplies the slipperiness of the block
            // underfoot by 0.91, so ice slides farther.
            double drag = method_24828() ? 0.546 : 0.91;
            vx *= drag; vz *= drag;
        }
        if (method_6101() && horizontalCollision) vy = 0.2;
        if (Math.abs(vx) < 0.003) vx = 0.0;
        if (Math.abs(vz) < 0.003) vz = 0.0;
        method_18800(vx, vy, vz);
    }

    // void jump()
    protected void method_6043() {
        if (jumpingCooldown > 0 || !method_24828()) return;
        class_1293 boost = method_6112(class_1294.field_5913);
        class_243 v = method_18798();
        method_18800(v.field_1352, 0.42 + (boost == null ? 0.0 : 0.1 * (boost.method_5578() + 1)), v.field_1350);
        jumpingCooldown = 10;
    }

    /** Stand-in helper for navigation: a jump when standing on the ground. */
    void jumpIfOnGround() { method_6043(); }

    // ---- NBT ----

    @Override
    public void method_5652(class_2487 p0) {
        p0.method_10548("Health", health);
        p0.method_10548("AbsorptionAmount", absorption);
        p0.method_10569("HurtTime", hurtTime);
        p0.method_10569("DeathTime", deathTime);
        class_2499 attrs = new class_2499();
        for (Map.Entry<class_1320, class_1324> e : attributes.entrySet()) attrs.add(e.getValue().toNbt(e.getKey().method_26830()));
        p0.method_10566("Attributes", attrs);
        if (!activeStatusEffects.isEmpty()) {
            class_2499 effects = new class_2499();
            for (class_1293 inst : activeStatusEffects.values()) effects.add(inst.method_5582(new class_2487()));
            p0.method_10566("ActiveEffects", effects);
        }
        class_2499 hands = new class_2499(), armor = new class_2499();
        for (class_1304 slot : class_1304.values()) {
            class_2487 item = new class_2487();
            if (!method_6118(slot).method_7960()) method_6118(slot).method_7953(item);
            (slot.method_46643() ? armor : hands).add(item);
        }
        p0.method_10566("HandItems", hands);
        p0.method_10566("ArmorItems", armor);
    }

    @Override
    public void method_5749(class_2487 p0) {
        method_6073(p0.method_10583("AbsorptionAmount"));
        class_2499 attrs = p0.method_10554("Attributes", 10);
        for (int i = 0; i < attrs.size(); i++) {
            class_2487 a = attrs.method_10602(i);
            for (Map.Entry<class_1320, class_1324> e : attributes.entrySet())
                if (e.getKey().method_26830().equals(a.method_10558("Name"))) e.getValue().readNbt(a);
        }
        if (p0.method_10573("ActiveEffects", 9)) {
            class_2499 effects = p0.method_10554("ActiveEffects", 10);
            for (int i = 0; i < effects.size(); i++) {
                class_1293 inst = class_1293.method_5583(effects.method_10602(i));
                if (inst != null) activeStatusEffects.put(inst.method_5579(), inst);
            }
        }
        if (p0.method_10573("Health", 99)) method_6033(p0.method_10583("Health"));
        hurtTime = p0.method_10550("HurtTime");
        deathTime = p0.method_10550("DeathTime");
        readSlots(p0.method_10554("HandItems", 10), false);
        readSlots(p0.method_10554("ArmorItems", 10), true);
    }

    private void readSlots(class_2499 list, boolean armor) {
        int i = 0;
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_46643() != armor) continue;
            if (i < list.size()) {
                class_2487 item = list.method_10602(i);
                method_5673(slot, item.method_33133() ? class_1799.field_8037 : class_1799.method_7915(item));
            }
            i++;
        }
    }
}
