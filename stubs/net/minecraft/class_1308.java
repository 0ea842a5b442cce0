// Stand-in for Minecraft 1.20.1 net.minecraft.entity.mob.MobEntity (intermediary net.minecraft.class_1308): members the mod uses only.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/** A mob: goal and target selectors run by priority, straight-line navigation, look control, target, equipment drops, persistence. */
public abstract class class_1308 extends class_1309 implements class_8152 {
    // GoalSelector targetSelector
    public class_1355 field_6185;
    // int experiencePoints
    public int field_6194;
    // GoalSelector goalSelector
    public class_1355 field_6201;
    private final class_1333 lookControl;
    private final class_1408 navigation;
    private final Map<class_7, Float> pathfindingPenalties = new EnumMap<>(class_7.class);
    private final EnumMap<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);
    private class_1309 target;
    private boolean persistent, aiDisabled, attacking, leftHanded;
    private class_2338 positionTarget;
    private float positionTargetRange = -1.0F;
    private int ambientSoundChance;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6201 = new class_1355();
        this.field_6185 = new class_1355();
        this.lookControl = new class_1333(this);
        this.navigation = method_5965(world);
        for (class_1304 slot : class_1304.values()) dropChances.put(slot, 0.085F);
        if (world != null && !world.field_9236) method_5959();
    }

    // DefaultAttributeContainer.Builder createMobAttributes()
    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0).method_26867(class_5134.field_23722);
    }

    // void initGoals()
    protected void method_5959() {}

    // EntityNavigation createNavigation(World)
    protected class_1408 method_5965(class_1937 world) { return new class_1408(this, world) {}; }
    // EntityNavigation getNavigation()
    public class_1408 method_5942() { return navigation; }
    // LookControl getLookControl()
    public class_1333 method_5988() { return lookControl; }

    // LivingEntity getTarget()
    @Override
    public class_1309 method_5968() { return target; }
    // void setTarget(LivingEntity)
    public void method_5980(class_1309 p0) { target = p0; }
    // void setAttacking(boolean) / isAttacking()
    public void method_19540(boolean p0) { attacking = p0; }
    public boolean method_6510() { return attacking; }
    // void setPersistent() / isPersistent()
    public void method_5971() { persistent = true; }
    // void setAiDisabled(boolean) / isAiDisabled()
    public void method_5977(boolean p0) { aiDisabled = p0; }
    // void setBaby(boolean)
    public void method_7217(boolean p0) {}
    // void setPathfindingPenalty(PathNodeType,float) / getPathfindingPenalty(PathNodeType)
    public void method_5941(class_7 p0, float p1) { pathfindingPenalties.put(p0, p1); }
    // void setPositionTarget(BlockPos,int)
    public void method_18408(class_2338 p0, int p1) { positionTarget = p0; positionTargetRange = p1; }
    // boolean isInWalkTargetRange(BlockPos)
    public boolean method_18407(class_2338 p0) {
        return positionTargetRange == -1.0F || positionTarget == null || positionTarget.method_10262(p0) < (double) (positionTargetRange * positionTargetRange);
    }
    // void setEquipmentDropChance(EquipmentSlot,float)
    public void method_5946(class_1304 p0, float p1) { dropChances.put(p0, p1); }
    // boolean canImmediatelyDespawn(double)
    public boolean method_5974(double p0) { return true; }
    // boolean cannotDespawn()
    public boolean method_5957() { return method_5765(); }
    // boolean isAffectedByDaylight(): day, not in water, open sky above
    protected boolean method_5972() {
        // This stub returns true on every tick that passes these checks; vanilla also needs eye
        // brightness above 0.5, passes only a random roll, and excludes rain and powder snow.
        if (!method_37908().method_8530() || method_37908().field_9236 || method_5799()) return false;
        int bx = method_31477(), bz = method_31479();
        for (int by = (int) Math.floor(method_23320()) + 1; by < method_23320() + 64; by++) if (solidAt(bx, by, bz)) return false;
        return true;
    }
    // SoundEvent getAmbientSound()
    protected class_3414 method_5994() { return null; }
    // void playAmbientSound()
    public void method_5966() { method_5783(method_5994(), method_6107(), method_6017()); }

    // EntityData initialize(ServerWorldAccess,LocalDifficulty,SpawnReason,EntityData,NbtCompound)
    public class_1315 method_5943(class_5425 p0, class_1266 p1, class_3730 p2, class_1315 p3, class_2487 p4) {
        leftHanded = field_5974.method_43057() < 0.05F;
        return p3;
    }
    // void initEquipment(Random,LocalDifficulty): plain mobs get none
    protected void method_5964(class_5819 p0, class_1266 p1) {}

    // boolean tryAttack(Entity): attack damage from the attribute, knockback from the attribute
    @Override
    public boolean method_6121(class_1297 p0) {
        // Only the attributes count in this stub; vanilla also adds the held item's enchantment
        // damage and knockback and sets the target on fire for Fire Aspect.
        float damage = method_5996(class_5134.field_23721) != null ? (float) method_26825(class_5134.field_23721) : 0.0F;
        float knockback = method_5996(class_5134.field_23722) != null ? (float) method_26825(class_5134.field_23722) : 0.0F;
        boolean hit = p0.method_5643(method_48923().create(class_8111.field_42360, this, this), damage);
        if (hit) {
            if (knockback > 0.0F && p0 instanceof class_1309 living) {
                double yaw = Math.toRadians(method_36454());
                living.method_6005(knockback * 0.5F, Math.sin(yaw), -Math.cos(yaw));
                class_243 v = method_18798();
                method_18800(v.field_1352 * 0.6, v.field_1351, v.field_1350 * 0.6);
            }
            method_6114(p0);
        }
        return hit;
    }

    @Override
    public int method_6110() { return field_6194; }

    // void dropEquipment(DamageSource,int,boolean): each slot drops with its chance (+1% per looting level); a chance of 0 never drops
    @Override
    protected void method_6099(class_1282 p0, int p1, boolean p2) {
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            float chance = dropChances.get(slot);
            if (stack.method_7960() || class_1890.method_8221(stack)) continue;
            if ((p2 || chance > 1.0F) && Math.max(field_5974.method_43057() - p1 * 0.01F, 0.0F) < chance) {
                // The stack drops undamaged in this stub; vanilla gives a damageable item random
                // wear unless its chance is above 1.
                method_5775(stack);
                method_5673(slot, class_1799.field_8037);
            }
        }
    }

    // void tickNewAi(): despawn check, target and goal selectors (full pass every other tick), navigation, mobTick, look
    @Override
    protected void method_6023() {
        checkDespawn();
        if (method_31481() || aiDisabled) return;
        if (field_6012 % 2 != 0 && field_6012 > 1) {
            field_6185.method_33294(false);
            field_6201.method_33294(false);
        } else {
            field_6185.method_6275();
            field_6201.method_6275();
        }
        navigation.method_6360();
        method_5958();
        lookControl.method_6231();
        if (field_5974.method_43048(1000) < ambientSoundChance++) {
            ambientSoundChance = -80;
            method_5966();
        }
    }

    private void checkDespawn() {
        if (method_37908().method_8407() == class_1267.field_5801 && this instanceof class_1569) {
            method_31472();
            return;
        }
        if (persistent || method_16914() || method_5957() || !(method_37908() instanceof class_3218 world)) return;
        double nearest = Double.MAX_VALUE;
        for (class_3222 player : world.method_18456()) if (!player.method_7325()) nearest = Math.min(nearest, player.method_5858(this));
        int range = method_5864().method_5891().method_27919();
        // Only the immediate-despawn range applies in this stub; vanilla also removes mobs beyond
        // the start range at random once they have idled for over 600 ticks.
        if (nearest != Double.MAX_VALUE && nearest > (double) range * range && method_5974(nearest)) method_31472();
    }

    // void mobTick()
    protected void method_5958() {}

    @Override
    public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        p0.method_10556("PersistenceRequired", persistent);
        p0.method_10556("LeftHanded", leftHanded);
        if (aiDisabled) p0.method_10556("NoAI", true);
        class_2499 chances = new class_2499();
        // This stub writes one DropChances list in slot order; vanilla stores separate
        // HandDropChances and ArmorDropChances lists.
        for (class_1304 slot : class_1304.values()) chances.add(class_2494.method_23244(dropChances.get(slot)));
        p0.method_10566("DropChances", chances);
    }

    @Override
    public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        persistent = p0.method_10577("PersistenceRequired");
        leftHanded = p0.method_10577("LeftHanded");
        aiDisabled = p0.method_10577("NoAI");
        class_2499 chances = p0.method_10554("DropChances", 5);
        class_1304[] slots = class_1304.values();
        for (int i = 0; i < chances.size() && i < slots.length; i++) dropChances.put(slots[i], chances.method_10604(i));
    }
}
