// Stand-in for Minecraft 1.20.1 net.minecraft.scoreboard.Team (intermediary net.minecraft.class_268): members the mod uses only.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class class_268 extends class_270 {
    /**
     * The setters below only store their value; in Minecraft each also calls the scoreboard's team
     * update so the change reaches clients.
     */
    private final class_269 scoreboard;
    private final String name;
    private final Set<String> players = new LinkedHashSet<>();
    private class_124 color = class_124.field_1070;
    private boolean friendlyFire = true;
    private boolean showFriendlyInvisibles = true;

    public class_268(class_269 scoreboard, String name) { this.scoreboard = scoreboard; this.name = name; }

    // Scoreboard getScoreboard()
    public class_269 method_1117() { return scoreboard; }
    @Override public String method_1197() { return name; }
    @Override public Collection<String> method_1204() { return players; }
    // void setColor(Formatting)
    public void method_1141(class_124 p0) { this.color = p0; }
    // Formatting getColor()
    public class_124 method_1202() { return color; }
    // void setShowFriendlyInvisibles(boolean)
    public void method_1143(boolean p0) { this.showFriendlyInvisibles = p0; }
    // boolean shouldShowFriendlyInvisibles()
    public boolean method_1199() { return showFriendlyInvisibles; }
    // void setFriendlyFireAllowed(boolean)
    public void method_1135(boolean allowed) { this.friendlyFire = allowed; }
    // boolean isFriendlyFireAllowed()
    public boolean method_1205() { return friendlyFire; }

    @Override public String toString() { return "Team[" + name + "]"; }
}
