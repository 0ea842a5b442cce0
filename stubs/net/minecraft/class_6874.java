// Stand-in for Minecraft 1.20.1 net.minecraft.world.gen.chunk.placement.StructurePlacement (intermediary net.minecraft.class_6874): members the mod uses only.
package net.minecraft;

public abstract class class_6874 {
    protected final int salt;

    protected class_6874(int salt) { this.salt = salt; }
}
