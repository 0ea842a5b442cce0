// Stand-in for Minecraft 1.20.1 net.minecraft.scoreboard.AbstractTeam (intermediary net.minecraft.class_270): members the mod uses only.
package net.minecraft;

public abstract class class_270 {
    // String getName()
    public abstract String method_1197();
    // Collection getPlayerList(): the member names (UUID strings for entities)
    public abstract java.util.Collection<String> method_1204();
    // boolean isEqual(AbstractTeam)
    public boolean method_1206(class_270 team) { return team != null && this == team; }
}
