// Stand-in for Minecraft 1.20.1 net.minecraft.entity.EntityData (intermediary net.minecraft.class_1315): members the mod uses only.
package net.minecraft;

/** Data shared by the mobs of one spawn group during initialize (vanilla: e.g. zombie baby data). */
public interface class_1315 {
}
