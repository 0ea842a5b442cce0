// Stand-in for Minecraft 1.20.1 net.minecraft.util.math.random.Random (intermediary net.minecraft.class_5819): members the mod uses only.
package net.minecraft;

/** Seeded and reproducible: java.util.Random's generator behind Minecraft's interface. */
public interface class_5819 {
    // void setSeed(long)
    void method_43052(long seed);
    // int nextInt()
    int method_43054();
    // int nextInt(int)
    int method_43048(int p0);
    // long nextLong()
    long method_43055();
    // boolean nextBoolean()
    boolean method_43056();
    // float nextFloat()
    float method_43057();
    // double nextDouble()
    double method_43058();
    // double nextGaussian()
    double method_43059();
    // Random split()
    default class_5819 method_43053() { return method_43049(method_43055()); }
    // int nextBetween(int,int): min..max inclusive
    default int method_39332(int min, int max) { return method_43048(max - min + 1) + min; }
    // int nextBetweenExclusive(int,int)
    default int method_43051(int min, int max) { return method_43048(max - min) + min; }
    // double nextTriangular(double,double)
    default double method_43385(double mode, double deviation) { return mode + deviation * (method_43058() - method_43058()); }

    // Random create()
    static class_5819 method_43047() { return new Seeded(new java.util.Random().nextLong()); }
    // Random create(long)
    static class_5819 method_43049(long p0) { return new Seeded(p0); }

    final class Seeded implements class_5819 {
        private final java.util.Random random;

        Seeded(long seed) { random = new java.util.Random(seed); }

        @Override public void method_43052(long seed) { random.setSeed(seed); }
        @Override public int method_43054() { return random.nextInt(); }
        @Override public int method_43048(int bound) {
            if (bound <= 0) throw new IllegalArgumentException("Bound must be positive");
            return random.nextInt(bound);
        }
        @Override public long method_43055() { return random.nextLong(); }
        @Override public boolean method_43056() { return random.nextBoolean(); }
        @Override public float method_43057() { return random.nextFloat(); }
        @Override public double method_43058() { return random.nextDouble(); }
        @Override public double method_43059() { return random.nextGaussian(); }
    }
}
