/*
 * Checks that an in-range config edit is kept, while an out-of-range one is reset to its default
 * and written back along with its range. It then drives the sdtest status command through good
 * input, out-of-range numbers, an unknown player, an unknown subcommand and use by a second
 * player.
 */
package com.belnevio.surfacedependency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.belnevio.surfacedependency.config.SDConfig;

class ConfigAndCommandTest {
    @Test
    void editedValueHoldsAndOutOfRangeFallsBackThenCommandsRefuseWhatTheyMust(@TempDir Path dir) throws IOException {
        Path file = dir.resolve("config/surfacedependency-common.toml");
        Files.createDirectories(file.getParent());
        // maxOxygen 2000 is kept, but maxToxicity 5 is rejected, so 100 is used and written back
        // to the file.
        Files.writeString(file, "[oxygen]\nmaxOxygen = 2000\n[toxicity]\nmaxToxicity = 5\n");

        Play play = new Play(dir);
        assertEquals(2000, SDConfig.MAX_OXYGEN.get());
        assertEquals(100, SDConfig.MAX_TOXICITY.get());
        String written = Files.readString(file, StandardCharsets.UTF_8);
        assertTrue(written.contains("maxOxygen = 2000") && written.contains("maxToxicity = 100") && written.contains("#Range: 10 ~ 10000"));

        // The stress_stage and oxygen bounds come from the command's argument types, so bad values
        // fail with their stock messages before any change.
        String out = play.run("/sdtest status get", "/sdtest status oxygen 250", "/sdtest status oxygen -1",
                "/sdtest status stress_stage 4", "/sdtest status get Nobody", "/sdtest nosuch");
        assertTrue(out.contains("Dev: oxygen 2000/2000"), out);
        assertTrue(out.contains("Oxygen of Dev set to 250/2000"), out);
        assertTrue(out.contains("Integer must not be less than 0, found -1"), out);
        assertTrue(out.contains("Integer must not be more than 3, found 4"), out);
        assertTrue(out.contains("No player was found"), out);
        assertTrue(out.contains("Incorrect argument for command"), out);

        // Alex cannot run the command, while Dev can read Alex's status by name.
        out = play.run("join Alex", "/sdtest status get", "as Dev", "/sdtest status get Alex");
        assertTrue(out.contains("Alex [error] Unknown or incomplete command"), out);
        assertTrue(out.contains("Alex: oxygen 2000/2000"), out);
    }
}
