/*
 * Drives one scripted server through the /herobrine subcommands in a fixed order and checks the
 * chat reply of each. Each command acts on the world the earlier ones left behind, so reordering
 * the script changes the expected replies. A second run starts from a fresh world and checks the
 * replies to commands given too early or with numbers out of range.
 */
package com.rentevio.awakening.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HerobrineCommandTest {

    @Test
    void everySubcommandDoesItsWork(@TempDir Path world) throws Exception {
        // "tick 2000" runs before "herobrine awaken" because the second test shows awaken failing
        // until the shrine exists. "tick 40" then gives the awakening, announced for the next
        // tick, time to happen.
        ServerRun run = ServerRun.run(world, "tick 2000", "herobrine shrine locate", "herobrine awaken", "tick 40",
                "herobrine spawn", "herobrine summon", "herobrine phase 2", "herobrine corruption stage 2",
                "herobrine corruption clear", "herobrine patrol", "herobrine patrol 10 65 10", "herobrine shrine tp",
                "herobrine altar destroy", "herobrine altar restore", "herobrine sign random", "herobrine sign cobblestone_marker",
                "herobrine give locator", "inv", "herobrine template info", "herobrine template save shrine",
                "herobrine template save", "herobrine purge", "herobrine shrine reset", "herobrine shrine here",
                "herobrine reset", "herobrine status");
        // The altar sits 30 blocks below the shrine, and the secret chest 38 below and 22 further
        // along z. The altar restore check further down expects the same altar position.
        assertEquals("[chat] Shrine: -1083, 65, 1465  Altar: -1083, 35, 1465  Secret chest: -1083, 27, 1487\n",
                run.after("herobrine shrine locate"));
        assertTrue(run.after("herobrine awaken").contains("Herobrine will awaken on the next tick."));
        assertTrue(run.after("tick 40").contains("Herobrine has awakened at"));
        // Spawn is refused because the awaken step already brought him to life.
        assertEquals("[chat] Herobrine is already alive.\n", run.after("herobrine spawn"));
        // Only the prefix is checked, since the power value is not fixed.
        assertTrue(run.after("herobrine summon").contains("[chat] Summoned. Resurrections: 1, power: "));
        assertEquals("[chat] Herobrine forced to phase 2.\n", run.after("herobrine phase 2"));
        assertTrue(run.after("herobrine corruption stage 2").endsWith("[chat] Corruption stage set to 2.\n"));
        // The number of cleared mobs depends on what the stage 2 corruption spawned, so any count
        // is accepted.
        assertTrue(run.after("herobrine corruption clear").matches("(?s)\\[chat] Cleared \\d+ corruption mobs.*"));
        // Without coordinates the patrol test runs near 0, 65, 0, at the stage 2 set two commands
        // earlier.
        assertTrue(run.after("herobrine patrol").contains("[chat] Patrol test at stage 2 near 0, 65, 0: SPAWNED"));
        assertTrue(run.after("herobrine patrol 10 65 10").contains("near 10, 65, 10: SPAWNED"));
        assertTrue(run.after("herobrine shrine tp").contains("[chat] Teleported to the shrine entrance."));
        // With the altar gone, the next death is announced as permanent; the restore below undoes
        // this.
        assertTrue(run.after("herobrine altar destroy").contains("The next Herobrine death will be permanent."));
        assertEquals("[chat] Altar restored at -1083, 35, 1465.\n", run.after("herobrine altar restore"));
        assertTrue(run.after("herobrine sign random").startsWith("[chat] Placed "));
        assertTrue(run.after("herobrine sign cobblestone_marker").startsWith("[chat] Placed COBBLESTONE_MARKER at "));
        assertTrue(run.after("inv").contains("herobrine_awakening:cursed_locator_map \"Cursed Locator Map\""));
        assertTrue(run.after("herobrine template info").contains("[chat] World template: none"));
        // Saving as "shrine" reports three anchors.
        assertTrue(run.after("herobrine template save shrine").contains("anchors [secret_chest, altar, summoning_stone]"));
        assertTrue(run.after("herobrine template save").contains("[chat] Shrine template saved: "));
        assertTrue(run.after("herobrine purge").startsWith("[chat] Cleared "));
        assertTrue(run.after("herobrine shrine reset").contains("Shrine generation state reset."));
        // After the shrine reset, "shrine here" builds from the template saved two commands
        // earlier.
        assertTrue(run.after("herobrine shrine here").contains("[chat] Using your saved template: "));
        assertTrue(run.after("herobrine reset").contains("[chat] Herobrine state fully reset."));
        // After a full reset every state flag reads false again.
        assertTrue(run.after("herobrine status").contains("[chat] Herobrine: awakened=false alive=false permanentlyDefeated=false"));
    }

    @Test
    void harmlessMistakesAreAnsweredAsTheCodeSays(@TempDir Path world) throws Exception {
        // No ticks run first, so the shrine is not generated yet and no altar exists.
        ServerRun run = ServerRun.run(world, "herobrine awaken", "herobrine resurrect", "herobrine phase 7",
                "herobrine spawn", "herobrine sign nonsense", "herobrine corruption stage 5");
        assertEquals("[chat] The shrine has not been generated yet. Use /herobrine shrine here first.\n", run.after("herobrine awaken"));
        assertEquals("[chat] No resurrection is pending.\n", run.after("herobrine resurrect"));
        // Phase is capped at 3 and corruption stage at 4; out-of-range numbers get the argument
        // parser's error, not a command reply.
        assertTrue(run.after("herobrine phase 7").startsWith("[chat] Integer must not be more than 3, found 7\n"));
        assertEquals("[chat] Could not spawn Herobrine; is the altar present?\n", run.after("herobrine spawn"));
        assertEquals("[chat] Unknown sign kind: nonsense\n", run.after("herobrine sign nonsense"));
        assertTrue(run.after("herobrine corruption stage 5").startsWith("[chat] Integer must not be more than 4, found 5\n"));
    }
}
