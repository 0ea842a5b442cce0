// Stand-in for Minecraft 1.20.1 net.minecraft.item.ItemStack (intermediary net.minecraft.class_1799): members the mod uses only.
package net.minecraft;

/**
 * Holds an item, a count and an NBT compound as the game's stack does, but no method here updates
 * player statistics or advancement triggers, and loaded or replaced NBT is never post-processed by
 * the item.
 */
public final class class_1799 {
    // ItemStack EMPTY
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
        if (this.item != null && this.item.method_7846()) method_7974(method_7919());
    }

    // ItemStack fromNbt(NbtCompound): {id, Count, tag}; an unknown id gives EMPTY
    public static class_1799 method_7915(class_2487 nbt) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        class_1792 item = id == null ? null : class_1792.registry().method_10223(id);
        if (item == null || item == class_1802.field_8162) return field_8037;
        class_1799 stack = new class_1799(item, nbt.method_10571("Count"));
        // The game then rewrites Damage on damageable items, so its loaded tag always holds
        // Damage; here a tag loaded without Damage stays without it.
        if (nbt.method_10573("tag", 10)) stack.nbt = nbt.method_10562("tag").method_10553();
        return stack;
    }

    // NbtCompound writeNbt(NbtCompound)
    public class_2487 method_7953(class_2487 out) {
        class_2960 id = class_1792.registry().method_10221(method_7909());
        out.method_10582("id", id == null ? "minecraft:air" : id.toString());
        out.method_10567("Count", (byte) count);
        if (nbt != null) out.method_10566("tag", nbt.method_10553());
        return out;
    }

    // boolean isEmpty()
    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    // Item getItem()
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    // boolean isOf(Item)
    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    // boolean isIn(TagKey)
    public boolean method_31573(class_6862<class_1792> tag) { return class_1792.registry().method_47983(method_7909()).method_40220(tag); }
    // int getCount()
    public int method_7947() { return method_7960() ? 0 : count; }
    // void setCount(int)
    public void method_7939(int count) { this.count = count; }
    // void increment(int)
    public void method_7933(int amount) { method_7939(count + amount); }
    // void decrement(int)
    public void method_7934(int amount) { method_7933(-amount); }
    // int getMaxCount()
    public int method_7914() { return method_7909().method_7882(); }
    // boolean isStackable()
    public boolean method_7946() { return method_7914() > 1 && (!method_7963() || !method_7986()); }

    // ItemStack copy()
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.method_10553();
        return copy;
    }
    // ItemStack copyWithCount(int)
    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }
    // ItemStack split(int)
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_46651(taken);
        method_7934(taken);
        return part;
    }

    // boolean areEqual(ItemStack,ItemStack)
    public static boolean method_7973(class_1799 a, class_1799 b) {
        if (a.method_7960() && b.method_7960()) return true;
        return a.method_7947() == b.method_7947() && method_31577(a, b);
    }
    // boolean areItemsEqual(ItemStack,ItemStack)
    public static boolean method_7984(class_1799 a, class_1799 b) { return a.method_31574(b.method_7909()); }
    // boolean canCombine(ItemStack,ItemStack): same item and same NBT
    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (!a.method_31574(b.method_7909())) return false;
        if (a.method_7960() && b.method_7960()) return true;
        return java.util.Objects.equals(a.nbt, b.nbt);
    }

    // boolean hasNbt()
    public boolean method_7985() { return !method_7960() && nbt != null && !nbt.method_33133(); }
    // NbtCompound getNbt()
    public class_2487 method_7969() { return nbt; }
    // NbtCompound getOrCreateNbt()
    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }
    // void setNbt(NbtCompound)
    public void method_7980(class_2487 nbt) {
        this.nbt = nbt;
        if (method_7909().method_7846()) method_7974(method_7919());
    }
    // NbtCompound getSubNbt(String)
    public class_2487 method_7941(String key) {
        return nbt != null && nbt.method_10573(key, 10) ? nbt.method_10562(key) : null;
    }
    // NbtCompound getOrCreateSubNbt(String)
    public class_2487 method_7911(String key) {
        if (nbt != null && nbt.method_10573(key, 10)) return nbt.method_10562(key);
        class_2487 sub = new class_2487();
        method_7959(key, sub);
        return sub;
    }
    // void setSubNbt(String,NbtElement)
    public void method_7959(String key, class_2520 element) { method_7948().method_10566(key, element); }
    // void removeSubNbt(String)
    public void method_7983(String key) {
        if (nbt != null && nbt.method_10545(key)) {
            nbt.method_10551(key);
            if (nbt.method_33133()) nbt = null;
        }
    }

    // boolean isDamageable()
    public boolean method_7963() {
        return !method_7960() && method_7909().method_7846() && (nbt == null || !nbt.method_10577("Unbreakable"));
    }
    // boolean isDamaged()
    public boolean method_7986() { return method_7963() && method_7919() > 0; }
    // int getDamage()
    public int method_7919() { return nbt == null ? 0 : nbt.method_10550("Damage"); }
    // void setDamage(int)
    public void method_7974(int damage) { method_7948().method_10569("Damage", Math.max(0, damage)); }
    // int getMaxDamage()
    public int method_7936() { return method_7909().method_7841(); }

    // boolean damage(int,Random,ServerPlayerEntity): true when the stack has worn out; Unbreaking may spare each point
    public boolean method_7970(int amount, class_5819 random, class_3222 player) {
        if (!method_7963()) return false;
        if (amount > 0) {
            int unbreaking = class_1890.levelOf("minecraft:unbreaking", this);
            int taken = 0;
            for (int i = 0; i < amount; i++) {
                // Each point is kept with chance 1/(level+1), so Unbreaking III keeps 1 in 4. The
                // game also makes armour take each point at least 60% of the time and fires the
                // durability advancement for the player; neither happens here.
                if (unbreaking <= 0 || random.method_43048(unbreaking + 1) == 0) taken++;
            }
            amount = taken;
            if (amount <= 0) return false;
        }
        int damage = method_7919() + amount;
        method_7974(damage);
        return damage >= method_7936();
    }
    // void damage(int,LivingEntity,Consumer): a worn-out stack breaks (the callback runs) and shrinks by one
    public <T extends class_1309> void method_7956(int amount, T entity, java.util.function.Consumer<T> breakCallback) {
        if (entity.method_37908().field_9236) return;
        if (entity instanceof class_1657 player && player.method_7337()) return;
        if (!method_7963()) return;
        if (method_7970(amount, entity.method_6051(), entity instanceof class_3222 sp ? sp : null)) {
            breakCallback.accept(entity);
            method_7934(1);
            method_7974(0);
        }
    }

    // NbtList getEnchantments()
    public class_2499 method_7921() { return nbt != null ? nbt.method_10554("Enchantments", 10) : new class_2499(); }
    // boolean hasEnchantments()
    public boolean method_7942() { return nbt != null && nbt.method_10573("Enchantments", 9) && !method_7921().isEmpty(); }
    // void addEnchantment(Enchantment,int)
    public void method_7978(class_1887 enchantment, int level) {
        class_2487 tag = method_7948();
        if (!tag.method_10573("Enchantments", 9)) tag.method_10566("Enchantments", new class_2499());
        class_2499 list = tag.method_10554("Enchantments", 10);
        list.add(class_1890.method_37426(class_1890.method_37423(enchantment), level));
    }
    // float getMiningSpeedMultiplier(BlockState)
    public float method_7924(class_2680 state) { return method_7909().method_7865(this, state); }
    // boolean isSuitableFor(BlockState)
    public boolean method_7951(class_2680 state) { return method_7909().method_7856(state); }
    // boolean hasGlint()
    public boolean method_7958() { return method_7909().method_7886(this); }
    // boolean isEnchantable()
    public boolean method_7923() { return method_7909().method_7870(this) && !method_7942(); }
    // Rarity getRarity()
    public class_1814 method_7932() { return method_7909().method_7862(this); }

    // boolean hasCustomName()
    public boolean method_7938() {
        class_2487 display = method_7941("display");
        return display != null && display.method_10573("Name", 8);
    }
    // Text getName(): the custom name (a JSON text with "text" or "translate") or the item's name
    public class_2561 method_7964() {
        if (method_7938()) {
            // The game parses Name with its full text serializer, so arrays, styles and other text
            // kinds work, and it deletes a Name it cannot parse; this stub reads only a plain
            // string or a text or translate object and leaves a bad Name in place.
            String json = method_7941("display").method_10558("Name");
            try {
                com.google.gson.JsonElement parsed = com.google.gson.JsonParser.parseString(json);
                if (parsed.isJsonPrimitive()) return class_2561.method_43470(parsed.getAsString());
                com.google.gson.JsonObject object = parsed.getAsJsonObject();
                if (object.has("translate")) return class_2561.method_43471(object.get("translate").getAsString());
                if (object.has("text")) return class_2561.method_43470(object.get("text").getAsString());
            } catch (RuntimeException e) {
                // a malformed name falls back to the item's own name, as the game does
            }
        }
        return method_7909().method_7864(this);
    }
    // ItemStack setCustomName(Text): kept as display.Name JSON text; null removes it
    public class_1799 method_7977(class_2561 name) {
        if (name == null) {
            class_2487 display = method_7941("display");
            if (display != null) display.method_10551("Name");
            return this;
        }
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        // Only the plain string is stored, so a translatable or styled name comes back as literal
        // text, whereas the game serializes the whole text.
        json.addProperty("text", name.getString());
        method_7911("display").method_10582("Name", json.toString());
        return this;
    }
    // String getTranslationKey()
    public String method_7922() { return method_7909().method_7866(this); }

    // TypedActionResult use(World,PlayerEntity,Hand)
    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return method_7909().method_7836(world, user, hand);
    }
    // ActionResult useOnBlock(ItemUsageContext)
    public class_1269 method_7981(class_1838 context) { return method_7909().method_7884(context); }
    // ActionResult useOnEntity(PlayerEntity,LivingEntity,Hand)
    public class_1269 method_7920(class_1657 user, class_1309 entity, class_1268 hand) {
        return method_7909().method_7847(this, user, entity, hand);
    }
    // void postHit(LivingEntity,PlayerEntity)
    public void method_7979(class_1309 target, class_1657 attacker) { method_7909().method_7873(this, target, attacker); }
    // void inventoryTick(World,Entity,int,boolean)
    public void method_7917(class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (!method_7960()) method_7909().method_7888(this, world, entity, slot, selected);
    }
    // void onCraft(World,PlayerEntity,int)
    public void method_7982(class_1937 world, class_1657 player, int amount) { method_7909().method_7843(this, world, player); }
    // ItemStack finishUsing(World,LivingEntity)
    public class_1799 method_7910(class_1937 world, class_1309 user) { return method_7909().method_7861(this, world, user); }
    // int getMaxUseTime()
    public int method_7935() { return method_7909().method_7881(this); }
    // void onStoppedUsing(World,LivingEntity,int)
    public void method_7949(class_1937 world, class_1309 user, int remainingUseTicks) {
        method_7909().method_7840(this, world, user, remainingUseTicks);
    }

    // List getTooltip(PlayerEntity,TooltipContext) (intermediary recalled): the name, the item's own lines, the enchantments, then Fabric's
    // ItemTooltipCallback (added to the game by Fabric API on the client)
    public java.util.List<class_2561> method_7950(class_1657 player, class_1836 context) {
        // The game's tooltip also colours the name by rarity, italicises custom names and adds
        // attribute, durability, dye and unbreakable lines under hide flags; none of that is built
        // here.
        java.util.List<class_2561> lines = new java.util.ArrayList<>();
        lines.add(method_7964());
        method_7909().method_7851(this, player == null ? null : player.method_37908(), lines, context);
        class_1890.method_8222(this).forEach((enchantment, level) -> lines.add(enchantment.method_8179(level)));
        net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, lines);
        return lines;
    }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
