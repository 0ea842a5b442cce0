// Stand-in for Minecraft 1.20.1 net.minecraft.world.MobSpawnerLogic (intermediary net.minecraft.class_1917): members the mod uses only.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public abstract class class_1917 {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger("MobSpawnerLogic");

    private int spawnDelay = 20;
    private final List<class_1952> potentials = new ArrayList<>();
    private final List<Integer> weights = new ArrayList<>();
    private class_1952 spawnEntry;
    private int minSpawnDelay = 200;
    private int maxSpawnDelay = 800;
    private int spawnCount = 4;
    private int maxNearbyEntities = 6;
    private int requiredPlayerRange = 16;
    private int spawnRange = 4;

    // void sendStatus(World,BlockPos,int)
    public abstract void sendStatus(class_1937 world, class_2338 pos, int status);

    // boolean isPlayerInRange(World,BlockPos)
    private boolean isPlayerInRange(class_1937 world, class_2338 pos) {
        return world.isPlayerInRange(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, requiredPlayerRange);
    }

    // void serverTick(ServerWorld,BlockPos): counts down while a player is near, then spawns up to spawnCount mobs
    public void method_31588(class_3218 p0, class_2338 p1) {
        if (!isPlayerInRange(p0, p1)) return;
        if (spawnDelay == -1) updateSpawns(p0, p1);
        if (spawnDelay > 0) {
            spawnDelay--;
            return;
        }
        boolean spawned = false;
        class_5819 random = p0.field_9229;
        class_1952 entry = getSpawnEntry(p0, random, p1);
        for (int i = 0; i < spawnCount; i++) {
            class_2487 nbt = entry.entity();
            Optional<class_1299<?>> type = class_1299.method_5898(nbt.method_10558("id"));
            if (type.isEmpty()) {
                updateSpawns(p0, p1);
                return;
            }
            double x = p1.method_10263() + (random.method_43058() - random.method_43058()) * spawnRange + 0.5;
            double y = p1.method_10264() + random.method_43048(3) - 1;
            double z = p1.method_10260() + (random.method_43058() - random.method_43058()) * spawnRange + 0.5;
            class_2338 at = class_2338.method_49637(x, y, z);
            // Room is checked only as the two block positions at the feet and head not being
            // solid, unlike Minecraft, which tests the entity type's whole bounding box at x, y, z
            // against collisions.
            if (!roomFor(p0, at)) continue;
            // Only custom light limits are checked here, unlike Minecraft, which also skips
            // non-peaceful mobs on peaceful difficulty and, without custom rules, applies the
            // type's normal spawn restriction.
            if (entry.customSpawnRules().isPresent()) {
                class_1952.class_6542 rules = entry.customSpawnRules().get();
                if (!rules.blockLightLimit().contains(p0.method_8314(class_1944.field_9282, at))
                        || !rules.skyLightLimit().contains(p0.method_8314(class_1944.field_9284, at))) continue;
            }
            class_1297 entity = type.get().method_5883(p0);
            if (entity == null) {
                updateSpawns(p0, p1);
                return;
            }
            if (nbt.method_10541().size() > 1) entity.method_5651(nbt);
            class_238 around = new class_238(p1.method_10263(), p1.method_10264(), p1.method_10260(),
                    p1.method_10263() + 1, p1.method_10264() + 1, p1.method_10260() + 1).method_1014(spawnRange);
            int nearby = p0.method_8390(entity.getClass(), around, e -> true).size();
            if (nearby >= maxNearbyEntities) {
                updateSpawns(p0, p1);
                return;
            }
            entity.method_5808(x, y, z, random.method_43057() * 360.0F, 0.0F);
            // A mob is initialized without first asking its own canSpawn checks, which Minecraft
            // does and skips the spawn on failure.
            if (entity instanceof class_1308 mob && nbt.method_10541().size() == 1 && nbt.method_10573("id", 8)) {
                mob.method_5943(p0, p0.method_8404(entity.method_24515()), class_3730.field_16469, null, null);
            }
            if (!p0.method_30736(entity)) {
                updateSpawns(p0, p1);
                return;
            }
            // A success is only logged, unlike Minecraft, which also sends the spawner's spawn
            // world event and plays the mob's spawn effects.
            LOGGER.debug("Spawner at {} spawned {}", p1, entity);
            spawned = true;
        }
        if (spawned) updateSpawns(p0, p1);
    }

    /** No solid block where the mob's feet and head go. */
    private static boolean roomFor(class_3218 world, class_2338 at) {
        return !world.method_8320(at).method_51367() && !world.method_8320(at.method_10084()).method_51367();
    }

    private class_1952 getSpawnEntry(class_1937 world, class_5819 random, class_2338 pos) {
        if (spawnEntry == null) spawnEntry = pick(random).orElseGet(class_1952::new);
        return spawnEntry;
    }

    private Optional<class_1952> pick(class_5819 random) {
        int total = weights.stream().mapToInt(Integer::intValue).sum();
        if (total <= 0) return Optional.empty();
        int roll = random.method_43048(total);
        for (int i = 0; i < potentials.size(); i++) {
            roll -= weights.get(i);
            if (roll < 0) return Optional.of(potentials.get(i));
        }
        return Optional.empty();
    }

    // void updateSpawns(World,BlockPos): a new delay and a new entry from the pool
    private void updateSpawns(class_1937 world, class_2338 pos) {
        class_5819 random = world.field_9229;
        spawnDelay = maxSpawnDelay <= minSpawnDelay ? minSpawnDelay : minSpawnDelay + random.method_43048(maxSpawnDelay - minSpawnDelay);
        pick(random).ifPresent(e -> spawnEntry = e);
        sendStatus(world, pos, 1);
    }

    // void readNbt(World,BlockPos,NbtCompound)
    public void method_8280(class_1937 p0, class_2338 p1, class_2487 p2) {
        spawnDelay = p2.method_10550("Delay");
        boolean hasData = p2.method_10573("SpawnData", 10);
        if (hasData) {
            class_1952 data = class_1952.fromNbt(p2.method_10562("SpawnData"));
            if (data != null) spawnEntry = data;
        }
        potentials.clear();
        weights.clear();
        class_2499 list = p2.method_10554("SpawnPotentials", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 weighted = list.method_10602(i);
            class_1952 data = class_1952.fromNbt(weighted.method_10562("data"));
            if (data == null) continue;
            potentials.add(data);
            weights.add(Math.max(1, weighted.method_10550("weight")));
        }
        if (potentials.isEmpty() && spawnEntry != null) {
            potentials.add(spawnEntry);
            weights.add(1);
        }
        if (p2.method_10573("MinSpawnDelay", 99)) {
            minSpawnDelay = p2.method_10550("MinSpawnDelay");
            maxSpawnDelay = p2.method_10550("MaxSpawnDelay");
            spawnCount = p2.method_10550("SpawnCount");
        }
        if (p2.method_10573("MaxNearbyEntities", 99)) {
            maxNearbyEntities = p2.method_10550("MaxNearbyEntities");
            requiredPlayerRange = p2.method_10550("RequiredPlayerRange");
        }
        if (p2.method_10573("SpawnRange", 99)) spawnRange = p2.method_10550("SpawnRange");
    }

    // NbtCompound writeNbt(NbtCompound)
    public class_2487 method_8272(class_2487 p0) {
        p0.method_10575("Delay", (short) spawnDelay);
        p0.method_10575("MinSpawnDelay", (short) minSpawnDelay);
        p0.method_10575("MaxSpawnDelay", (short) maxSpawnDelay);
        p0.method_10575("SpawnCount", (short) spawnCount);
        p0.method_10575("MaxNearbyEntities", (short) maxNearbyEntities);
        p0.method_10575("RequiredPlayerRange", (short) requiredPlayerRange);
        p0.method_10575("SpawnRange", (short) spawnRange);
        if (spawnEntry != null) p0.method_10566("SpawnData", spawnEntry.toNbt());
        class_2499 list = new class_2499();
        for (int i = 0; i < potentials.size(); i++) {
            class_2487 weighted = new class_2487();
            weighted.method_10566("data", potentials.get(i).toNbt());
            weighted.method_10569("weight", weights.get(i));
            list.add(weighted);
        }
        p0.method_10566("SpawnPotentials", list);
        return p0;
    }

    // void setSpawnDelay(int) (used to reset a spawner's timer)
    public void setSpawnDelay(int delay) { this.spawnDelay = delay; }
    public int getSpawnDelay() { return spawnDelay; }
}
