// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.BackgroundRenderer (intermediary net.minecraft.class_758): members the mod uses only.
package net.minecraft;

public class class_758 {

    /** Stand-in for net.minecraft.client.render.BackgroundRenderer$FogType. */
    public enum class_4596 {
        ;
    }
}
