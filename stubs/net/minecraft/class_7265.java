// Stand-in for Minecraft 1.20.1 net.minecraft.entity.vehicle.VehicleInventory (intermediary net.minecraft.class_7265): members the mod uses only.
package net.minecraft;

/** Implemented by entities that carry an inventory (chest boats, minecarts); the entity supplies these. */
public interface class_7265 {
    // Vec3d getPos()
    class_243 method_19538();
    // boolean isRemoved()
    boolean method_31481();
    // World getWorld()
    class_1937 method_37908();
}
