// Stand-in for Minecraft 1.20.1 net.minecraft.entity.SpawnRestriction (intermediary net.minecraft.class_1317): members the mod uses only.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Spawn placement rules per entity type: location, heightmap and a predicate. */
public class class_1317 {
    private static final Map<class_1299<?>, Object[]> RESTRICTIONS = new HashMap<>();

    // void register(EntityType,SpawnRestriction.Location,Heightmap.Type,SpawnRestriction.SpawnPredicate)
    public static <T extends class_1308> void method_20637(class_1299<T> p0, class_1317.class_1319 p1, class_2902.class_2903 p2, class_1317.class_4306<T> p3) {
        if (RESTRICTIONS.putIfAbsent(p0, new Object[] {p1, p2, p3}) != null) throw new IllegalStateException("Duplicate registration for type " + class_1299.method_5890(p0));
    }

    /** Stand-in helper: the registered location (vanilla getLocation). */
    static class_1317.class_1319 location(class_1299<?> p0) {
        Object[] r = RESTRICTIONS.get(p0);
        return r == null ? class_1317.class_1319.field_19350 : (class_1317.class_1319) r[0];
    }

    /** Stand-in helper: the registered heightmap (vanilla getHeightmapType). */
    static class_2902.class_2903 heightmap(class_1299<?> p0) {
        Object[] r = RESTRICTIONS.get(p0);
        return r == null ? class_2902.class_2903.field_13203 : (class_2902.class_2903) r[1];
    }

    // boolean canSpawn(EntityType,ServerWorldAccess,SpawnReason,BlockPos,Random): true when no rule is registered
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> boolean method_20638(class_1299<T> p0, class_5425 p1, class_3730 p2, class_2338 p3, class_5819 p4) {
        Object[] r = RESTRICTIONS.get(p0);
        return r == null || ((class_1317.class_4306<T>) r[2]).test(p0, p1, p2, p3, p4);
    }

    /** Stand-in for net.minecraft.entity.SpawnRestriction$Location. */
    public enum class_1319 {
        // ON_GROUND
        field_6317,
        // IN_WATER
        field_6318,
        // NO_RESTRICTIONS
        field_19350,
        // IN_LAVA
        field_24407;
    }

    /** Stand-in for net.minecraft.entity.SpawnRestriction$SpawnPredicate. */
    @FunctionalInterface
    public interface class_4306<T extends class_1297> {
        // boolean test(EntityType,ServerWorldAccess,SpawnReason,BlockPos,Random)
        boolean test(class_1299<T> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random);
    }
}
