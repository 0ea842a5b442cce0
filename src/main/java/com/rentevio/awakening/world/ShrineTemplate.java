package com.rentevio.awakening.world;

import com.rentevio.awakening.HerobrineAwakening;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_7871;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * A build captured from the world, stored as a palette of block states plus one palette
 * index per block, together with its block entities and landmark anchors.
 *
 * <p>{@link #capture} records the geometry relative to a centre; {@link #place} writes it
 * back. Placement is resumable: {@code place}/{@code reassertAir} take an index window so
 * the builder can spread the writes across server ticks.</p>
 */
public final class ShrineTemplate {
  /**
   * load rejects any tag whose Version differs. Change this whenever the saved layout changes.
   */
  private static final int VERSION = 1;

  private final int sizeX;
  private final int sizeY;
  private final int sizeZ;
  /** {@code minCorner - centre}: the centre plus this is where the min corner sits. */
  private final class_2338 offsetFromCentre;
  private final List<class_2680> palette;
  /**
   * One palette index per cell, x fastest, then z, then y: i = x + sizeX * (z + sizeZ * y).
   */
  private final int[] indices;
  private final Map<class_2338, class_2487> blockEntities;

  /**
   * Landmark positions as offsets from the template's min corner, found by scanning the
   * marker blocks at capture and saved with the template.
   */
  private final Map<String, class_2338> anchors;

  private ShrineTemplate(int sizeX, int sizeY, int sizeZ, class_2338 offsetFromCentre,
      List<class_2680> palette, int[] indices, Map<class_2338, class_2487> blockEntities,
      Map<String, class_2338> anchors) {
    this.sizeX = sizeX;
    this.sizeY = sizeY;
    this.sizeZ = sizeZ;
    this.offsetFromCentre = offsetFromCentre;
    this.palette = palette;
    this.indices = indices;
    this.blockEntities = blockEntities;
    this.anchors = anchors;
  }

  public int volume() {
    return this.indices.length;
  }

  /** Number of non-air blocks the build writes. */
  public int solidCount() {
    return count(state -> !state.method_26215());
  }

  /** Number of blocks from this mod's namespace the build still contains. */
  public int modBlockCount() {
    // Matches on the registry namespace only, so every block of this mod counts, marker blocks
    // included.
    return count(state -> class_7923.field_41175.method_10221(state.method_26204())
        .method_12836().equals("herobrine_awakening"));
  }

  /**
   * Counts the blocks whose palette entry matches {@code test}; the test runs once per
   * palette entry, not per block.
   */
  private int count(Predicate<class_2680> test) {
    // Evaluates the predicate once per palette entry; a palette of 5 states over a million cells
    // means 5 predicate calls.
    boolean[] matches = new boolean[this.palette.size()];
    for (int i = 0; i < this.palette.size(); i++) {
      matches[i] = test.test(this.palette.get(i));
    }
    int total = 0;
    for (int index : this.indices) {
      if (matches[index]) {
        total++;
      }
    }
    return total;
  }

  public class_2338 size() {
    return new class_2338(this.sizeX, this.sizeY, this.sizeZ);
  }

  public Map<String, class_2338> anchors() {
    return this.anchors;
  }

  /** The min corner at which to place this template for a build centred on {@code centre}. */
  public class_2338 originFor(class_2338 centre) {
    return centre.method_10081(this.offsetFromCentre);
  }

  /**
   * Captures the region from {@code min} to {@code max} inclusive as a build relative to
   * {@code centre}.
   */
  public static ShrineTemplate capture(class_3218 level, class_2338 centre, class_2338 min,
      class_2338 max) {
    // Bounds are inclusive: min x 10 and max x 14 give sx = 5. min must not exceed max on any
    // axis.
    int sx = max.method_10263() - min.method_10263() + 1;
    int sy = max.method_10264() - min.method_10264() + 1;
    int sz = max.method_10260() - min.method_10260() + 1;
    List<class_2680> palette = new ArrayList<>();
    Map<class_2680, Integer> lookup = new HashMap<>();
    // sx * sy * sz must fit in an int; the array holds one entry per cell.
    int[] indices = new int[sx * sy * sz];
    Map<class_2338, class_2487> entities = new HashMap<>();
    Map<String, class_2338> found = new HashMap<>();
    class_2338.class_2339 cursor = new class_2338.class_2339();
    int i = 0;
    // Y-major, then Z, then X: the same order place() rebuilds in.
    for (int y = 0; y < sy; y++) {
      for (int z = 0; z < sz; z++) {
        for (int x = 0; x < sx; x++) {
          cursor.method_10103(min.method_10263() + x, min.method_10264() + y, min.method_10260() + z);
          class_2680 state = level.method_8320(cursor);
          // Equal states share one palette entry; a new state gets the next index in order of
          // first sighting.
          Integer index = lookup.get(state);
          if (index == null) {
            index = palette.size();
            palette.add(state);
            lookup.put(state, index);
          }
          indices[i++] = index;
          class_2586 entity = level.method_8321(cursor);
          if (entity != null) {
            // Block entity data is keyed relative to the min corner, the same frame as anchors and
            // the origin used by place.
            entities.put(new class_2338(x, y, z), entity.method_38242());
          }
          // Anchors use putIfAbsent, so the first marker in scan order wins: lowest y, then z,
          // then x.
          recordAnchor(found, state, new class_2338(x, y, z));
        }
      }
    }
    HerobrineAwakening.LOGGER.info(
        "Captured shrine template: {}x{}x{}, {} blocks, {} palette entries, {} block entities, anchors {}.",
        sx, sy, sz, indices.length, palette.size(), entities.size(), found.keySet());
    // The offset is min minus centre; originFor adds it back. For example, centre (100, 64, 100)
    // and min (90, 60, 95) give (-10, -4, -5).
    return new ShrineTemplate(sx, sy, sz, min.method_10059(centre), palette, indices, entities, found);
  }

  private static void recordAnchor(Map<String, class_2338> into, class_2680 state, class_2338 rel) {
    String id = class_7923.field_41175.method_10221(state.method_26204()).toString();
    switch (id) {
      case "herobrine_awakening:herobrine_altar" -> into.putIfAbsent("altar", rel);
      case "herobrine_awakening:herobrine_summoning_stone" ->
          into.putIfAbsent("summoning_stone", rel);
      case "herobrine_awakening:secret_shrine_chest" -> into.putIfAbsent("secret_chest", rel);
      default -> {
      }
    }
  }

  /**
   * Places blocks with index in {@code [from, from + budget)}; returns where to resume.
   * Positions are written Y-major so resumed calls continue naturally.
   */
  public int place(class_3218 level, class_2338 origin, int from, int budget) {
    class_2338.class_2339 cursor = new class_2338.class_2339();
    int i = from;
    // Clamped to the volume; if from is at or past the end nothing is written and from is
    // returned. from + budget must not overflow, or nothing is placed.
    int end = Math.min(this.indices.length, from + budget);
    for (; i < end; i++) {
      // Inverse of the capture order. With sizeX 10 and sizeZ 8, i = 95 gives x = 5, z = 9 % 8 =
      // 1, y = 95 / 80 = 1.
      int x = i % this.sizeX;
      int z = (i / this.sizeX) % this.sizeZ;
      int y = i / (this.sizeX * this.sizeZ);
      cursor.method_10103(origin.method_10263() + x, origin.method_10264() + y, origin.method_10260() + z);
      // Flag 2: send the change to clients without neighbour updates.
      level.method_8652(cursor, this.palette.get(this.indices[i]), 2);
    }
    // The caller is finished once this equals volume().
    return i;
  }

  /**
   * Re-asserts air over the template's air cells (same index window). Only positions
   * that are air in the template are touched, and only where the world is not already
   * air; returns where to resume.
   */
  public int reassertAir(class_3218 level, class_2338 origin, int from, int budget) {
    class_2338.class_2339 cursor = new class_2338.class_2339();
    int i = from;
    int end = Math.min(this.indices.length, from + budget);
    for (; i < end; i++) {
      // Non-air cells still consume the window, so the same from/budget sequence as place covers
      // the same cells.
      if (!this.palette.get(this.indices[i]).method_26215()) {
        continue;
      }
      int x = i % this.sizeX;
      int z = (i / this.sizeX) % this.sizeZ;
      int y = i / (this.sizeX * this.sizeZ);
      cursor.method_10103(origin.method_10263() + x, origin.method_10264() + y, origin.method_10260() + z);
      // Reads first and writes only when the world differs, so cells that are already air cause no
      // update.
      if (!level.method_8320(cursor).method_26215()) {
        level.method_8652(cursor, class_2246.field_10124.method_9564(), 2);
      }
    }
    return i;
  }

  /**
   * Restores every captured block entity's data onto the block entity now at its
   * position; positions without a block entity are skipped.
   */
  public void applyBlockEntities(class_3218 level, class_2338 origin) {
    int restored = 0;
    for (Map.Entry<class_2338, class_2487> entry : this.blockEntities.entrySet()) {
      class_2338 world = origin.method_10081(entry.getKey());
      // Needs place to have run first: data is applied only where a block entity already exists,
      // and the rest are skipped and left out of the count.
      class_2586 entity = level.method_8321(world);
      if (entity == null) {
        continue;
      }
      class_2487 tag = entry.getValue().method_10553();
      // Replaces the captured coordinates with the placement position before the data is applied.
      tag.method_10569("x", world.method_10263());
      tag.method_10569("y", world.method_10264());
      tag.method_10569("z", world.method_10260());
      entity.method_11014(tag);
      entity.method_5431();
      restored++;
    }
    HerobrineAwakening.LOGGER.info("Shrine template: {} of {} block entities restored.",
        restored, this.blockEntities.size());
  }

  /** Writes the template to NBT (palette list plus an int array of indices). */
  public class_2487 save() {
    class_2487 tag = new class_2487();
    tag.method_10569("Version", VERSION);
    tag.method_10569("SizeX", this.sizeX);
    tag.method_10569("SizeY", this.sizeY);
    tag.method_10569("SizeZ", this.sizeZ);
    tag.method_10569("OffsetX", this.offsetFromCentre.method_10263());
    tag.method_10569("OffsetY", this.offsetFromCentre.method_10264());
    tag.method_10569("OffsetZ", this.offsetFromCentre.method_10260());

    class_2499 paletteTag = new class_2499();
    for (class_2680 state : this.palette) {
      paletteTag.add(class_2512.method_10686(state));
    }
    tag.method_10566("Palette", paletteTag);
    // Indices are stored as one int array in the same x, z, y order.
    tag.method_10539("Blocks", this.indices);

    class_2499 entityTag = new class_2499();
    for (Map.Entry<class_2338, class_2487> entry : this.blockEntities.entrySet()) {
      class_2487 one = new class_2487();
      one.method_10569("X", entry.getKey().method_10263());
      one.method_10569("Y", entry.getKey().method_10264());
      one.method_10569("Z", entry.getKey().method_10260());
      one.method_10566("Nbt", entry.getValue());
      entityTag.add(one);
    }
    tag.method_10566("BlockEntities", entityTag);

    class_2487 anchorTag = new class_2487();
    // Each anchor is saved as a three-int array; load drops any entry of another length.
    this.anchors.forEach((name, pos) -> anchorTag.method_10539(name,
        new int[] {pos.method_10263(), pos.method_10264(), pos.method_10260()}));
    tag.method_10566("Anchors", anchorTag);
    return tag;
  }

  /**
   * Loads a saved template, or {@code null} if its version differs or it is malformed;
   * both cases are logged.
   */
  @Nullable
  public static ShrineTemplate load(class_2487 tag, class_7871<class_2248> blocks) {
    if (tag.method_10550("Version") != VERSION) {
      HerobrineAwakening.LOGGER.warn(
          "Shrine template version {} is not {}; ignoring it.", tag.method_10550("Version"), VERSION);
      return null;
    }
    int sx = tag.method_10550("SizeX");
    int sy = tag.method_10550("SizeY");
    int sz = tag.method_10550("SizeZ");
    int[] indices = tag.method_10561("Blocks");
    // Only the sizes and the index count are checked here. Index values are taken as given and are
    // later used to look up the palette.
    if (sx <= 0 || sy <= 0 || sz <= 0 || indices.length != sx * sy * sz) {
      HerobrineAwakening.LOGGER.error("Shrine template is malformed; ignoring it.");
      return null;
    }
    // 10 = compound tag type
    class_2499 paletteTag = tag.method_10554("Palette", 10);
    List<class_2680> palette = new ArrayList<>(paletteTag.size());
    for (int i = 0; i < paletteTag.size(); i++) {
      palette.add(class_2512.method_10681(blocks, paletteTag.method_10602(i)));
    }
    // With all indices 0, this single air entry keeps place, count and reassertAir able to resolve
    // index 0.
    if (palette.isEmpty()) {
      palette.add(class_2246.field_10124.method_9564()); // empty palette = all air
    }
    Map<class_2338, class_2487> entities = new HashMap<>();
    class_2499 entityTag = tag.method_10554("BlockEntities", 10);
    for (int i = 0; i < entityTag.size(); i++) {
      class_2487 one = entityTag.method_10602(i);
      // Keys stay relative to the min corner, exactly as capture stored them.
      entities.put(new class_2338(one.method_10550("X"), one.method_10550("Y"), one.method_10550("Z")),
          one.method_10562("Nbt"));
    }
    Map<String, class_2338> anchors = new HashMap<>();
    class_2487 anchorTag = tag.method_10562("Anchors");
    for (String name : anchorTag.method_10541()) {
      int[] coords = anchorTag.method_10561(name);
      if (coords.length == 3) {
        anchors.put(name, new class_2338(coords[0], coords[1], coords[2]));
      }
    }
    return new ShrineTemplate(sx, sy, sz,
        new class_2338(tag.method_10550("OffsetX"), tag.method_10550("OffsetY"), tag.method_10550("OffsetZ")),
        palette, indices, entities, anchors);
  }
}
