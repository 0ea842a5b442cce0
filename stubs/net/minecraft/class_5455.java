// Stand-in for Minecraft 1.20.1 net.minecraft.registry.DynamicRegistryManager (intermediary net.minecraft.class_5455): members the mod uses only.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public interface class_5455 extends class_7225.class_7874 {
    // Optional getOptional(RegistryKey)
    <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key);

    // Registry get(RegistryKey)
    default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> p0) {
        return this.<E>method_33310(p0).orElseThrow(() -> new IllegalStateException("Missing registry: " + p0));
    }

    @Override default <T> Optional<class_7225.class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> key) {
        return this.<T>method_33310(key).map(class_7225.class_7226::of);
    }

    /** The one manager of this process: the static registries plus the dynamic ones (data-driven, made on first use). */
    static class_5455 builtin() { return Builtin.INSTANCE; }

    /** Stand-in for net.minecraft.registry.DynamicRegistryManager$Immutable. */
    interface class_6890 extends class_5455 {
    }

    final class Builtin implements class_6890 {
        private static final org.slf4j.Logger LOGGER = com.mojang.logging.LogUtils.getLogger();
        static final Builtin INSTANCE = new Builtin();
        private final Map<class_5321<?>, class_2378<?>> dynamic = new HashMap<>();

        private Builtin() {}

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override public synchronized <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
            Object fixed = class_7923.field_41167.method_29107((class_5321) key);
            if (fixed != null) return Optional.of((class_2378<E>) fixed);
            class_2378<?> registry = dynamic.get(key);
            // Any unknown key gets a new empty registry, kept and reused, so this never yields an
            // empty Optional and method_30530 never throws here, unlike Minecraft, where a
            // registry absent from the manager gives an empty Optional.
            if (registry == null) {
                class_2370<Object> created = new class_2370<>((class_5321) key);
                dynamic.put(key, created);
                if ((Object) key == class_7924.field_42534) loadDamageTypes((class_2370) created);
                registry = created;
            }
            return Optional.of((class_2378<E>) registry);
        }

        // data/<ns>/damage_type/<name>.json on the class path, then the vanilla ones of class_8111 not given there.
        private static void loadDamageTypes(class_2370<class_8110> registry) {
            class_3300.ofClassPath("data").method_14488("damage_type", id -> id.method_12832().endsWith(".json")).forEach((file, resource) -> {
                String path = file.method_12832();
                class_2960 id = new class_2960(file.method_12836(), path.substring("damage_type/".length(), path.length() - ".json".length()));
                try (Reader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    // Reads only message_id and exhaustion, with a missing exhaustion taken as 0,
                    // while Minecraft's damage type codec also requires scaling.
                    float exhaustion = json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0f;
                    class_2378.method_10230(registry, id, new class_8110(json.get("message_id").getAsString(), exhaustion));
                } catch (Exception e) {
                    LOGGER.error("Could not read damage type {}: {}", file, e.toString());
                }
            });
            class_8111.registerVanilla((key, type) -> {
                if (!registry.method_35842(key)) class_2378.method_39197(registry, key, type);
            });
        }
    }
}
