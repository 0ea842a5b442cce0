// Stand-in for Minecraft 1.20.1 net.minecraft.world.PersistentState (intermediary net.minecraft.class_18): members the mod uses only.
package net.minecraft;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public abstract class class_18 {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger("PersistentState");
    private boolean dirty;

    public class_18() {}

    // NbtCompound writeNbt(NbtCompound)
    public abstract class_2487 method_75(class_2487 p0);
    // void markDirty()
    public void method_80() { setDirty(true); }
    // void setDirty(boolean)
    public void setDirty(boolean dirty) { this.dirty = dirty; }
    // boolean isDirty()
    public boolean isDirty() { return dirty; }

    // void save(File): {data: <writeNbt>, DataVersion} gzip-compressed NBT
    public void save(Path file) {
        if (!dirty) return;
        class_2487 root = new class_2487();
        root.method_10566("data", method_75(new class_2487()));
        root.method_10569("DataVersion", 3465);
        try {
            Files.createDirectories(file.getParent());
            try (OutputStream out = Files.newOutputStream(file)) {
                class_2507.method_10634(root, out);
            }
        } catch (IOException e) {
            LOGGER.error("Could not save data {}", this, e);
        }
        setDirty(false);
    }
}
