// Stand-in for Minecraft 1.20.1 net.minecraft.item.Item (intermediary net.minecraft.class_1792): members the mod uses only.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

public class class_1792 implements class_7695, class_1935 {
    // Map BLOCK_ITEMS (block -> its item; filled by BlockItem)
    public static final java.util.Map<class_2248, class_1792> field_8003 = new java.util.HashMap<>();
    // UUID ATTACK_DAMAGE_MODIFIER_ID
    public static final java.util.UUID field_8006 = java.util.UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    // UUID ATTACK_SPEED_MODIFIER_ID
    public static final java.util.UUID field_8001 = java.util.UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    private final int maxCount;
    private final int maxDamage;
    private final boolean fireproof;
    private final class_1814 rarity;
    private final class_4174 food;
    private final class_1792 recipeRemainder;

    public class_1792(class_1792.class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.fireproof = settings.fireproof;
        this.rarity = settings.rarity;
        this.food = settings.food;
        this.recipeRemainder = settings.recipeRemainder;
    }

    /** The ITEM registry (Registries.ITEM), reached through REGISTRIES by its key. */
    @SuppressWarnings("unchecked")
    static class_2378<class_1792> registry() {
        return (class_2378<class_1792>) class_7923.field_41167.method_29107(class_7924.field_41197);
    }

    // Item fromBlock(Block)
    public static class_1792 method_7867(class_2248 block) {
        class_1792 item = field_8003.get(block);
        return item != null ? item : class_1802.field_8162;
    }

    // Item asItem()
    @Override
    public class_1792 method_8389() { return this; }
    // int getMaxCount()
    public int method_7882() { return maxCount; }
    // int getMaxDamage()
    public int method_7841() { return maxDamage; }
    // boolean isDamageable()
    public boolean method_7846() { return maxDamage > 0; }
    // boolean isFireproof()
    public boolean method_24358() { return fireproof; }
    // boolean isFood()
    public boolean method_19263() { return food != null; }
    // FoodComponent getFoodComponent()
    public class_4174 method_19264() { return food; }
    // Item getRecipeRemainder()
    public class_1792 method_7858() { return recipeRemainder; }
    // boolean hasRecipeRemainder()
    public boolean method_7857() { return recipeRemainder != null; }
    // int getEnchantability()
    public int method_7837() { return 0; }
    // ItemStack getDefaultStack()
    public class_1799 method_7854() { return new class_1799(this); }

    // Rarity getRarity(ItemStack): enchanted stacks rise one step up to RARE, as in the game
    public class_1814 method_7862(class_1799 stack) {
        if (!stack.method_7942()) return rarity;
        if (rarity == class_1814.field_8906 || rarity == class_1814.field_8907) return class_1814.field_8903;
        return rarity == class_1814.field_8903 ? class_1814.field_8904 : rarity;
    }

