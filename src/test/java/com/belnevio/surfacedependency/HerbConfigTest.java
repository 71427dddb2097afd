/*
 * Checks that edited purifying herb settings reach the item tooltip and the planting rules. The
 * tooltip shows 40, 3, 5 and 60 from the file, and a herb planted at y 70 on stone survives.
 */
package com.belnevio.surfacedependency;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HerbConfigTest {
    @Test
    void editedHerbSettingsShowInTheTooltipAndSurvivalHoldsFromY70(@TempDir Path dir) throws IOException {
        Path file = dir.resolve("config/surfacedependency-common.toml");
        Files.createDirectories(file.getParent());
        // The file is written before Play boots so the mod starts with these values.
        Files.writeString(file, "[purifyingHerb]\nplayerPlantMinY = 60\ndetoxPercentOfMax = 40\nsaturationGain = 3\nfoodLevelDecrease = 5\n");

        String out = new Play(dir).run("give surfacedependency:purifying_herb 4", "tooltip", "use 0 63 0",
                "setblock 0 69 0 minecraft:stone", "use 0 69 0", "look 0 70 0");
        assertTrue(out.contains("  毒素 -40%") && out.contains("  隱藏飽食度 +3") && out.contains("  飽食度 -5") && out.contains("Y 60 以上"), out);
        // Planting is allowed from 60 now, but the plant cannot stand below 70.
        assertTrue(out.contains("use 0 63 0: FAIL") && out.contains("use 0 69 0: CONSUME"), out);
        // The plant placed on the stone at y 69 stands at y 70 at age 0.
        assertTrue(out.contains("0 70 0: surfacedependency:purifying_herb[age=0]"), out);
    }
}
