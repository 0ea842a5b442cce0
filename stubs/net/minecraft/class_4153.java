// Stand-in for Minecraft 1.20.1 net.minecraft.world.poi.PointOfInterestStorage (intermediary net.minecraft.class_4153): members the mod uses only.
package net.minecraft;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * The world's points of interest by position: none are generated (the flat worlds have no villages); placed bells
 * and beds come and go with their blocks (class_3218).
 */
public class class_4153 {
    private final Map<Long, class_4156> points = new LinkedHashMap<>();

    // void add(BlockPos,RegistryEntry)
    public void add(class_2338 pos, class_6880<class_4158> type) { points.put(pos.method_10063(), new class_4156(pos, type)); }
    // void remove(BlockPos)
    public void remove(class_2338 pos) { points.remove(pos.method_10063()); }

    // Stream getInCircle(Predicate,BlockPos,int,PointOfInterestStorage.OccupationStatus): within radius (horizontal and vertical distance squared)
    public Stream<class_4156> method_19125(Predicate<class_6880<class_4158>> p0, class_2338 p1, int p2, class_4153.class_4155 p3) {
        long r2 = (long) p2 * p2;
        return points.values().stream()
                .filter(poi -> p0.test(poi.getType()) && p3.test(poi))
                .filter(poi -> {
                    long dx = poi.getPos().method_10263() - p1.method_10263(), dy = poi.getPos().method_10264() - p1.method_10264(), dz = poi.getPos().method_10260() - p1.method_10260();
                    return dx * dx + dy * dy + dz * dz <= r2;
                });
    }
    // Optional getNearestPosition(Predicate,BlockPos,int,PointOfInterestStorage.OccupationStatus)
    public Optional<class_2338> method_20006(Predicate<class_6880<class_4158>> p0, class_2338 p1, int p2, class_4153.class_4155 p3) {
        return method_19125(p0, p1, p2, p3).map(class_4156::getPos).min(Comparator.comparingDouble(pos -> pos.method_10262(p1)));
    }

    /** Stand-in for net.minecraft.world.poi.PointOfInterestStorage$OccupationStatus. */
    public enum class_4155 {
        // HAS_SPACE, IS_OCCUPIED and ANY (only ANY's name is in the tables)
        HAS_SPACE(class_4156::hasSpace), IS_OCCUPIED(class_4156::isOccupied), field_18489(poi -> true);

        private final Predicate<class_4156> predicate;
        class_4155(Predicate<class_4156> predicate) { this.predicate = predicate; }
        public boolean test(class_4156 poi) { return predicate.test(poi); }
    }
}
