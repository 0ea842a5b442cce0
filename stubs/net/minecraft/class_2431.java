// Stand-in for Minecraft 1.20.1 net.minecraft.block.ExperienceDroppingBlock (intermediary net.minecraft.class_2431): members the mod uses only.
package net.minecraft;

public class class_2431 extends class_2248 {
    private final class_6017 experienceDropped;

    public class_2431(class_4970.class_2251 settings) { this(settings, class_6019.method_35017(0, 0)); }
    public class_2431(class_4970.class_2251 settings, class_6017 experience) {
        super(settings);
        this.experienceDropped = experience;
    }

    // void onStacksDropped(BlockState,ServerWorld,BlockPos,ItemStack,boolean): experience when mined
    @Override public void onStacksDropped(class_2680 state, class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience) {
        // Unlike Minecraft, this stub gives experience even for a Silk Touch tool, which drops
        // none there.
        if (!dropExperience) return;
        int xp = experienceDropped.method_35008(world.field_9229);
        if (xp > 0) class_1303.method_31493(world, class_243.method_24953(pos), xp);
    }
}