    // String getTranslationKey(): "item.<namespace>.<path>" from the registry id
    public String method_7876() {
        class_2960 id = registry().method_10221(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }
    // String getTranslationKey(ItemStack)
    public String method_7866(class_1799 stack) { return method_7876(); }
    // Text getName()
    public class_2561 method_7848() { return class_2561.method_43471(method_7876()); }
    // Text getName(ItemStack)
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7866(stack)); }

    @Override
    public String toString() {
        class_2960 id = registry().method_10221(this);
        return id == null ? getClass().getSimpleName() : id.method_12832();
    }

    // boolean isItemBarVisible(ItemStack)
    public boolean method_31567(class_1799 stack) { return stack.method_7986(); }
    // int getItemBarStep(ItemStack): 0..13 of the remaining durability
    public int method_31569(class_1799 stack) {
        return Math.round(13.0f - stack.method_7919() * 13.0f / maxDamage);
    }
    // int getItemBarColor(ItemStack): green to red as durability falls
    public int method_31571(class_1799 stack) {
        float left = Math.max(0.0f, (maxDamage - (float) stack.method_7919()) / maxDamage);
        return java.awt.Color.HSBtoRGB(left / 3.0f, 1.0f, 1.0f) & 0xFFFFFF;
    }

    // TypedActionResult use(World,PlayerEntity,Hand): food starts being eaten, anything else passes
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (food != null && (food.method_19233() || user.method_7337() || user.method_7344().method_7586() < 20)) {
            user.method_6019(hand);
            return class_1271.method_22428(stack);
        }
        return class_1271.method_22430(stack);
    }
    // ActionResult useOnBlock(ItemUsageContext)
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
    // ActionResult useOnEntity(ItemStack,PlayerEntity,LivingEntity,Hand)
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) { return class_1269.field_5811; }
    // void onCraft(ItemStack,World,PlayerEntity)
    public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {}
    // Multimap getAttributeModifiers(EquipmentSlot)
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) { return ImmutableMultimap.of(); }
    // void appendTooltip(ItemStack,World,List,TooltipContext)
    public void method_7851(class_1799 stack, class_1937 world, java.util.List<class_2561> tooltip, class_1836 context) {}

    // ItemStack finishUsing(ItemStack,World,LivingEntity): eating feeds a player and uses up one item
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (food != null) {
            if (user instanceof class_1657 player) {
                player.method_7344().method_7585(food.method_19230(), food.method_19231());
                if (!player.method_7337()) stack.method_7934(1);
            } else {
                stack.method_7934(1);
            }
        }
        return stack;
    }
    // int getMaxUseTime(ItemStack)
    public int method_7881(class_1799 stack) { return food == null ? 0 : food.method_19234() ? 16 : 32; }
    // void onStoppedUsing(ItemStack,World,LivingEntity,int)
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {}
    // boolean isEnchantable(ItemStack)
    public boolean method_7870(class_1799 stack) { return maxCount == 1 && method_7846(); }
    // float getMiningSpeedMultiplier(ItemStack,BlockState): 1 unless a tool is made for the block
    public float method_7865(class_1799 stack, class_2680 state) { return 1.0f; }
    // boolean isSuitableFor(BlockState): whether the block drops when mined with this item
    public boolean method_7856(class_2680 state) { return false; }
    // boolean postHit(ItemStack,LivingEntity,LivingEntity)
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return false; }
    // boolean hasGlint(ItemStack)
    public boolean method_7886(class_1799 stack) { return stack.method_7942(); }
    // void inventoryTick(ItemStack,World,Entity,int,boolean)
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {}

    /** Stand-in for net.minecraft.item.Item$Settings. */
    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        boolean fireproof;
        class_1814 rarity = class_1814.field_8906;
        class_4174 food;
        class_1792 recipeRemainder;

        // Item.Settings food(FoodComponent)
        public class_1792.class_1793 method_19265(class_4174 food) { this.food = food; return this; }
        // Item.Settings fireproof()
        public class_1792.class_1793 method_24359() { this.fireproof = true; return this; }
        // Item.Settings maxCount(int)
        public class_1792.class_1793 method_7889(int maxCount) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxCount = maxCount;
            return this;
        }
        // Item.Settings maxDamageIfAbsent(int)
        public class_1792.class_1793 method_7898(int maxDamage) { return this.maxDamage == 0 ? method_7895(maxDamage) : this; }
        // Item.Settings maxDamage(int): a damageable item does not stack
        public class_1792.class_1793 method_7895(int maxDamage) { this.maxDamage = maxDamage; this.maxCount = 1; return this; }
        // Item.Settings recipeRemainder(Item)
        public class_1792.class_1793 method_7896(class_1792 remainder) { this.recipeRemainder = remainder; return this; }
        // Item.Settings rarity(Rarity)
        public class_1792.class_1793 method_7894(class_1814 rarity) { this.rarity = rarity; return this; }
    }
}
