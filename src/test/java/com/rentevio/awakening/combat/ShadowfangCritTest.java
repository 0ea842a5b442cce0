package com.rentevio.awakening.combat;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShadowfangCritTest {

    @Test
    void criticalHitsWithShadowfangBlinkTheWielderBackward(@TempDir Path world) throws Exception {
        // A blink is a 10% roll per critical hit: 18 villagers take 5 falling hits each, so a miss of
        // all 90 rolls is below one in ten thousand.
        List<String> lines = new ArrayList<>(List.of("give herobrine_awakening:shadowfang"));
        for (int villager = 2; villager <= 19; villager++) {
            lines.add("summon minecraft:villager 0 65 3");
        }
        for (int villager = 2; villager <= 19; villager++) {
            for (int hit = 0; hit < 5; hit++) {
                lines.addAll(List.of("tp 0 68 0", "tick 4", "attack " + villager));
            }
        }
        ServerRun run = ServerRun.run(world, lines.toArray(String[]::new));
        assertTrue(run.out.matches("(?s).*Attacked entity \\d+ minecraft:villager [^\\n]* from 0, 6\\d, -3\\n.*"), run.out);
    }
}
