// Stand-in for Minecraft 1.20.1 net.minecraft.world.WorldView (intermediary net.minecraft.class_4538): members the mod uses only.
package net.minecraft;

public interface class_4538 extends class_1920, class_5539 {
    // int getAmbientDarkness(): 0 by day, up to 11 at night
    int getAmbientDarkness();
    // int getLightLevel(BlockPos): block light or the sky light dimmed by the time of day
    default int method_22339(class_2338 p0) {
        return Math.max(method_8314(class_1944.field_9282, p0), method_8314(class_1944.field_9284, p0) - getAmbientDarkness());
    }
    // RegistryEntry getBiome(BlockPos)
    class_6880<class_1959> method_23753(class_2338 p0);
    // DynamicRegistryManager getRegistryManager()
    class_5455 method_30349();
    // DimensionType getDimension()
    class_2874 method_8597();
    // BlockPos getTopPosition(Heightmap.Type,BlockPos)
    default class_2338 method_8598(class_2902.class_2903 p0, class_2338 p1) {
        return new class_2338(p1.method_10263(), method_8624(p0, p1.method_10263(), p1.method_10260()), p1.method_10260());
    }
    // boolean isClient()
    boolean method_8608();
    // int getSeaLevel()
    int method_8615();
    // int getTopY(Heightmap.Type,int,int): one above the highest block the heightmap type counts
    int method_8624(class_2902.class_2903 p0, int p1, int p2);
    // boolean isAir(BlockPos)
    default boolean isAir(class_2338 pos) { return method_8320(pos).method_26215(); }
}
