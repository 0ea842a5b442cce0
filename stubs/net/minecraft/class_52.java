// Stand-in for Minecraft 1.20.1 net.minecraft.loot.LootTable (intermediary net.minecraft.class_52): members the mod uses only.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * A loot table as read from JSON: pools rolled "rolls" (+ "bonus_rolls" x luck) times, each roll one weighted
 * entry; entries "minecraft:item" / "empty" / "loot_table";
 * "conditions" on pools, entries and functions (the vanilla basics, block_state_property, and any type registered in
 * Registries.LOOT_CONDITION_TYPE); "functions" set_count, set_damage, set_name, enchant_with_levels,
 * enchant_randomly, looting_enchant (others are skipped with a warning).
 */
public class class_52 {
    private static final org.slf4j.Logger LOGGER = com.mojang.logging.LogUtils.getLogger();
    // LootTable EMPTY
    public static final class_52 field_948 = new class_52(null, List.of(), List.of());

    private final class_2960 id;
    private final List<Pool> pools;
    private final List<Fn> functions;

    private class_52(class_2960 id, List<Pool> pools, List<Fn> functions) {
        this.id = id;
        this.pools = pools;
        this.functions = functions;
    }

    // ObjectArrayList generateLoot(LootContextParameterSet): rolled with the world's random
    public List<class_1799> method_51878(class_8567 parameters) {
        return generate(new class_47(parameters, parameters.method_51863().field_9229));
    }
    // ObjectArrayList generateLoot(LootContextParameterSet,long): rolled with a random seeded as given (0: the world's)
    public List<class_1799> method_51879(class_8567 parameters, long seed) {
        return generate(new class_47(parameters, seed == 0L ? parameters.method_51863().field_9229 : class_5819.method_43049(seed)));
    }
    // void supplyInventory(Inventory,LootContextParameterSet,long): the loot goes into random empty slots
    public void method_329(class_1263 inventory, class_8567 parameters, long seed) {
        class_47 context = new class_47(parameters, seed == 0L ? parameters.method_51863().field_9229 : class_5819.method_43049(seed));
        List<class_1799> loot = generate(context);
        List<Integer> free = new ArrayList<>();
        for (int i = 0; i < inventory.method_5439(); i++) if (inventory.method_5438(i).method_7960()) free.add(i);
        Collections.shuffle(free, new java.util.Random(context.method_294().method_43055()));
        // Minecraft first spreads the loot over the free slots, breaking stacks of more than one
        // item into smaller ones while free slots remain, then places them; this stub puts each
        // non-empty stack whole into one shuffled free slot, so three stacks take three slots
        // however many are free.
        for (class_1799 stack : loot) {
            if (stack.method_7960()) continue;
            if (free.isEmpty()) {
                LOGGER.warn("Tried to over-fill a container");
                return;
            }
            inventory.method_5447(free.remove(free.size() - 1), stack);
        }
    }

    private List<class_1799> generate(class_47 context) {
        List<class_1799> out = new ArrayList<>();
        generate(context, stack -> {
            // stacks above their maximum are split, as the game hands them out
            while (stack.method_7947() > stack.method_7914()) out.add(stack.method_7971(stack.method_7914()));
            if (!stack.method_7960()) out.add(stack);
        }, 0);
        return out;
    }

    private void generate(class_47 context, Consumer<class_1799> sink, int depth) {
        // Recursion stops after 16 nested tables in this stub and the deeper rolls are dropped;
        // Minecraft instead tracks the tables being rolled in the context and skips a table that
        // is already active, logging a loop.
        if (depth > 16) {
            LOGGER.warn("Loot table {} nests too deeply", id);
            return;
        }
        Consumer<class_1799> withFunctions = apply(functions, context, sink);
        for (Pool pool : pools) pool.roll(context, withFunctions, depth);
    }

    @Override
    public String toString() { return "LootTable[" + id + "]"; }

    // ---- reading ----

    static class_52 fromJson(class_2960 id, JsonObject json, class_60 manager) {
        List<Pool> pools = new ArrayList<>();
        if (json.has("pools")) for (JsonElement p : json.getAsJsonArray("pools")) pools.add(pool(p.getAsJsonObject(), manager));
        return new class_52(id, pools, functions(json));
    }

