// Stand-in for Minecraft 1.20.1 net.minecraft.world.MobSpawnerEntry (intermediary net.minecraft.class_1952): members the mod uses only.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** One spawner entry: the entity's NBT (with its "id") and optional light rules. */
public record class_1952(class_2487 entity, Optional<class_1952.class_6542> customSpawnRules) {
    // Codec CODEC: {entity: {...}, custom_spawn_rules: {block_light_limit: [min, max], sky_light_limit: [min, max]}}
    public static final Codec<class_1952> field_34460 = nbtCodec(class_1952::toNbt, class_1952::fromNbt);
    // Codec DATA_POOL_CODEC: [{data: <entry>, weight: int}, ...]
    public static final Codec<class_6005<class_1952>> field_34461 = nbtCodec(pool -> {
        class_2499 list = new class_2499();
        List<class_1952> entries = pool.entries();
        for (int i = 0; i < entries.size(); i++) {
            class_2487 weighted = new class_2487();
            weighted.method_10566("data", entries.get(i).toNbt());
            weighted.method_10569("weight", pool.weight(i));
            list.add(weighted);
        }
        return list;
    }, nbt -> {
        if (!(nbt instanceof class_2499 list)) return null;
        List<class_1952> data = new ArrayList<>();
        List<Integer> weights = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            class_2487 weighted = list.method_10602(i);
            class_1952 entry = fromNbt(weighted.method_10562("data"));
            if (entry == null) return null;
            data.add(entry);
            weights.add(weighted.method_10550("weight"));
        }
        return class_6005.of(data, weights);
    });

    public class_1952() { this(new class_2487(), Optional.empty()); }

    class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10566("entity", entity.method_10553());
        customSpawnRules.ifPresent(rules -> {
            class_2487 r = new class_2487();
            r.method_10539("block_light_limit", new int[]{rules.blockLightLimit().minInclusive(), rules.blockLightLimit().maxInclusive()});
            r.method_10539("sky_light_limit", new int[]{rules.skyLightLimit().minInclusive(), rules.skyLightLimit().maxInclusive()});
            nbt.method_10566("custom_spawn_rules", r);
        });
        return nbt;
    }

    static class_1952 fromNbt(class_2520 element) {
        if (!(element instanceof class_2487 nbt) || !nbt.method_10573("entity", 10)) return null;
        Optional<class_6542> rules = Optional.empty();
        if (nbt.method_10573("custom_spawn_rules", 10)) {
            class_2487 r = nbt.method_10562("custom_spawn_rules");
            rules = Optional.of(new class_6542(range(r.method_10561("block_light_limit")), range(r.method_10561("sky_light_limit"))));
        }
        return new class_1952(nbt.method_10562("entity").method_10553(), rules);
    }

    private static class_6497<Integer> range(int[] minMax) {
        // This stub keeps the stored limits without checking that they lie within 0 to 15, which
        // vanilla rejects. A missing array comes back empty and gives 0 to 15, vanilla's default
        // for an absent limit.
        return minMax.length == 2 ? new class_6497<>(minMax[0], minMax[1]) : new class_6497<>(0, 15);
    }

    /** A codec that only speaks NBT (NbtOps), which is all the spawner data needs. */
    private static <A> Codec<A> nbtCodec(java.util.function.Function<A, class_2520> write, java.util.function.Function<class_2520, A> read) {
        return new Codec<>() {
            @SuppressWarnings("unchecked")
            @Override public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                // Only NbtOps is accepted: in this stub any other DynamicOps, JSON included, gives
                // an error on encode and on parse, whereas the vanilla spawner codecs work with
                // any ops.
                if (!(ops instanceof class_2509)) return DataResult.error(() -> "Spawner data encodes to NBT only, not " + ops);
                return DataResult.success((T) write.apply(input));
            }
            @Override public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                A value = input instanceof class_2520 nbt ? read.apply(nbt) : null;
                return value != null ? DataResult.success(value) : DataResult.error(() -> "Not spawner data: " + input);
            }
        };
    }

    /** Stand-in for net.minecraft.world.MobSpawnerEntry$CustomSpawnRules. */
    public record class_6542(class_6497<Integer> blockLightLimit, class_6497<Integer> skyLightLimit) {
    }
}
