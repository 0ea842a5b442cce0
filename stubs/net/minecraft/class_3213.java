// Stand-in for Minecraft 1.20.1 net.minecraft.entity.boss.ServerBossBar (intermediary net.minecraft.class_3213): members the mod uses only.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** A boss bar shown to a set of players: each is told when it is added, removed, or the bar changes while visible. */
public class class_3213 extends class_1259 {
    private final List<class_3222> players = new ArrayList<>();
    private boolean visible = true;

    public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        super(java.util.UUID.randomUUID(), name, color, style);
    }

    // void addPlayer(ServerPlayerEntity)
    public void method_14088(class_3222 p0) {
        if (!players.contains(p0)) {
            players.add(p0);
            if (visible) p0.field_13987.sendBossBar("add", this);
        }
    }
    // void removePlayer(ServerPlayerEntity)
    public void method_14089(class_3222 p0) { if (players.remove(p0) && visible) p0.field_13987.sendBossBar("remove", this); }
    // Collection getPlayers()
    public Collection<class_3222> method_14092() { return Collections.unmodifiableList(players); }
    // void clearPlayers()
    public void method_14094() { for (class_3222 p : new ArrayList<>(players)) method_14089(p); }

    @Override
    protected void changed() { if (visible) for (class_3222 p : players) p.field_13987.sendBossBar("update", this); }
}
