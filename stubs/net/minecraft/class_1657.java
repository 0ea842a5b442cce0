// Stand-in for Minecraft 1.20.1 net.minecraft.entity.player.PlayerEntity (intermediary net.minecraft.class_1657): members the mod uses only.
package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;

/** A player: inventory, abilities, hunger, experience, item cooldowns, attacking, menus, and picking up items nearby. */
public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final class_1702 hungerManager = new class_1702();
    private final class_1796 itemCooldownManager = new class_1796();
    // PlayerScreenHandler playerScreenHandler
    public class_1723 field_7498;
    // ScreenHandler currentScreenHandler
    public class_1703 field_7512;
    // int experienceLevel
    public int field_7520;
    // int totalExperience
    public int field_7495;
    // float experienceProgress
    public float field_7510;
    private boolean spectator;
    private int attackCooldownTicks;

    protected class_1657(class_1937 world, class_2338 pos, float yaw, UUID uuid, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
        method_5826(uuid);
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0F);
        this.field_7498 = new class_1723(inventory, world == null || !world.field_9236, this);
        this.field_7512 = field_7498;
    }

    /** For the client-side player stand-ins, which are never built on the server. */
    protected class_1657() { this(null, new class_2338(0, 0, 0), 0.0F, UUID.randomUUID(), "Player"); }

    // DefaultAttributeContainer.Builder createPlayerAttributes()
    public static class_5132.class_5133 method_26956() {
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1)
                .method_26867(class_5134.field_23723).method_26867(class_5134.field_23726);
    }

    // ---- identity, modes ----

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(name); }
    /** Stand-in helper: the player's name (vanilla: its game profile's name). */
    public String getPlayerName() { return name; }
    // boolean isCreative()
    public boolean method_7337() { return abilities.field_7477; }
    // boolean isSpectator()
    @Override
    public boolean method_7325() { return spectator; }
    /** Stand-in helper: switches spectator mode (vanilla: the game mode). */
    public void setSpectator(boolean s) { spectator = s; }
    // PlayerInventory getInventory()
    public class_1661 method_31548() { return inventory; }
    // PlayerAbilities getAbilities()
    public class_1656 method_31549() { return abilities; }
    // HungerManager getHungerManager()
    public class_1702 method_7344() { return hungerManager; }
    // ItemCooldownManager getItemCooldownManager()
    public class_1796 method_7357() { return itemCooldownManager; }
    // void sendAbilitiesUpdate()
    public void method_7355() {}
    // float getLuck()
    public float method_7292() { return (float) method_26825(class_5134.field_23726); }
    // void addExhaustion(float)
    public void method_7322(float p0) { if (!abilities.field_7480 && !method_37908().field_9236) hungerManager.method_7583(p0); }
    // void incrementStat(Stat)
    public void method_7259(class_3445 p0) {}
    // void sendMessage(Text,boolean)
    public void method_7353(class_2561 p0, boolean p1) {}
    @Override
    public class_3419 method_5634() { return class_3419.field_15248; }
    // void playSound(SoundEvent,SoundCategory,float,float)
    public void method_17356(class_3414 p0, class_3419 p1, float p2, float p3) {}
    @Override
    public boolean method_5863() { return !spectator && super.method_5863(); }

    @Override
    boolean canTakeDamage() { return super.canTakeDamage() && !abilities.field_7480; }

    @Override
    public boolean method_5679(class_1282 p0) {
        // Vanilla also makes the player immune to drowning, fall, fire and freeze damage when the
        // matching game rule is off; this stub skips those checks.
        return super.method_5679(p0) || abilities.field_7480 && !p0.method_49708(class_8111.field_42347);
    }

    // ---- equipment lives in the inventory ----

    @Override
    public class_1799 method_6118(class_1304 p0) {
        return switch (p0) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.field_7544.get(0);
            default -> inventory.field_7548.get(p0.method_5927());
        };
    }

    @Override
    public void method_5673(class_1304 p0, class_1799 p1) {
        class_1799 s = p1 == null ? class_1799.field_8037 : p1;
        switch (p0) {
            case field_6173 -> inventory.field_7547.set(inventory.field_7545, s);
            case field_6171 -> inventory.field_7544.set(0, s);
            default -> inventory.field_7548.set(p0.method_5927(), s);
        }
    }

    // ---- experience ----

    // void addExperience(int)
    public void method_7255(int p0) {
        field_7510 += (float) p0 / method_7349();
        field_7495 = Math.max(0, Math.min(field_7495 + p0, Integer.MAX_VALUE));
        while (field_7510 < 0.0F) {
            float f = field_7510 * method_7349();
            if (field_7520 > 0) { method_7316(-1); field_7510 = 1.0F + f / method_7349(); }
            else { method_7316(-1); field_7510 = 0.0F; }
        }
        while (field_7510 >= 1.0F) {
            field_7510 = (field_7510 - 1.0F) * method_7349();
            method_7316(1);
            field_7510 /= method_7349();
        }
    }
    // void addExperienceLevels(int)
    public void method_7316(int p0) {
        field_7520 += p0;
        if (field_7520 < 0) { field_7520 = 0; field_7510 = 0.0F; field_7495 = 0; }
    }
    // int getNextLevelExperience()
    public int method_7349() {
        if (field_7520 >= 30) return 112 + (field_7520 - 30) * 9;
        return field_7520 >= 15 ? 37 + (field_7520 - 15) * 5 : 7 + field_7520 * 2;
    }
    @Override
    public int method_6110() {
        if (method_37908().method_8450().method_8355(class_1928.field_19389) || spectator) return 0;
        return Math.min(field_7520 * 7, 100);
    }

    // ---- mining ----

    // float getBlockBreakingSpeed(BlockState): tool speed, mining fatigue, and the penalties in water and in the air
    public float method_7351(class_2680 p0) {
        // Unlike vanilla, the Efficiency enchantment, Haste and Aqua Affinity are not applied to
        // this speed.
        float speed = inventory.method_7370(p0);
        class_1293 fatigue = method_6112(class_1294.field_5901);
        if (fatigue != null) {
            speed *= switch (fatigue.method_5578()) { case 0 -> 0.3F; case 1 -> 0.09F; case 2 -> 0.0027F; default -> 8.1E-4F; };
        }
        if (method_5869()) speed /= 5.0F;
        if (!method_24828()) speed /= 5.0F;
        return speed;
    }

    // boolean canHarvest(BlockState): a block that requires a tool yields its drops only to a suitable one
    public boolean canHarvest(class_2680 state) { return !state.isToolRequired() || method_6047().method_7951(state); }

    // ---- attacking ----

    // void attack(Entity): attack damage from attributes, the held item hears of the hit
    public void method_7324(class_1297 p0) {
        if (!p0.method_5863() && !(p0 instanceof class_1542)) return;
        float damage = (float) method_26825(class_5134.field_23721);
        float strength = getAttackCooldownProgress();
        damage *= 0.2F + strength * strength * 0.8F;
        attackCooldownTicks = 0;
        if (damage <= 0.0F) return;
        class_1799 weapon = method_6047();
        // Unlike vanilla, there are no critical hits, enchantment damage, sweeping or fire aspect,
        // and sprint knockback ignores the cooldown charge and does not end the sprint.
        boolean hit = p0.method_5643(method_48923().create(class_8111.field_42320, this, this), damage);
        method_6104(class_1268.field_5808);
        if (!hit) return;
        if (p0 instanceof class_1309 living) {
            double yaw = Math.toRadians(method_36454());
            if (method_5624()) living.method_6005(0.5, Math.sin(yaw), -Math.cos(yaw));
            if (!weapon.method_7960()) weapon.method_7979(living, this);
        }
        method_6114(p0);
        method_7322(0.1F);
    }

    /** 1.0 when the attack cooldown (from attack speed) has recharged. */
    float getAttackCooldownProgress() {
        double attackSpeed = method_26825(class_5134.field_23723);
        float ticks = (float) (20.0 / attackSpeed);
        return Math.max(0.0F, Math.min(1.0F, (attackCooldownTicks + 0.5F) / ticks));
    }

    // void resetLastAttackedTicks()
    public void method_7350() { attackCooldownTicks = 0; }

    // ItemStack getProjectileType(ItemStack): ammunition for a ranged weapon from the hands, then the inventory (creative: an arrow)
    @Override
    public class_1799 method_18808(class_1799 p0) {
        if (!(p0.method_7909() instanceof class_1811 ranged)) return class_1799.field_8037;
        java.util.function.Predicate<class_1799> held = ranged.method_20310();
        if (held.test(method_6079())) return method_6079();
        if (held.test(method_6047())) return method_6047();
        java.util.function.Predicate<class_1799> any = ranged.method_19268();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (any.test(stack)) return stack;
        }
        return abilities.field_7477 ? new class_1799(class_1802.field_8107) : class_1799.field_8037;
    }

    // ActionResult interact(Entity,Hand): the entity answers first, else the held item is used on a living entity
    public class_1269 method_7287(class_1297 p0, class_1268 p1) {
        if (spectator) return class_1269.field_5811;
        class_1269 result = p0.method_5688(this, p1);
        if (result != class_1269.field_5811) return result;
        class_1799 stack = method_5998(p1);
        return !stack.method_7960() && p0 instanceof class_1309 living ? stack.method_7920(this, living, p1) : class_1269.field_5811;
    }

    // ---- dropping ----

    // ItemEntity dropItem(ItemStack,boolean)
    public class_1542 method_7328(class_1799 p0, boolean p1) { return method_7329(p0, false, p1); }

    // ItemEntity dropItem(ItemStack,boolean,boolean)
    public class_1542 method_7329(class_1799 p0, boolean p1, boolean p2) {
        if (p0.method_7960() || method_37908() == null || method_37908().field_9236) return null;
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), p0);
        item.method_6982(40);
        if (p2) item.method_6981(method_5667());
        class_5819 r = field_5974;
        if (p1) {
            double a = r.method_43057() * Math.PI * 2, s = r.method_43057() * 0.5;
            item.method_18800(-Math.sin(a) * s, 0.2, Math.cos(a) * s);
        } else {
            class_243 look = method_5720();
            // Vanilla adds a small random sideways and vertical jitter to this throw; this stub
            // uses the look vector alone.
            item.method_18800(look.field_1352 * 0.3, look.field_1351 * 0.3 + 0.1, look.field_1350 * 0.3);
        }
        method_37908().method_8649(item);
        return item;
    }

    @Override
    protected void method_16078() {
        if (method_37908().method_8450().method_8355(class_1928.field_19389)) return;
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (class_1890.method_8221(inventory.method_5438(i))) inventory.method_5441(i);
        }
        inventory.method_7388();
    }

    // ---- menus ----

    // OptionalInt openHandledScreen(NamedScreenHandlerFactory)
    public OptionalInt method_17355(class_3908 p0) { return OptionalInt.empty(); }
    // void closeHandledScreen()
    public void method_7346() {
        if (field_7512 != field_7498) field_7512.method_7595(this);
        field_7512 = field_7498;
    }

    // ---- eating ----

    // ItemStack eatFood(World,ItemStack)
    public class_1799 method_18866(class_1937 p0, class_1799 p1) {
        // Unlike vanilla, no food status effects are applied and no eating or burp sound plays.
        hungerManager.method_7579(p1.method_7909(), p1);
        if (!abilities.field_7477) p1.method_7934(1);
        return p1;
    }

    // ---- tick ----

    @Override
    public void method_5773() {
        super.method_5773();
        attackCooldownTicks++;
        itemCooldownManager.method_7903();
        if (!method_37908().field_9236) {
            hungerManager.method_7588(this);
            inventory.method_7381();
            if (field_7512 != field_7498 && !field_7512.method_7597(this)) method_7346();
            if (method_5805() && !spectator) {
                // Vanilla touches at most one randomly chosen experience orb per tick and calls
                // the collision hook on every other entity in reach; this stub touches every orb
                // but only items and arrows among the rest.
                for (class_1297 e : method_37908().method_8333(this, method_5829().method_1009(1.0, 0.5, 1.0), x -> !x.method_31481())) {
                    if (e instanceof class_1542 item) item.method_5694(this);
                    else if (e instanceof class_1303 orb) orb.method_5694(this);
                    else if (e instanceof class_1665 arrow) arrow.method_5694(this);
                }
            }
        }
    }

    @Override
    public void method_6091(class_243 p0) {
        // Vanilla flight still runs normal travel with the movement input and damps only the
        // vertical speed by 0.6; this stub ignores the input and damps all three axes.
        if (abilities.field_7479) {
            class_243 v = method_18798();
            moveBy(v.field_1352, v.field_1351, v.field_1350);
            method_18800(v.field_1352 * 0.6, v.field_1351 * 0.6, v.field_1350 * 0.6);
            return;
        }
        super.method_6091(p0);
    }

    @Override
    public boolean method_5747(float p0, float p1, class_1282 p2) {
        if (abilities.field_7478) return false;
        return super.method_5747(p0, p1, p2);
    }

    // Players are removed by the server when they respawn, not 20 ticks after dying.
    @Override
    protected void method_6108() { deathTime = Math.min(deathTime + 1, 20); }

    // boolean damage(DamageSource,float): mob damage is scaled by difficulty
    @Override
    public boolean method_5643(class_1282 p0, float p1) {
        if (method_5679(p0)) return false;
        // Vanilla decides this from the damage type's scaling setting, whose default scales only
        // damage caused by a living non-player; this stub applies that default to every damage
        // type.
        if (p0.method_5529() instanceof class_1309 && !(p0.method_5529() instanceof class_1657)) {
            class_1267 d = method_37908().method_8407();
            if (d == class_1267.field_5801) p1 = 0.0F;
            else if (d.method_5461() == 1) p1 = Math.min(p1 / 2.0F + 1.0F, p1);
            else if (d == class_1267.field_5807) p1 = p1 * 3.0F / 2.0F;
        }
        return p1 != 0.0F && super.method_5643(p0, p1);
    }

    // ---- NBT ----

    @Override
    public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        p0.method_10551("HandItems");
        p0.method_10551("ArmorItems");
        p0.method_10566("Inventory", inventory.method_7384(new class_2499()));
        p0.method_10569("SelectedItemSlot", inventory.field_7545);
        p0.method_10548("XpP", field_7510);
        p0.method_10569("XpLevel", field_7520);
        p0.method_10569("XpTotal", field_7495);
        hungerManager.method_7582(p0);
        abilities.method_7251(p0);
    }

    @Override
    public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        inventory.method_7397(p0.method_10554("Inventory", 10));
        inventory.field_7545 = p0.method_10550("SelectedItemSlot");
        field_7510 = p0.method_10583("XpP");
        field_7520 = p0.method_10550("XpLevel");
        field_7495 = p0.method_10550("XpTotal");
        hungerManager.method_7584(p0);
        abilities.method_7249(p0);
    }
}
