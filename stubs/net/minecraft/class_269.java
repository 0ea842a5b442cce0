// Stand-in for Minecraft 1.20.1 net.minecraft.scoreboard.Scoreboard (intermediary net.minecraft.class_269): members the mod uses only.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Teams only: each player or entity name (an entity's UUID string) is in at most one team. */
public class class_269 {
    private final Map<String, class_268> teams = new LinkedHashMap<>();
    private final Map<String, class_268> teamsByPlayer = new HashMap<>();

    // Team getTeam(String)
    public class_268 method_1153(String p0) { return teams.get(p0); }
    // Team addTeam(String)
    public class_268 method_1171(String p0) {
        if (teams.containsKey(p0)) throw new IllegalArgumentException("A team with the name '" + p0 + "' already exists!");
        class_268 team = new class_268(this, p0);
        teams.put(p0, team);
        return team;
    }
    // void removeTeam(Team)
    public void method_1191(class_268 team) {
        teams.remove(team.method_1197());
        for (String player : team.method_1204()) teamsByPlayer.remove(player);
    }
    // Collection getTeams()
    public Collection<class_268> method_1159() { return teams.values(); }
    // Collection getTeamNames()
    public Collection<String> method_1196() { return teams.keySet(); }
    // boolean addPlayerToTeam(String,Team): leaves any previous team first
    public boolean method_1172(String p0, class_268 p1) {
        if (method_1164(p0) != null) method_1195(p0);
        teamsByPlayer.put(p0, p1);
        return p1.method_1204().add(p0);
    }
    // boolean clearPlayerTeam(String)
    public boolean method_1195(String player) {
        class_268 team = method_1164(player);
        if (team == null) return false;
        method_1157(player, team);
        return true;
    }
    // void removePlayerFromTeam(String,Team)
    public void method_1157(String p0, class_268 p1) {
        if (method_1164(p0) != p1) throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + p1.method_1197() + "'.");
        teamsByPlayer.remove(p0);
        p1.method_1204().remove(p0);
    }
    // Team getPlayerTeam(String)
    public class_268 method_1164(String player) { return teamsByPlayer.get(player); }
}
