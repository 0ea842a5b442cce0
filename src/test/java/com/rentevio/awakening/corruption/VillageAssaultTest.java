package com.rentevio.awakening.corruption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.awakening.ServerRun;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VillageAssaultTest {

    @Test
    void aVillageOfABellAndABedIsAssaultedAndLosesItsCrops(@TempDir Path world) throws Exception {
        // The villagers come with NBT, so without the spawn setup that would draw on the world's random.
        List<String> lines = new ArrayList<>(List.of("setblock 5 65 5 minecraft:bell", "setblock 7 65 5 minecraft:red_bed",
                "summon minecraft:villager 6 65 6 {}", "summon minecraft:villager 6 65 4 {}"));
        // Wheat around the spot twelve blocks ahead of the player, where the sign goes.
        for (int x = -6; x <= 6; x++) {
            for (int z = 6; z <= 18; z++) lines.add("setblock " + x + " 65 " + z + " minecraft:wheat");
        }
        // The first roll comes with the first corruption step at stage 4, one second in.
        lines.addAll(List.of("herobrine corruption stage 4", "tick 20", "entities 60", "herobrine sign missing_crops"));
        ServerRun run = ServerRun.run(world, lines.toArray(String[]::new));
        assertTrue(run.after("tick 20").contains("Village assault begun at BlockPos{x=5, y=65, z=5} with 10 attackers"), run.out);
        // The attackers stand 24 to 48 blocks from the bell.
        Matcher mob = Pattern.compile("herobrine_awakening:\\S+ \"[^\"]*\" at (-?\\d+), 65, (-?\\d+)").matcher(run.after("entities 60"));
        int attackers = 0;
        for (; mob.find(); attackers++) {
            double distance = Math.hypot(Integer.parseInt(mob.group(1)) - 5, Integer.parseInt(mob.group(2)) - 5);
            assertTrue(distance > 16 && distance < 56, mob.group());
        }
        assertEquals(10, attackers);
        assertTrue(run.after("herobrine sign missing_crops").startsWith("[chat] Placed MISSING_CROPS at 0 66 12."), run.out);
    }
}
