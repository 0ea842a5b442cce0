// Stand-in for Minecraft 1.20.1 net.minecraft.client.item.TooltipContext (intermediary net.minecraft.class_1836): how much a tooltip shows.
package net.minecraft;

public interface class_1836 {
    /** TooltipContext BASIC (intermediary not in the tables) */
    class_1836 BASIC = () -> false;
    /** TooltipContext ADVANCED (intermediary not in the tables) */
    class_1836 ADVANCED = () -> true;

    /** boolean isAdvanced() (intermediary not in the tables) */
    boolean isAdvanced();
}
