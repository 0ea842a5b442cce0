// Stand-in for Minecraft 1.20.1 net.minecraft.block.entity.MobSpawnerBlockEntity (intermediary net.minecraft.class_2636): members the mod uses only.
package net.minecraft;

public class class_2636 extends class_2586 {
    private final class_1917 logic = new class_1917() {
        @Override public void sendStatus(class_1937 world, class_2338 pos, int status) {
            // status 1 resets the client's spin: only a block update here
            if (world != null) world.method_8413(pos, method_11010(), method_11010(), 3);
        }
    };

    public class_2636(class_2338 pos, class_2680 state) { super(class_2591.MOB_SPAWNER, pos, state); }

    // MobSpawnerLogic getLogic()
    public class_1917 method_11390() { return logic; }

    @Override public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        logic.method_8280(field_11863, field_11867, nbt);
    }
    @Override protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        logic.method_8272(nbt);
    }
    @Override public class_2487 method_16887() {
        class_2487 nbt = createNbt();
        nbt.method_10551("SpawnPotentials");
        return nbt;
    }
}
