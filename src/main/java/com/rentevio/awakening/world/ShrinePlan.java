package com.rentevio.awakening.world;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Pure data describing a fully-built shrine BEFORE a single block is placed: every block
 * position with its target state, the planned chests, spawners and captives, and the
 * marker positions (altar, arena, Herobrine's spawn, secret chest, summoning stone,
 * entrance).
 */
public class ShrinePlan {
  /** Tag key for the shrine's cap marker. */
  public static final String TAG_CAP = "herobrine_awakening_cap";

  /** Loot profile of a planned chest. */
  public enum ChestKind { NORMAL, HIDDEN, SECRET, PIGLIN_WAR }

  /**
   * Position and loot profile of one chest; addChest records these in call order.
   */
  public record ChestSpec(class_2338 pos, ChestKind kind) {}

  /** A guarding spawner's creature together with its spawner settings. */
  public enum GuardKind {
    /**
     * Arguments are spawnCount, maxNearbyEntities, requiredPlayerRange, minSpawnDelay,
     * maxSpawnDelay. For example, ARCHER spawns 6 at once, stops at 12 nearby, needs a player
     * within 24, and waits 240..720 between spawns.
     */
    ARCHER(6, 12, 24, 240, 720), SHAMBLER(6, 12, 24, 240, 720),
    GUARD(5, 10, 24, 300, 840), ELITE(4, 8, 20, 480, 1200),
    BREAKER(3, 6, 22, 420, 1000), WITCH(2, 5, 24, 500, 1100),
    ENDERMAN(2, 4, 26, 600, 1400);

    private final int spawnCount;
    private final int maxNearbyEntities;
    private final int requiredPlayerRange;
    private final int minSpawnDelay;
    private final int maxSpawnDelay;

    GuardKind(int spawnCount, int maxNearbyEntities, int requiredPlayerRange, int minSpawnDelay,
        int maxSpawnDelay) {
      this.spawnCount = spawnCount;
      this.maxNearbyEntities = maxNearbyEntities;
      this.requiredPlayerRange = requiredPlayerRange;
      this.minSpawnDelay = minSpawnDelay;
      this.maxSpawnDelay = maxSpawnDelay;
    }

    public int spawnCount() { return this.spawnCount; }
    public int maxNearbyEntities() { return this.maxNearbyEntities; }
    public int requiredPlayerRange() { return this.requiredPlayerRange; }
    public int minSpawnDelay() { return this.minSpawnDelay; }
    public int maxSpawnDelay() { return this.maxSpawnDelay; }
  }

  /**
   * maxAlive is 0 when the spawner is added through the three-argument overload.
   */
  public record SpawnerSpec(class_2338 pos, GuardKind kind, int spawnRange, int maxAlive) {}

  public record CaptiveSpec(class_2338 pos, CaptiveKind kind) {}

  public enum CaptiveKind {
    CORRUPTED_GRUNT, CORRUPTED_ARCHER, BREAKER, VILLAGER, ZOMBIE, SKELETON,
    SPIDER, HUSK, STRAY, WITCH
  }

  /**
   * Returned as the live list, so callers that modify it change the plan.
   */
  private final List<CaptiveSpec> captives = new ArrayList<>();

  /** Records a captive mob at a position. */
  public void addCaptive(class_2338 pos, CaptiveKind kind) {
    this.captives.add(new CaptiveSpec(pos.method_10062(), kind));
  }

  public List<CaptiveSpec> captives() {
    return this.captives;
  }

  /**
   * Insertion-ordered. Overwriting a position with set keeps that position's original place in
   * iteration order.
   */
  private final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();
  private final List<ChestSpec> chests = new ArrayList<>();
  private final List<SpawnerSpec> spawners = new ArrayList<>();
  private class_2338 altarPos;
  private class_2338 arenaCentre;
  private class_2338 herobrineSpawn;
  private class_2338 secretChestPos;
  private class_2338 summoningStonePos;
  private class_2338 entrancePos;

  /** Records a block; later calls for the same position overwrite (acts as the layer order). */
  public void set(class_2338 pos, class_2680 state) {
    // Later layers win: a wall set after a floor at the same position replaces it.
    this.blocks.put(pos.method_10062(), state);
  }

  /** Places a block only where nothing has been planned yet (first writer wins). */
  public void setIfAbsent(class_2338 pos, class_2680 state) {
    // Earlier layers win here: an existing entry at this position is kept unchanged.
    this.blocks.putIfAbsent(pos.method_10062(), state);
  }

  /**
   * The live map, not a snapshot. ShrinePathValidator reads it directly, so later edits affect any
   * check run afterwards.
   */
  public Map<class_2338, class_2680> blocks() {
    return this.blocks;
  }

  public void addChest(class_2338 pos, ChestKind kind) {
    this.chests.add(new ChestSpec(pos.method_10062(), kind));
  }

  public List<ChestSpec> chests() {
    return this.chests;
  }

  public void addSpawner(class_2338 pos, GuardKind kind, int spawnRange) {
    // Delegates with maxAlive 0.
    addSpawner(pos, kind, spawnRange, 0);
  }

  /** Plans a spawner block at {@code pos} and records its settings. */
  public void addSpawner(class_2338 pos, GuardKind kind, int spawnRange, int maxAlive) {
    class_2338 immutable = pos.method_10062();
    set(immutable, class_2246.field_10260.method_9564());
    this.spawners.add(new SpawnerSpec(immutable, kind, spawnRange, maxAlive));
  }

  public List<SpawnerSpec> spawners() {
    return this.spawners;
  }

  public class_2338 getAltarPos() {
    return this.altarPos;
  }

  public void setAltarPos(class_2338 altarPos) {
    // A null argument throws here, since it is dereferenced; the getter returns null only if no
    // setter was called.
    this.altarPos = altarPos.method_10062();
  }

  public class_2338 getArenaCentre() {
    return this.arenaCentre;
  }

  public void setArenaCentre(class_2338 arenaCentre) {
    this.arenaCentre = arenaCentre.method_10062();
  }

  public class_2338 getHerobrineSpawn() {
    return this.herobrineSpawn;
  }

  public void setHerobrineSpawn(class_2338 herobrineSpawn) {
    this.herobrineSpawn = herobrineSpawn.method_10062();
  }

  public class_2338 getSecretChestPos() {
    return this.secretChestPos;
  }

  public class_2338 getSummoningStonePos() {
    return this.summoningStonePos;
  }

  public void setSummoningStonePos(class_2338 summoningStonePos) {
    this.summoningStonePos = summoningStonePos.method_10062();
  }

  public void setSecretChestPos(class_2338 secretChestPos) {
    this.secretChestPos = secretChestPos.method_10062();
  }

  /** The shrine's entrance position. */
  public class_2338 getEntrancePos() {
    return this.entrancePos;
  }

  public void setEntrancePos(class_2338 entrancePos) {
    this.entrancePos = entrancePos.method_10062();
  }

  /** Number of blocks the plan places. */
  public int size() {
    // Counts distinct positions, so overwriting an existing position does not grow it.
    return this.blocks.size();
  }
}
