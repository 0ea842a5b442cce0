// Stand-in for Minecraft 1.20.1 net.minecraft.world.gen.structure.Structure (intermediary net.minecraft.class_3195): members the mod uses only.
package net.minecraft;

/** A structure kind; none is generated in the flat worlds, so the STRUCTURE registry stays empty. */
public abstract class class_3195 {
    private final class_6885<class_1959> validBiomes;

    protected class_3195(class_6885<class_1959> validBiomes) { this.validBiomes = validBiomes; }

    // RegistryEntryList getValidBiomes()
    public class_6885<class_1959> method_41607() { return validBiomes; }
}
