// Stand-in for Minecraft 1.20.1 net.minecraft.recipe.RecipeManager (intermediary net.minecraft.class_1863): members the mod uses only.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * The recipes: every data/<namespace>/recipes/**.json on the class path, read on first use by the serializer that
 * Registries.RECIPE_SERIALIZER holds under the file's "type".
 */
public class class_1863 {
    private static final org.slf4j.Logger LOGGER = com.mojang.logging.LogUtils.getLogger();
    private Map<class_2960, class_1860<?>> recipes;

    public class_1863() {}

    private Map<class_2960, class_1860<?>> recipes() {
        // Recipes come from the class path on the first call and are never reloaded after that.
        // Minecraft instead builds them from the data packs on each resource reload. Only
        // setRecipes replaces this map afterwards.
        if (recipes == null) {
            Map<class_2960, class_1860<?>> loaded = new LinkedHashMap<>();
            for (Map.Entry<class_2960, JsonElement> e : scanData("recipes").entrySet()) {
                try {
                    loaded.put(e.getKey(), method_17720(e.getKey(), e.getValue().getAsJsonObject()));
                } catch (RuntimeException ex) {
                    LOGGER.error("Parsing error loading recipe {}: {}", e.getKey(), ex.toString());
                }
            }
            recipes = loaded;
            LOGGER.info("Loaded {} recipes", loaded.size());
        }
        return recipes;
    }

    // Recipe deserialize(Identifier,JsonObject)
    @SuppressWarnings("unchecked")
    public static class_1860<?> method_17720(class_2960 id, JsonObject json) {
        if (!json.has("type")) throw new JsonSyntaxException("Missing type, expected to find a string");
        String type = json.get("type").getAsString();
        class_2378<class_1865<?>> registry = (class_2378<class_1865<?>>) class_7923.field_41167.method_29107(class_7924.field_41216);
        class_1865<?> serializer = registry.method_10223(new class_2960(type));
        if (serializer == null) throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
        return serializer.method_8121(id, json);
    }

    // void setRecipes(Iterable): replaces all recipes
    public void method_20702(Iterable<class_1860<?>> newRecipes) {
        Map<class_2960, class_1860<?>> map = new LinkedHashMap<>();
        for (class_1860<?> recipe : newRecipes) {
            if (map.put(recipe.method_8114(), recipe) != null) throw new IllegalStateException("Duplicate recipe ignored with ID " + recipe.method_8114());
        }
        recipes = map;
    }

    // List listAllOfType(RecipeType)
    @SuppressWarnings("unchecked")
    public <C extends class_1263, T extends class_1860<C>> List<T> method_30027(class_3956<T> type) {
        List<T> list = new ArrayList<>();
        for (class_1860<?> recipe : recipes().values()) if (recipe.method_17716() == type) list.add((T) recipe);
        return list;
    }
    // List getAllMatches(RecipeType,Inventory,World)
    public <C extends class_1263, T extends class_1860<C>> List<T> method_17877(class_3956<T> type, C inventory, class_1937 world) {
        List<T> list = new ArrayList<>();
        for (T recipe : this.<C, T>method_30027(type)) if (recipe.method_8115(inventory, world)) list.add(recipe);
        return list;
    }
    // Optional getFirstMatch(RecipeType,Inventory,World)
    public <C extends class_1263, T extends class_1860<C>> Optional<T> method_8132(class_3956<T> type, C inventory, class_1937 world) {
        for (T recipe : this.<C, T>method_30027(type)) if (recipe.method_8115(inventory, world)) return Optional.of(recipe);
        return Optional.empty();
    }
    // DefaultedList getRemainingStacks(RecipeType,Inventory,World): the matching recipe's remainders, else the grid as is
    public <C extends class_1263, T extends class_1860<C>> class_2371<class_1799> method_8128(class_3956<T> type, C inventory, class_1937 world) {
        Optional<T> match = method_8132(type, inventory, world);
        if (match.isPresent()) return match.get().method_8111(inventory);
        class_2371<class_1799> copy = class_2371.method_10213(inventory.method_5439(), class_1799.field_8037);
        for (int i = 0; i < copy.size(); i++) copy.set(i, inventory.method_5438(i));
        return copy;
    }
    // Optional get(Identifier)
    public Optional<? extends class_1860<?>> method_8130(class_2960 id) { return Optional.ofNullable(recipes().get(id)); }
    // Collection values()
    public Collection<class_1860<?>> method_8126() { return Collections.unmodifiableCollection(recipes().values()); }
    // Stream keys()
    public Stream<class_2960> method_8127() { return recipes().keySet().stream(); }

