// Stand-in for Minecraft 1.20.1 net.minecraft.resource.Resource (intermediary net.minecraft.class_3298): members the mod uses only.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;

/** One file on the class path. */
public class class_3298 {
    private final String packName;
    private final URL url;

    public class_3298(String packName, URL url) { this.packName = packName; this.url = url; }

    // InputStream getInputStream()
    public InputStream method_14482() {
        try {
            return url.openStream();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    // String getResourcePackName()
    public String method_14480() { return packName; }

    @Override public String toString() { return "Resource[" + url + "]"; }
}
