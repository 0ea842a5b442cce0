// Stand-in for Minecraft 1.20.1 net.minecraft.util.Identifier (intermediary net.minecraft.class_2960): members the mod uses only.
package net.minecraft;

public class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    public class_2960(String namespace, String path) {
        // This stub throws IllegalArgumentException; Minecraft's Identifier throws its own
        // InvalidIdentifierException, so code that catches one of these types will not catch the
        // other.
        if (!validNamespace(namespace) || !validPath(path))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    /** "ns:path", or "path" in the "minecraft" namespace. */
    public class_2960(String id) { this(split(id)[0], split(id)[1]); }

    private static String[] split(String id) {
        int i = id.indexOf(':');
        return i < 0 ? new String[]{"minecraft", id} : new String[]{i == 0 ? "minecraft" : id.substring(0, i), id.substring(i + 1)};
    }

    private static boolean validNamespace(String s) { return s.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')); }
    private static boolean validPath(String s) { return s.chars().allMatch(c -> c == '/' || c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')); }

    // Identifier tryParse(String): null when not a valid identifier
    public static class_2960 method_12829(String p0) {
        if (p0 == null) return null;
        String[] parts = split(p0);
        return validNamespace(parts[0]) && validPath(parts[1]) ? new class_2960(parts[0], parts[1]) : null;
    }
    // String getPath()
    public String method_12832() { return path; }
    // String getNamespace()
    public String method_12836() { return namespace; }

    @Override public boolean equals(Object o) { return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public int compareTo(class_2960 o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
