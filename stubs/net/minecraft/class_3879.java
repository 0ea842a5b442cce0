// Stand-in for Minecraft 1.20.1 net.minecraft.client.model.Model (intermediary net.minecraft.class_3879): a model; here its root part, nothing drawn.
package net.minecraft;

public abstract class class_3879 {
    private final class_630 root;

    protected class_3879(class_630 root) { this.root = root; }

    /** Stand-in helper: the root part (vanilla models keep their parts in fields of their own). */
    public class_630 root() { return root; }

    @Override public String toString() {
        Class<?> c = getClass().isAnonymousClass() ? getClass().getSuperclass() : getClass();
        return c.getSimpleName() + "[" + root + "]";
    }
}
