// Stand-in for Minecraft 1.20.1 net.minecraft.registry.SimpleRegistry (intermediary net.minecraft.class_2370): the plain registry behind every class_2378.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Stream;

public class class_2370<T> implements class_2378<T> {
    private static final org.slf4j.Logger LOGGER = com.mojang.logging.LogUtils.getLogger();
    private final class_5321<? extends class_2378<T>> key;
    private final List<class_6880.class_6883<T>> byRawId = new ArrayList<>();
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final Map<class_6862<T>, class_6885.class_6888<T>> tags = new HashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) { this.key = key; }

    @Override public class_5321<? extends class_2378<T>> method_30517() { return key; }

    /**
     * No frozen state is kept, so entries can be added at any time. Minecraft's SimpleRegistry
     * throws when add is called after the registry is frozen.
     */
    @Override public synchronized class_6880.class_6883<T> add(class_5321<T> entryKey, T value) {
        Objects.requireNonNull(value, "registering null in " + key);
        class_2960 id = entryKey.method_29177();
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key.method_29177());
        if (byValue.containsKey(value)) throw new IllegalStateException("Value registered twice in " + key.method_29177() + ": " + id);
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(this, entryKey, value);
        byRawId.add(ref);
        byId.put(id, ref);
        byValue.put(value, ref);
        return ref;
    }

    @Override public class_2960 method_10221(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref == null ? null : ref.method_40237().method_29177();
    }
    @Override public Optional<class_5321<T>> method_29113(T value) { return Optional.ofNullable(byValue.get(value)).map(class_6880.class_6883::method_40237); }
    @Override public T method_29107(class_5321<T> k) { return k == null ? null : rawGet(k.method_29177()); }
    @Override public T method_10223(class_2960 id) { return rawGet(id); }
    T rawGet(class_2960 id) {
        class_6880.class_6883<T> ref = id == null ? null : byId.get(id);
        return ref == null ? null : ref.comp_349();
    }
    @Override public Set<class_2960> method_10235() { return Collections.unmodifiableSet(byId.keySet()); }
    @Override public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        Map<class_5321<T>, T> out = new LinkedHashMap<>();
        for (class_6880.class_6883<T> ref : byRawId) out.put(ref.method_40237(), ref.comp_349());
        return out.entrySet();
    }
    /**
     * Only the key's id is looked up; the registry the key names is ignored, so a same-id key of
     * another registry still finds an entry. Minecraft maps whole keys and gives empty there.
     */
    @Override public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> k) { return Optional.ofNullable(byId.get(k.method_29177())); }
    @Override public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref != null ? ref : class_6880.method_40223(value);
    }
    @Override public Stream<class_6880.class_6883<T>> method_40270() { return new ArrayList<>(byRawId).stream(); }
    @Override public int method_10206(T value) { class_6880.class_6883<T> ref = byValue.get(value); return ref == null ? -1 : byRawId.indexOf(ref); }
    @Override public T method_10200(int index) { return index >= 0 && index < byRawId.size() ? byRawId.get(index).comp_349() : null; }
    @Override public int method_10204() { return byRawId.size(); }
    @Override public Iterator<T> iterator() { return byRawId.stream().map(class_6880.class_6883::comp_349).iterator(); }

    /**
     * Tags are read from class-path JSON on first request and then cached, unlike Minecraft, which
     * binds tags from loaded data packs and gives empty for a tag it never bound.
     */
    @Override public synchronized Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag) {
        class_6885.class_6888<T> named = tags.get(tag);
        if (named == null) {
            List<class_6880<T>> entries = resolveTag(tag.comp_327(), new HashSet<>());
            if (entries == null) return Optional.empty();
            named = new class_6885.class_6888<>(tag, entries);
            tags.put(tag, named);
        }
        return Optional.of(named);
    }

    /** Whether the entry is in the tag (an absent tag holds nothing). */
    boolean isInTag(class_6862<T> tag, class_6880<T> entry) {
        return method_40266(tag).map(n -> n.method_40241(entry)).orElse(false);
    }

    /** Folder of this registry's tags under data/<ns>/, as Minecraft names it. */
    static String tagDirectory(class_2960 registryId) {
        String path = registryId.method_12832();
        return switch (path) {
            case "block", "item", "entity_type", "fluid", "game_event" -> "tags/" + path + "s";
            default -> "tags/" + path;
        };
    }

    // Every file of the tag on the class path, merged in class-path order ("replace": true restarts the list).
    private List<class_6880<T>> resolveTag(class_2960 tagId, Set<class_2960> visiting) {
        if (!visiting.add(tagId)) {
            LOGGER.warn("Tag {} of {} refers to itself", tagId, key.method_29177());
            return List.of();
        }
        String path = "data/" + tagId.method_12836() + "/" + tagDirectory(key.method_29177()) + "/" + tagId.method_12832() + ".json";
        List<class_3298> files = class_3300.classPathResources(path);
        if (files.isEmpty()) return null;
        LinkedHashSet<class_6880<T>> out = new LinkedHashSet<>();
        for (class_3298 file : files) {
            try (Reader reader = new InputStreamReader(file.method_14482(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
                JsonArray values = json.has("values") ? json.getAsJsonArray("values") : new JsonArray();
                for (JsonElement value : values) {
                    // A "required" field is never read, and unknown ids or tags are dropped with a
                    // debug log. Minecraft fails to load a tag whose required references are
                    // missing.
                    String ref = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                    if (ref.startsWith("#")) {
                        List<class_6880<T>> nested = resolveTag(new class_2960(ref.substring(1)), visiting);
                        if (nested != null) out.addAll(nested);
                        else LOGGER.debug("Tag {} names the missing tag {}", tagId, ref);
                    } else {
                        class_6880.class_6883<T> entry = byId.get(new class_2960(ref));
                        if (entry != null) out.add(entry);
                        else LOGGER.debug("Tag {} names {}, which is not in {}", tagId, ref, key.method_29177());
                    }
                }
            } catch (Exception e) {
                LOGGER.error("Could not read tag file {}: {}", file, e.toString());
            }
        }
        visiting.remove(tagId);
        return new ArrayList<>(out);
    }

    @Override public String toString() { return "Registry[" + key.method_29177() + " (" + byRawId.size() + ")]"; }
}
