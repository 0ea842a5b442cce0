// Stand-in for Minecraft 1.20.1 net.minecraft.world.poi.PointOfInterestType (intermediary net.minecraft.class_4158): members the mod uses only.
package net.minecraft;

/** A kind of point of interest (villager home, meeting bell ...); a record in 1.20.1. */
public record class_4158(int ticketCount, int searchDistance) {
}
