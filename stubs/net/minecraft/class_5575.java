// Stand-in for Minecraft 1.20.1 net.minecraft.util.TypeFilter (intermediary net.minecraft.class_5575): members the mod uses only.
package net.minecraft;

public interface class_5575<B, T extends B> {
    // Object downcast(Object): the object as T, or null
    T method_31796(B obj);
    // Class getBaseClass()
    Class<? extends B> method_31794();

    // TypeFilter instanceOf(Class)
    static <B, T extends B> class_5575<B, T> method_31795(Class<T> p0) {
        return new class_5575<>() {
            public T method_31796(B obj) { return p0.isInstance(obj) ? p0.cast(obj) : null; }
            public Class<? extends B> method_31794() { return p0; }
        };
    }
}
