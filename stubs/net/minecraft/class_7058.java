// Stand-in for Minecraft 1.20.1 net.minecraft.world.gen.structure.StructureKeys (intermediary net.minecraft.class_7058): members the mod uses only.
package net.minecraft;

public interface class_7058 {
    // RegistryKey PILLAGER_OUTPOST
    class_5321<class_3195> field_37168 = of("pillager_outpost");
    // RegistryKey MANSION
    class_5321<class_3195> field_37171 = of("mansion");
    // RegistryKey MONUMENT
    class_5321<class_3195> field_37179 = of("monument");

    private static class_5321<class_3195> of(String id) {
        return class_5321.method_29179(class_5321.<class_3195>method_29180(new class_2960("worldgen/structure")), new class_2960(id));
    }
}
