// Stand-in for Minecraft 1.20.1 net.minecraft.world.WorldAccess (intermediary net.minecraft.class_1936): members the mod uses only.
package net.minecraft;

public interface class_1936 extends class_5423, class_5424 {
    // void playSound(PlayerEntity,BlockPos,SoundEvent,SoundCategory,float,float)
    void method_8396(class_1657 p0, class_2338 p1, class_3414 p2, class_3419 p3, float p4, float p5);
    // LocalDifficulty getLocalDifficulty(BlockPos)
    class_1266 method_8404(class_2338 p0);
    // void addParticle(ParticleEffect,double,double,double,double,double,double)
    void method_8406(class_2394 p0, double p1, double p2, double p3, double p4, double p5, double p6);
    // Difficulty getDifficulty()
    class_1267 method_8407();
    // MinecraftServer getServer()
    net.minecraft.server.MinecraftServer method_8503();
}
