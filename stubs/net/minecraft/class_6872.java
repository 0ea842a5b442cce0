// Stand-in for Minecraft 1.20.1 net.minecraft.world.gen.chunk.placement.RandomSpreadStructurePlacement (intermediary net.minecraft.class_6872): members the mod uses only.
package net.minecraft;

/** One possible start per spacing x spacing chunk cell, kept separation chunks from the cell's far edges. */
public class class_6872 extends class_6874 {
    private final int spacing;
    private final int separation;

    public class_6872(int spacing, int separation, int salt) {
        super(salt);
        if (separation >= spacing) throw new IllegalArgumentException("Spacing has to be larger than separation");
        this.spacing = spacing;
        this.separation = separation;
    }

    // ChunkPos getStartChunk(long,int,int): the cell holding chunk (chunkX, chunkZ), offset by a seeded roll
    public class_1923 method_40169(long p0, int p1, int p2) {
        int cellX = Math.floorDiv(p1, spacing), cellZ = Math.floorDiv(p2, spacing);
        class_5819 random = class_5819.method_43049(p0 + cellX * 341873128712L + cellZ * 132897987541L + salt);
        int range = spacing - separation;
        return new class_1923(cellX * spacing + random.method_43048(range), cellZ * spacing + random.method_43048(range));
    }
    // int getSpacing()
    public int method_41632() { return spacing; }
    public int getSeparation() { return separation; }
}
