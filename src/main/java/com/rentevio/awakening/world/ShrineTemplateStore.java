/*
 * Finds a shrine template by trying a file in the world's save folder first, then a resource
 * packaged with the mod, and returns null so callers can build the shrine procedurally when
 * neither one parses. Each load call clears the shared static lastError and then sets it, keeping
 * the first failure reason, so a broken world file's message survives a later failure of the
 * shipped resource. save writes to the same world path that load reads first, so a saved template
 * overrides the shipped one on the next load.
 */
package com.rentevio.awakening.world;

import com.rentevio.awakening.HerobrineAwakening;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_5218;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * Loads and stores the shrine template as a compressed {@code .nbt} file.
 *
 * <p>File precedence: the world folder wins, then a template shipped with the mod. Builds fall back
 * to procedural generation when neither exists.
 */
public final class ShrineTemplateStore {
    private static final String FOLDER = "herobrine_awakening";
    private static final String FILE = "shrine_template.nbt";

    /** The last reason a load failed. */
    @Nullable
    private static String lastError;

    private ShrineTemplateStore() {}

    @Nullable public static String lastError() {
        return lastError;
    }

    public static Path worldPath(class_3218 level) {
        return level.method_8503().method_27050(class_5218.field_24188)
                .resolve(FOLDER).resolve(FILE);
    }

    /** Load order: world file, then the jar resource, then null (procedural fallback). */
    @Nullable
    public static ShrineTemplate load(class_3218 level) {
        // The same block lookup is passed to ShrineTemplate.load for both sources.
        class_7225.class_7226<class_2248> blocks =
                level.method_30349().method_46762(class_7924.field_41254);
        // Reset so lastError describes only this call, and stays null after a successful load.
        lastError = null;

        Path world = worldPath(level);
        if (Files.isRegularFile(world)) {
            try (InputStream in = Files.newInputStream(world)) {
                class_2487 tag = class_2507.method_10629(in);
                ShrineTemplate t = ShrineTemplate.load(tag, blocks);
                if (t != null) {
                    lastError = null;
                    HerobrineAwakening.LOGGER.info("Using the shrine template from the world folder ({}).", world);
                    return t;
                }
                // Reaching here means the file was read but ShrineTemplate.load returned null, so
                // the search falls through to the shipped resource.
                lastError = "the file at " + world + " did not parse as a template";
                HerobrineAwakening.LOGGER.error("Shrine template at {} did not parse.", world);
            } catch (Exception e) {
                // Any exception from opening or parsing lands here, and the search continues with
                // the shipped resource instead of failing.
                lastError = e.toString();
                HerobrineAwakening.LOGGER.error("Could not read the shrine template at " + world, e);
            }
        }

        class_3300 rm = level.method_8503().method_34864();
        // Built under the mod's namespace through HerobrineAwakening.id.
        class_2960 id = HerobrineAwakening.id("structures/" + FILE);
        Optional<class_3298> res = rm.method_14486(id);
        if (res.isPresent()) {
            try (InputStream in = res.get().method_14482()) {
                class_2487 tag = class_2507.method_10629(in);
                ShrineTemplate t = ShrineTemplate.load(tag, blocks);
                if (t != null) {
                    HerobrineAwakening.LOGGER.info("Using the shrine template shipped with the mod.");
                    return t;
                }
                // Guarded so an earlier world-file reason is kept: a corrupt world file plus a bad
                // shipped file reports the world file's problem.
                if (lastError == null) lastError = "the shipped template did not parse";
            } catch (Exception e) {
                if (lastError == null) lastError = e.toString();
                HerobrineAwakening.LOGGER.error("Could not read the shipped shrine template: {}", e.toString());
            }
        }

        // Only still null when no file existed at all, since every read or parse failure above has
        // already stored a reason.
        if (lastError == null) lastError = "no template file exists";
        HerobrineAwakening.LOGGER.warn("No usable shrine template ({}); generating the shrine procedurally.", lastError);
        return null;
    }

    /** Saves the template to the world folder. */
    public static Path save(class_3218 level, ShrineTemplate template) throws Exception {
        Path path = worldPath(level);
        // Creates the mod's folder under the world save on first use, since the stream cannot be
        // opened inside a missing directory.
        Files.createDirectories(path.getParent());
        // The default open options create the file or truncate an existing one, so a save replaces
        // the previous template.
        try (OutputStream out = Files.newOutputStream(path)) {
            class_2507.method_10634(template.save(), out);
        }
        HerobrineAwakening.LOGGER.info("Shrine template written to {} ({} blocks).", path, template.volume());
        return path;
    }
}
