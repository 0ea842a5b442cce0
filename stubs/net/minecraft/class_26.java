// Stand-in for Minecraft 1.20.1 net.minecraft.world.PersistentStateManager (intermediary net.minecraft.class_26): members the mod uses only.
package net.minecraft;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/** A dimension's saved data: <directory>/<id>.dat, read on first use and written by save(). */
public class class_26 {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger("PersistentStateManager");
    private final Map<String, class_18> loadedStates = new LinkedHashMap<>();
    private final Path directory;

    public class_26(Path directory) { this.directory = directory; }

    // PersistentState getOrCreate(Function,Supplier,String)
    public <T extends class_18> T method_17924(Function<class_2487, T> p0, Supplier<T> p1, String p2) {
        T state = get(p0, p2);
        if (state != null) return state;
        T created = p1.get();
        set(p2, created);
        return created;
    }

    // PersistentState get(Function,String): the loaded one, else read from its file, else null
    @SuppressWarnings("unchecked")
    public <T extends class_18> T get(Function<class_2487, T> readFunction, String id) {
        class_18 state = loadedStates.get(id);
        if (state == null && !loadedStates.containsKey(id)) {
            state = readFromFile(readFunction, id);
            loadedStates.put(id, state);
        }
        return (T) state;
    }

    private <T extends class_18> T readFromFile(Function<class_2487, T> readFunction, String id) {
        Path file = getFile(id);
        if (!Files.isRegularFile(file)) return null;
        try (InputStream in = Files.newInputStream(file)) {
            class_2487 root = class_2507.method_10629(in);
            return readFunction.apply(root.method_10562("data"));
        } catch (Exception e) {
            LOGGER.error("Error loading saved data: {}", id, e);
            return null;
        }
    }

    // void set(String,PersistentState)
    public void set(String id, class_18 state) { loadedStates.put(id, state); }
    // File getFile(String)
    public Path getFile(String id) { return directory.resolve(id + ".dat"); }

    // void save(): every dirty state to its file
    public void save() {
        loadedStates.forEach((id, state) -> {
            if (state != null) state.save(getFile(id));
        });
    }
}
