// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ai.goal.Goal (intermediary net.minecraft.class_1352): members the mod uses only.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    private final EnumSet<class_1352.class_4134> controls = EnumSet.noneOf(class_1352.class_4134.class);

    public class_1352() {}

    // boolean canStart()
    public abstract boolean method_6264();
    // boolean shouldContinue()
    public boolean method_6266() { return method_6264(); }
    // boolean canStop()
    public boolean method_6267() { return true; }
    // void start()
    public void method_6269() {}
    // void stop()
    public void method_6270() {}
    // boolean shouldRunEveryTick()
    public boolean method_38846() { return false; }
    // void tick()
    public void method_6268() {}
    // void setControls(EnumSet)
    public void method_6265(EnumSet<class_1352.class_4134> p0) {
        controls.clear();
        controls.addAll(p0);
    }
    // EnumSet getControls()
    public EnumSet<class_1352.class_4134> method_6271() { return controls; }
    // int getTickCount(int): goals tick every other tick unless they run every tick
    protected int method_38847(int p0) { return method_38846() ? p0 : (p0 + 1) / 2; }

    @Override
    public String toString() { return getClass().getSimpleName(); }

    /** Stand-in for net.minecraft.entity.ai.goal.Goal$Control. */
    public enum class_4134 {
        // MOVE
        field_18405,
        // LOOK
        field_18406,
        // JUMP
        field_18407,
        // TARGET
        field_18408;
    }
}
