/*
 * Applies the corruption effect at amplifier 0, then at 4, and checks the player's health and then
 * the death message.
 */
package com.rentevio.awakening.effect;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CorruptionEffectTest {

    @Test
    void corruptionDealsItsOwnDamageFasterAtHigherAmplifiers(@TempDir Path world) throws Exception {
        // Amplifier 0 hurts every 40 ticks, 3 and above every 5; each hit is 1 of the corruption damage type.
        ServerRun run = ServerRun.run(world, "effect herobrine_awakening:corruption 60 0", "tick 80", "entities 1",
                "effect herobrine_awakening:corruption 60 4", "tick 400");
        // Eighty ticks at one 1-point hit per 40 ticks give one or two hits, so health is 19 or
        // 18.
        assertTrue(run.after("entities 1").matches("(?s).*\"Player\" at 0, 65, 0 health 1[89]\\.0\n"), run.out);
        // At one hit per 5 ticks, 400 ticks give 80 hits, far more than the health left.
        assertTrue(run.after("tick 400").contains("[chat] Player was consumed by corruption"), run.out);
    }
}
