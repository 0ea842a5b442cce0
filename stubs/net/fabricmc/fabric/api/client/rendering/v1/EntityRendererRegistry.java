// Stand-in for Fabric API net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry: the renderer factory of each entity type.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();

    private EntityRendererRegistry() {}

    /** A later registration for the same type replaces the earlier one, as in Fabric. */
    public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) {
        FACTORIES.put(type, factory);
    }

    /** Stand-in helper: every registered factory by type, in registration order (vanilla: EntityRenderers reads them). */
    public static Map<class_1299<?>, class_5617<?>> factories() { return Collections.unmodifiableMap(FACTORIES); }
}
