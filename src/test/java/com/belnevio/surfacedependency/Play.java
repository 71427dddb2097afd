/*
 * Runs console lines on one GameConsole and returns their printed text; game stays reachable for
 * direct state checks.
 */
package com.belnevio.surfacedependency;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import host.GameConsole;
import host.Out;

/** Plays console lines on a fresh game and returns what they printed. */
final class Play {
    final GameConsole game;

    Play(Path gameDir) { game = new GameConsole(gameDir, 0L); }

    String run(String... lines) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream old = Out.stream;
        // UTF-8 keeps the tests' non-ASCII tooltip text intact, and finally restores the old
        // stream even if a line throws.
        Out.stream = new PrintStream(bytes, true, StandardCharsets.UTF_8);
        try {
            for (String line : lines) game.run(line);
        } finally {
            Out.stream = old;
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