    private static Pool pool(JsonObject json, class_60 manager) {
        List<Entry> entries = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray("entries")) entries.add(entry(e.getAsJsonObject(), manager));
        Num rolls = number(json.get("rolls"));
        Num bonus = json.has("bonus_rolls") ? number(json.get("bonus_rolls")) : ctx -> 0.0f;
        return new Pool(entries, conditions(json), functions(json), rolls, bonus);
    }

    private static String type(JsonObject json, String key) {
        if (!json.has(key)) throw new JsonSyntaxException("Missing " + key);
        return new class_2960(json.get(key).getAsString()).toString();
    }

    private static Entry entry(JsonObject json, class_60 manager) {
        String type = type(json, "type");
        Predicate<class_47> when = conditions(json);
        List<Fn> fns = functions(json);
        int weight = json.has("weight") ? json.get("weight").getAsInt() : 1;
        int quality = json.has("quality") ? json.get("quality").getAsInt() : 0;
        switch (type) {
            case "minecraft:item": {
                class_2960 itemId = new class_2960(json.get("name").getAsString());
                class_1792 item = class_1792.registry().method_10223(itemId);
                if (item == null || item == class_1802.field_8162) throw new JsonSyntaxException("Unknown item " + itemId);
                return leaf(when, weight, quality, (ctx, sink, depth) -> apply(fns, ctx, sink).accept(new class_1799(item)));
            }
            case "minecraft:empty":
                return leaf(when, weight, quality, (ctx, sink, depth) -> {});
            case "minecraft:loot_table": {
                class_2960 tableId = new class_2960(json.get("name").getAsString());
                return leaf(when, weight, quality, (ctx, sink, depth) ->
                        manager.getLootTable(tableId).generate(ctx, apply(fns, ctx, sink), depth + 1));
            }
            default:
                throw new JsonSyntaxException("Unknown loot entry type " + type);
        }
    }

    private static Entry leaf(Predicate<class_47> when, int weight, int quality, Gen gen) {
        return (ctx, out) -> {
            if (when.test(ctx)) out.add(new Choice(Math.max(0, (int) Math.floor(weight + quality * ctx.method_302())), gen));
        };
    }

    private static Predicate<class_47> conditions(JsonObject json) {
        if (!json.has("conditions")) return ctx -> true;
        List<Predicate<class_47>> list = new ArrayList<>();
        for (JsonElement c : json.getAsJsonArray("conditions")) list.add(condition(c.getAsJsonObject()));
        return ctx -> list.stream().allMatch(p -> p.test(ctx));
    }

    private static List<Predicate<class_47>> terms(JsonArray array) {
        List<Predicate<class_47>> list = new ArrayList<>();
        for (JsonElement t : array) list.add(condition(t.getAsJsonObject()));
        return list;
    }

    @SuppressWarnings("unchecked")
    private static Predicate<class_47> condition(JsonObject json) {
        String type = type(json, "condition");
        switch (type) {
            case "minecraft:random_chance": {
                float chance = json.get("chance").getAsFloat();
                return ctx -> ctx.method_294().method_43057() < chance;
            }
            case "minecraft:random_chance_with_looting": {
                float chance = json.get("chance").getAsFloat();
                float perLevel = json.get("looting_multiplier").getAsFloat();
                return ctx -> {
                    class_1297 killer = ctx.method_296(class_181.field_1230);
                    int looting = killer instanceof class_1309 living ? class_1890.method_8226(living) : 0;
                    return ctx.method_294().method_43057() < chance + looting * perLevel;
                };
            }
            case "minecraft:killed_by_player":
                return ctx -> ctx.method_300(class_181.field_1233);
            case "minecraft:inverted":
                return condition(json.getAsJsonObject("term")).negate();
            case "minecraft:any_of":
            case "minecraft:alternative": {
                List<Predicate<class_47>> list = terms(json.getAsJsonArray("terms"));
                return ctx -> list.stream().anyMatch(p -> p.test(ctx));
            }
            case "minecraft:all_of": {
                List<Predicate<class_47>> list = terms(json.getAsJsonArray("terms"));
                return ctx -> list.stream().allMatch(p -> p.test(ctx));
            }
            case "minecraft:block_state_property": {
                // the broken block is "block" and its "properties" have the values given
                class_2960 block = new class_2960(json.get("block").getAsString());
                JsonObject properties = json.has("properties") ? json.getAsJsonObject("properties") : new JsonObject();
                return ctx -> {
                    class_2680 state = ctx.method_296(class_181.field_1224);
                    // Property values are compared as plain strings through the state's NBT here,
                    // so only exact values match; Minecraft's state predicate also accepts objects
                    // with "min" and "max" ranges.
                    return state != null && block.equals(class_7923.field_41175.method_10221(state.method_26204()))
                            && properties.entrySet().stream().allMatch(e -> e.getValue().getAsString()
                                    .equals(class_2512.method_10686(state).method_10562("Properties").method_10558(e.getKey())));
                };
            }
            default: {
                class_2378<class_5342> registry = (class_2378<class_5342>) class_7923.field_41167.method_29107(class_7924.field_41198);
                class_5342 conditionType = registry.method_10223(new class_2960(type));
                if (conditionType == null) throw new JsonSyntaxException("Unknown loot condition type " + type);
                class_5341 condition = conditionType.method_29247().method_517(json, null);
                return condition;
            }
        }
    }

    private static List<Fn> functions(JsonObject json) {
        List<Fn> list = new ArrayList<>();
        if (!json.has("functions")) return list;
        for (JsonElement f : json.getAsJsonArray("functions")) {
            JsonObject fj = f.getAsJsonObject();
            Fn fn = function(fj);
            if (fn == null) continue;
            Predicate<class_47> when = conditions(fj);
            list.add((stack, ctx) -> when.test(ctx) ? fn.apply(stack, ctx) : stack);
        }
        return list;
    }

    private static Fn function(JsonObject json) {
        String type = type(json, "function");
        boolean add = json.has("add") && json.get("add").getAsBoolean();
        switch (type) {
            case "minecraft:set_count": {
                Num count = number(json.get("count"));
                return (stack, ctx) -> {
                    // Minecraft clamps the count to 0 up to the item's maximum stack size; this
                    // stub only keeps it at 0 or more, so a count of 100 on an item that stacks to
                    // 64 stays 100 and leaves generate as a 64 and a 36 stack.
                    stack.method_7939(Math.max(0, (add ? stack.method_7947() : 0) + count.nextInt(ctx)));
                    return stack;
                };
            }
            case "minecraft:set_damage": {
                Num damage = number(json.get("damage"));
                return (stack, ctx) -> {
                    if (!stack.method_7963()) return stack;
                    float left = (add ? 1.0f - (float) stack.method_7919() / stack.method_7936() : 0.0f) + damage.next(ctx);
                    stack.method_7974((int) Math.floor((1.0f - Math.max(0.0f, Math.min(1.0f, left))) * stack.method_7936()));
                    return stack;
                };
            }
            case "minecraft:set_name": {
                String name = json.get("name").toString();
                return (stack, ctx) -> {
                    stack.method_7911("display").method_10582("Name", name);
                    return stack;
                };
            }
            case "minecraft:enchant_with_levels": {
                Num levels = number(json.get("levels"));
                boolean treasure = json.has("treasure") && json.get("treasure").getAsBoolean();
                return (stack, ctx) -> class_1890.method_8233(ctx.method_294(), stack, levels.nextInt(ctx), treasure);
            }
            case "minecraft:enchant_randomly": {
                List<class_2960> allowed = new ArrayList<>();
                if (json.has("enchantments")) for (JsonElement e : json.getAsJsonArray("enchantments")) allowed.add(new class_2960(e.getAsString()));
                return (stack, ctx) -> enchantRandomly(stack, ctx.method_294(), allowed);
            }
            case "minecraft:looting_enchant": {
                Num count = number(json.get("count"));
                int limit = json.has("limit") ? json.get("limit").getAsInt() : 0;
                return (stack, ctx) -> {
                    class_1297 killer = ctx.method_296(class_181.field_1230);
                    int looting = killer instanceof class_1309 living ? class_1890.method_8226(living) : 0;
                    if (looting == 0) return stack;
                    stack.method_7933(Math.round(looting * count.next(ctx)));
                    if (limit > 0 && stack.method_7947() > limit) stack.method_7939(limit);
                    return stack;
                };
            }
            case "minecraft:explosion_decay":
                // Returns the stack unchanged in this stub; Minecraft, when the context has an
                // explosion radius, keeps each item of the stack with chance one over that radius.
                return (stack, ctx) -> stack;
            default:
                LOGGER.warn("Loot function {} is not supported by the stand-in; skipped", type);
                return null;
        }
    }

    private static class_1799 enchantRandomly(class_1799 stack, class_5819 random, List<class_2960> allowed) {
        boolean book = stack.method_31574(class_1802.field_8529);
        List<class_1887> pool = new ArrayList<>();
        for (class_1887 enchantment : class_1890.registry()) {
            class_2960 eid = class_1890.method_37423(enchantment);
            // With no list given, Minecraft also leaves out enchantments that are not available
            // for random selection; this stub takes every enchantment from class_1890.registry()
            // that fits the item, or all of them for a book.
            if (allowed.isEmpty() ? (book || enchantment.method_8192(stack)) : allowed.contains(eid)) pool.add(enchantment);
        }
        if (pool.isEmpty()) return stack;
        class_1887 pick = pool.get(random.method_43048(pool.size()));
        int level = pick.method_8187() + random.method_43048(Math.max(1, pick.method_8183() - pick.method_8187() + 1));
        if (book) {
            class_1799 enchantedBook = new class_1799(class_1802.field_8598, stack.method_7947());
            class_1772.method_7807(enchantedBook, new class_1889(pick, level));
            return enchantedBook;
        }
        stack.method_7978(pick, level);
        return stack;
    }

    // number providers: a constant, {"min","max"} / uniform, constant {"value"}, binomial {"n","p"}
    private static Num number(JsonElement json) {
        if (json == null) throw new JsonSyntaxException("Missing number");
        if (json.isJsonPrimitive()) {
            float value = json.getAsFloat();
            return ctx -> value;
        }
        JsonObject o = json.getAsJsonObject();
        String type = o.has("type") ? new class_2960(o.get("type").getAsString()).toString() : "minecraft:uniform";
        switch (type) {
            case "minecraft:constant": {
                float value = o.get("value").getAsFloat();
                return ctx -> value;
            }
            case "minecraft:uniform": {
                Num min = number(o.get("min"));
                Num max = number(o.get("max"));
                return new Num() {
                    @Override public float next(class_47 ctx) {
                        float lo = min.next(ctx);
                        return lo + ctx.method_294().method_43057() * (max.next(ctx) - lo);
                    }
                    @Override public int nextInt(class_47 ctx) {
                        int lo = min.nextInt(ctx);
                        int hi = max.nextInt(ctx);
                        return hi <= lo ? lo : lo + ctx.method_294().method_43048(hi - lo + 1);
                    }
                };
            }
            case "minecraft:binomial": {
                Num n = number(o.get("n"));
                Num p = number(o.get("p"));
                return ctx -> {
                    int trials = n.nextInt(ctx);
                    float chance = p.next(ctx);
                    int hits = 0;
                    for (int i = 0; i < trials; i++) if (ctx.method_294().method_43057() < chance) hits++;
                    return hits;
                };
            }
            default:
                throw new JsonSyntaxException("Unknown number provider " + type);
        }
    }

    private static Consumer<class_1799> apply(List<Fn> fns, class_47 ctx, Consumer<class_1799> sink) {
        if (fns.isEmpty()) return sink;
        return stack -> {
            for (Fn fn : fns) stack = fn.apply(stack, ctx);
            sink.accept(stack);
        };
    }

    // ---- parts ----

    private interface Num {
        float next(class_47 ctx);
        default int nextInt(class_47 ctx) { return Math.round(next(ctx)); }
    }

    private interface Fn {
        class_1799 apply(class_1799 stack, class_47 ctx);
    }

    private interface Gen {
        void generate(class_47 ctx, Consumer<class_1799> sink, int depth);
    }

    /** An entry adds its weighted choice when its conditions pass. */
    private interface Entry {
        void expand(class_47 ctx, List<Choice> out);
    }

    private record Choice(int weight, Gen gen) {}

    private record Pool(List<Entry> entries, Predicate<class_47> when, List<Fn> functions, Num rolls, Num bonusRolls) {
        void roll(class_47 ctx, Consumer<class_1799> sink, int depth) {
            if (!when.test(ctx)) return;
            Consumer<class_1799> out = apply(functions, ctx, sink);
            int times = rolls.nextInt(ctx) + (int) Math.floor(bonusRolls.next(ctx) * ctx.method_302());
            for (int i = 0; i < times; i++) {
                List<Choice> choices = new ArrayList<>();
                for (Entry entry : entries) entry.expand(ctx, choices);
                int total = 0;
                for (Choice c : choices) total += c.weight();
                if (total <= 0) continue;
                // Minecraft skips this draw when a roll has just one choice and takes it directly;
                // here a random number is drawn on every roll, so a fixed seed can give other
                // results than in the game.
                int pick = ctx.method_294().method_43048(total);
                for (Choice c : choices) {
                    pick -= c.weight();
                    if (pick < 0) {
                        c.gen().generate(ctx, out, depth);
                        break;
                    }
                }
            }
        }
    }
}
