// Stand-in for Minecraft 1.20.1 net.minecraft.entity.boss.BossBar (intermediary net.minecraft.class_1259): members the mod uses only.
package net.minecraft;

import java.util.UUID;

public abstract class class_1259 {
    private final UUID uuid;
    protected class_2561 name;
    protected float percent = 1.0F;
    protected class_1259.class_1260 color;
    protected class_1259.class_1261 style;

    public class_1259(UUID uuid, class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        this.uuid = uuid;
        this.name = name;
        this.color = color;
        this.style = style;
    }

    // Text getName() / setName(Text)
    public class_2561 method_5414() { return name; }
    // float getPercent() / setPercent(float)
    public float method_5412() { return percent; }
    public void method_5408(float p0) { if (p0 != percent) { percent = p0; changed(); } }
    // BossBar.Color getColor() / setColor(BossBar.Color)
    public class_1259.class_1260 method_5420() { return color; }
    public void method_5416(class_1259.class_1260 p0) { if (p0 != color) { color = p0; changed(); } }

    /** Stand-in helper: a server bar tells its players of a change. */
    protected void changed() {}

    /** Stand-in for net.minecraft.entity.boss.BossBar$Color. */
    public enum class_1260 {
        // PINK
        field_5788("pink"),
        // BLUE
        field_5780("blue"),
        // RED
        field_5784("red"),
        // GREEN
        field_5785("green"),
        // YELLOW
        field_5782("yellow"),
        // PURPLE
        field_5783("purple"),
        // WHITE
        field_5786("white");

        private final String name;

        class_1260(String name) { this.name = name; }

        // String getName()
        public String method_5421() { return name; }
    }

    /** Stand-in for net.minecraft.entity.boss.BossBar$Style. */
    public enum class_1261 {
        // PROGRESS
        field_5795,
        // NOTCHED_6
        field_5796,
        // NOTCHED_10
        field_5791,
        // NOTCHED_12
        field_5793,
        // NOTCHED_20
        field_5790;
    }
}
