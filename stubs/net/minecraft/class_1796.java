// Stand-in for Minecraft 1.20.1 net.minecraft.entity.player.ItemCooldownManager (intermediary net.minecraft.class_1796): members the mod uses only.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Per-item cooldowns counted in the owner's ticks. */
public class class_1796 {
    private final Map<class_1792, int[]> entries = new HashMap<>(); // {start tick, end tick}
    private int tick;

    // boolean isCoolingDown(Item)
    public boolean method_7904(class_1792 p0) { return method_7905(p0, 0.0F) > 0.0F; }

    // float getCooldownProgress(Item,float): fraction still to wait
    public float method_7905(class_1792 p0, float p1) {
        int[] e = entries.get(p0);
        if (e == null) return 0.0F;
        float total = e[1] - e[0];
        float left = e[1] - (tick + p1);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }

    // void update()
    public void method_7903() {
        tick++;
        entries.values().removeIf(e -> e[1] <= tick);
    }

    // void set(Item,int)
    public void method_7906(class_1792 p0, int p1) {
        if (p1 <= 0) entries.remove(p0);
        else entries.put(p0, new int[] {tick, tick + p1});
    }

}
