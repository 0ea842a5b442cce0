// Stand-in for Minecraft 1.20.1 net.minecraft.entity.passive.PassiveEntity (intermediary net.minecraft.class_1296): members the mod uses only.
package net.minecraft;

/** A mob with a breeding age: negative while a baby, growing up one tick at a time. */
public abstract class class_1296 extends class_1314 {
    private int breedingAge;

    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) { super(type, world); }


    @Override
    public boolean method_6109() { return breedingAge < 0; }

    @Override
    public void method_7217(boolean p0) { breedingAge = p0 ? -24000 : 0; }

    @Override
    public void method_6007() {
        super.method_6007();
        if (!method_37908().field_9236 && method_5805()) {
            if (breedingAge < 0) breedingAge++;
            else if (breedingAge > 0) breedingAge--;
        }
    }

    @Override
    public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        p0.method_10569("Age", breedingAge);
    }

    @Override
    public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        breedingAge = p0.method_10550("Age");
    }
}
