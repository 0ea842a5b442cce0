// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.RenderPhase (intermediary net.minecraft.class_4668): a named piece of render state.
package net.minecraft;

public abstract class class_4668 {
    protected final String name;

    protected class_4668(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
