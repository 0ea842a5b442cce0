// Stand-in for Fabric Loader net.fabricmc.loader.api.FabricLoader: answers from the mods the launcher recorded.
package net.fabricmc.loader.api;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public interface FabricLoader {
    static FabricLoader getInstance() { return Impl.INSTANCE; }

    boolean isModLoaded(String id);

    /** The launcher records each mod id it loaded here ("minecraft", "fabricloader", the mod's own id ...). */
    static void recordLoadedMod(String id) { Impl.LOADED.add(id); }

    /** Ids recorded so far, read-only. */
    static Set<String> loadedMods() { return Collections.unmodifiableSet(Impl.LOADED); }

    final class Impl implements FabricLoader {
        private static final Set<String> LOADED = Collections.synchronizedSet(new LinkedHashSet<>());
        private static final Impl INSTANCE = new Impl();
        private Impl() {}
        @Override public boolean isModLoaded(String id) { return LOADED.contains(id); }
    }
}
