// Stand-in for Minecraft 1.20.1 net.minecraft.loot.LootManager (intermediary net.minecraft.class_60): members the mod uses only.
package net.minecraft;

import com.google.gson.JsonElement;
import java.util.Map;
import java.util.Set;

/** The loot tables: every data/<namespace>/loot_tables/**.json on the class path, read on first use. */
public class class_60 implements class_8489 {
    private static final org.slf4j.Logger LOGGER = com.mojang.logging.LogUtils.getLogger();
    private Map<class_2960, class_52> tables;

    public class_60() {}

    private Map<class_2960, class_52> tables() {
        if (tables == null) {
            Map<class_2960, class_52> loaded = new java.util.LinkedHashMap<>();
            for (Map.Entry<class_2960, JsonElement> e : class_1863.scanData("loot_tables").entrySet()) {
                try {
                    loaded.put(e.getKey(), class_52.fromJson(e.getKey(), e.getValue().getAsJsonObject(), this));
                } catch (RuntimeException ex) {
                    LOGGER.error("Couldn't parse loot table {}: {}", e.getKey(), ex.toString());
                }
            }
            tables = loaded;
            LOGGER.info("Loaded {} loot tables", loaded.size());
        }
        return tables;
    }

    @Override
    public class_52 getLootTable(class_2960 id) { return tables().getOrDefault(id, class_52.field_948); }

    /** The ids of the loaded tables. */
    public Set<class_2960> method_51195() { return java.util.Collections.unmodifiableSet(tables().keySet()); }
}