    /**
     * Every data/<namespace>/<folder>/**.json on the class path (directories and jars), by id namespace:path
     * (path relative to the folder, without ".json"), sorted by id. Also used for the loot tables.
     */
    static Map<class_2960, JsonElement> scanData(String folder) {
        Map<String, JsonElement> found = new TreeMap<>();
        Set<ClassLoader> loaders = new LinkedHashSet<>();
        loaders.add(class_1863.class.getClassLoader());
        if (Thread.currentThread().getContextClassLoader() != null) loaders.add(Thread.currentThread().getContextClassLoader());
        for (ClassLoader loader : loaders) {
            try {
                Enumeration<URL> roots = loader.getResources("data");
                while (roots.hasMoreElements()) {
                    URL root = roots.nextElement();
                    if (root.getProtocol().equals("file")) scanDirectory(Paths.get(root.toURI()), folder, found);
                    else if (root.getProtocol().equals("jar")) scanJar(root, folder, found);
                }
            } catch (Exception e) {
                LOGGER.error("Could not list data/*/{} on the class path: {}", folder, e.toString());
            }
        }
        Map<class_2960, JsonElement> byId = new LinkedHashMap<>();
        found.forEach((id, json) -> byId.put(new class_2960(id), json));
        return byId;
    }

    private static void scanDirectory(Path dataDir, String folder, Map<String, JsonElement> found) throws IOException {
        if (!Files.isDirectory(dataDir)) return;
        try (Stream<Path> namespaces = Files.list(dataDir)) {
            for (Path nsDir : (Iterable<Path>) namespaces::iterator) {
                Path dir = nsDir.resolve(folder);
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        String rel = dir.relativize(file).toString().replace('\\', '/');
                        if (!rel.endsWith(".json") || !Files.isRegularFile(file)) continue;
                        String id = nsDir.getFileName() + ":" + rel.substring(0, rel.length() - 5);
                        try (InputStream in = Files.newInputStream(file)) {
                            readJson(id, in, found);
                        }
                    }
                }
            }
        }
    }

    private static void scanJar(URL root, String folder, Map<String, JsonElement> found) throws IOException {
        JarURLConnection connection = (JarURLConnection) root.openConnection();
        connection.setUseCaches(false);
        try (JarFile jar = connection.getJarFile()) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                String[] parts = entry.getName().split("/", 4);
                if (parts.length < 4 || !parts[0].equals("data") || !parts[2].equals(folder) || !parts[3].endsWith(".json")) continue;
                try (InputStream in = jar.getInputStream(entry)) {
                    readJson(parts[1] + ":" + parts[3].substring(0, parts[3].length() - 5), in, found);
                }
            }
        }
    }

    private static void readJson(String id, InputStream in, Map<String, JsonElement> found) {
        // The first file read for an id is kept and later ones are ignored, so the earliest
        // class-path root wins. Minecraft instead lets a higher data pack replace a lower pack's
        // file with the same id.
        if (found.containsKey(id)) return;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            found.put(id, JsonParser.parseReader(reader));
        } catch (Exception e) {
            LOGGER.error("Could not read data file {}: {}", id, e.toString());
        }
    }
}
