// Stand-in for Minecraft 1.20.1 net.minecraft.util.ActionResult (intermediary net.minecraft.class_1269): members the mod uses only.
package net.minecraft;

public enum class_1269 {
    // SUCCESS, CONSUME, PASS, FAIL
    field_5812, field_21466, field_5811, field_5814;

    // boolean isAccepted()
    public boolean method_23665() { return this == field_5812 || this == field_21466; }
    // boolean shouldSwingHand()
    public boolean method_23666() { return this == field_5812; }
    // boolean shouldIncrementStat()
    public boolean method_36360() { return this == field_5812 || this == field_21466; }
    // ActionResult success(boolean): SUCCESS on the client side, CONSUME on the server
    public static class_1269 method_29236(boolean swingHand) { return swingHand ? field_5812 : field_21466; }
}
