// Stand-in for Minecraft 1.20.1 net.minecraft.util.math.MathHelper (intermediary net.minecraft.class_3532): members the mod uses only.
package net.minecraft;

public class class_3532 {
    // float sin(float)
    public static float method_15374(float v) { return (float) Math.sin(v); }
    // float cos(float)
    public static float method_15362(float v) { return (float) Math.cos(v); }
    // float sqrt(float)
    public static float method_15355(float v) { return (float) Math.sqrt(v); }
    // int floor(float)
    public static int method_15375(float v) { return (int) Math.floor(v); }
    // int floor(double)
    public static int method_15357(double p0) { return (int) Math.floor(p0); }
    // int ceil(double)
    public static int method_15384(double v) { return (int) Math.ceil(v); }
    // int clamp(int,int,int)
    public static int method_15340(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    // float clamp(float,float,float)
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    // double clamp(double,double,double)
    public static double method_15350(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    // float wrapDegrees(float): into [-180, 180)
    public static float method_15393(float degrees) {
        float f = degrees % 360.0f;
        if (f >= 180.0f) f -= 360.0f;
        if (f < -180.0f) f += 360.0f;
        return f;
    }
    // double wrapDegrees(double)
    public static double method_15338(double degrees) {
        double d = degrees % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }
    // float angleBetween(float,float): the absolute wrapped difference in degrees
    public static float method_15356(float p0, float p1) { return Math.abs(method_15393(p1 - p0)); }
    // double lerp(double,double,double)
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }
    // float lerp(float,float,float)
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
    // double atan2(double,double)
    public static double method_15349(double y, double x) { return Math.atan2(y, x); }
    // int nextInt(Random,int,int): min..max inclusive
    public static int method_15395(class_5819 random, int min, int max) { return min >= max ? min : random.method_43048(max - min + 1) + min; }
    // float nextFloat(Random,float,float)
    public static float method_15344(class_5819 random, float min, float max) { return min >= max ? min : random.method_43057() * (max - min) + min; }
    // double nextDouble(Random,double,double)
    public static double method_15366(class_5819 random, double min, double max) { return min >= max ? min : random.method_43058() * (max - min) + min; }
}
