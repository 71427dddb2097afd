// Host stand-in: where the game prints what a player would see, and counts what a tick run emits.
package host;

import java.io.PrintStream;
import java.util.Map;
import java.util.TreeMap;

public final class Out {
    public static PrintStream stream = System.out;
    private static Map<String, Integer> counts;

    private Out() {}

    public static void line(String text) { stream.println(text); }

    /** Something the game only emits (a sound, a particle, a packet): one line, or one count during a tick run. */
    public static void emit(String kind, String where) {
        if (counts != null) counts.merge(kind, 1, Integer::sum);
        else line(kind + (where.isEmpty() ? "" : " at " + where));
    }

    public static void startCounting() { counts = new TreeMap<>(); }

    public static void stopCounting() {
        Map<String, Integer> done = counts;
        counts = null;
        done.forEach((kind, n) -> line(kind + " x" + n));
    }
}
