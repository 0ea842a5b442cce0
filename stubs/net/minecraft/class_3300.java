// Stand-in for Minecraft 1.20.1 net.minecraft.resource.ResourceManager (intermediary net.minecraft.class_3300): members the mod uses only.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public interface class_3300 extends class_5912 {
    // List getAllResources(Identifier): every copy on the class path, in class-path order
    List<class_3298> method_14489(class_2960 id);
    // Map findResources(String,Predicate): the files under <type>/<namespace>/<startingPath>/
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);

    /** The resource manager of one type ("data" for the server, "assets" for the client) over the class path. */
    static class_3300 ofClassPath(String type) { return new ClassPath(type); }

    /** Every copy of a class-path file (path without a leading slash). */
    static List<class_3298> classPathResources(String path) {
        List<class_3298> out = new ArrayList<>();
        try {
            Enumeration<URL> urls = ClassPath.loader().getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                // The pack name given to each copy is its URL as text, where Minecraft gives the
                // name of the resource pack that holds the file.
                out.add(new class_3298(url.toString(), url));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }

    /** The class-path resource manager: "<type>/<namespace>/<path>" for an id "namespace:path". */
    final class ClassPath implements class_3300 {
        private final String type;

        private ClassPath(String type) { this.type = type; }

        static ClassLoader loader() {
            ClassLoader cl = class_3300.class.getClassLoader();
            return cl != null ? cl : ClassLoader.getSystemClassLoader();
        }

        /**
         * The last copy in class-path order stands in for the winner, where Minecraft reads only
         * from its enabled resource packs and returns the copy from the highest-priority one.
         */
        @Override public Optional<class_3298> method_14486(class_2960 id) {
            List<class_3298> all = method_14489(id);
            return all.isEmpty() ? Optional.empty() : Optional.of(all.get(all.size() - 1));
        }

        @Override public List<class_3298> method_14489(class_2960 id) {
            return classPathResources(type + "/" + id.method_12836() + "/" + id.method_12832());
        }

        /**
         * Only directories and local jars on the class path are listed here, and when two roots
         * hold the same id, the root scanned later replaces the earlier entry.
         */
        @Override public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> filter) {
            Map<class_2960, class_3298> out = new TreeMap<>();
            try {
                Enumeration<URL> roots = loader().getResources(type);
                while (roots.hasMoreElements()) scanRoot(roots.nextElement(), startingPath, filter, out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out;
        }

        // A root is <type>/ in one directory or jar of the class path; files are <type>/<ns>/<startingPath>/...
        private void scanRoot(URL root, String startingPath, Predicate<class_2960> filter, Map<class_2960, class_3298> out) throws IOException {
            if ("file".equals(root.getProtocol())) {
                Path base;
                try {
                    base = Paths.get(root.toURI());
                } catch (Exception e) {
                    return;
                }
                if (!Files.isDirectory(base)) return;
                try (Stream<Path> files = Files.walk(base)) {
                    for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                        String rel = base.relativize(file).toString().replace('\\', '/');
                        add(rel, file.toUri().toURL(), root.toString(), startingPath, filter, out);
                    }
                }
            } else if ("jar".equals(root.getProtocol())) {
                URLConnection connection = root.openConnection();
                if (!(connection instanceof JarURLConnection jarConnection)) return;
                try (JarFile jar = new JarFile(Paths.get(jarConnection.getJarFileURL().toURI()).toFile())) {
                    String prefix = type + "/";
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        if (entry.isDirectory() || !entry.getName().startsWith(prefix)) continue;
                        URL url = new URL("jar:" + jarConnection.getJarFileURL() + "!/" + entry.getName());
                        add(entry.getName().substring(prefix.length()), url, jar.getName(), startingPath, filter, out);
                    }
                } catch (java.net.URISyntaxException e) {
                    // not a local jar: nothing to list
                }
            }
        }

        private static void add(String rel, URL url, String pack, String startingPath, Predicate<class_2960> filter, Map<class_2960, class_3298> out) {
            int slash = rel.indexOf('/');
            if (slash < 0) return;
            String path = rel.substring(slash + 1);
            if (!path.startsWith(startingPath + "/")) return;
            class_2960 id = class_2960.method_12829(rel.substring(0, slash) + ":" + path);
            if (id != null && filter.test(id)) out.put(id, new class_3298(pack, url));
        }
    }
}
