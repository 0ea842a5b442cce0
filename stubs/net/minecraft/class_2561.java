// Stand-in for Minecraft 1.20.1 net.minecraft.text.Text (intermediary net.minecraft.class_2561): members the mod uses only.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface class_2561 extends com.mojang.brigadier.Message, class_5348 {
    // Style getStyle()
    class_2583 method_10866();
    // List getSiblings()
    List<class_2561> method_10855();
    // MutableText copy()
    class_5250 method_27661();

    // MutableText translatable(String,Object[]): the key's en_us text, with %s / %1$s filled from the arguments
    static class_5250 method_43469(String p0, Object... p1) { return new class_5250(null, p0, p1); }
    // MutableText literal(String)
    static class_5250 method_43470(String p0) { return new class_5250(p0, null, null); }
    // MutableText translatable(String)
    static class_5250 method_43471(String p0) { return new class_5250(null, p0, new Object[0]); }
    // MutableText empty()
    static class_5250 method_43473() { return new class_5250("", null, null); }
    // Text of(String)
    static class_2561 method_30163(String s) { return s == null ? method_43473() : method_43470(s); }

    /** Translations from every assets/<ns>/lang/en_us.json on the class path, read once (later files win). */
    final class Translations {
        private static final org.slf4j.Logger LOGGER = com.mojang.logging.LogUtils.getLogger();
        private static volatile Map<String, String> table;

        private Translations() {}

        /**
         * The table is read once and never reloaded, whereas Minecraft's Text has no such table,
         * and its translatable text resolves keys through the current Language.
         */
        static String get(String key) {
            Map<String, String> t = table;
            if (t == null) {
                synchronized (Translations.class) {
                    if (table == null) table = load();
                    t = table;
                }
            }
            return t.get(key);
        }

        private static Map<String, String> load() {
            Map<String, String> out = new HashMap<>();
            class_3300.ofClassPath("assets").method_14488("lang", id -> id.method_12832().equals("lang/en_us.json")).forEach((id, res) -> {
                try (Reader reader = new InputStreamReader(res.method_14482(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) out.put(e.getKey(), e.getValue().getAsString());
                } catch (Exception e) {
                    LOGGER.error("Could not read {}: {}", id, e.toString());
                }
            });
            LOGGER.debug("Read {} translations", out.size());
            return out;
        }
    }
}
