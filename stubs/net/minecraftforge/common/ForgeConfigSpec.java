// Stand-in for Forge's ForgeConfigSpec: only what this mod and its host call.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
    private final List<IntValue> values;
    private final Map<List<String>, String> sectionComments;

    private ForgeConfigSpec(List<IntValue> values, Map<List<String>, String> sectionComments) {
        this.values = List.copyOf(values);
        this.sectionComments = new LinkedHashMap<>(sectionComments);
    }

    /** Host hook: reads the TOML file, corrects bad or missing values to their defaults and rewrites it if needed. */
    public void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            CommentedConfig read = TomlFormat.newConfig();
            if (Files.exists(file)) {
                try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    read = new TomlParser().parse(r);
                } catch (ParsingException e) {
                    read = TomlFormat.newConfig(); // unreadable file: start again from the defaults
                }
            }
            CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
            for (IntValue v : values) {
                Object raw = read.get(v.path);
                // An out-of-range number falls back to the default here; Forge clamps it to the
                // nearest bound.
                v.value = raw instanceof Integer i && i >= v.min && i <= v.max ? i : v.defaultValue;
                out.set(v.path, v.value);
                out.setComment(v.path, v.comment);
            }
            sectionComments.forEach(out::setComment);
            if (!out.valueMap().equals(read.valueMap())) {
                try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                    new TomlWriter().write(out, w);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot load config " + file, e);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<IntValue> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        /** Sets the comment of the next push or define. */
        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) {
                sectionComments.put(List.copyOf(path), comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() {
            if (path.isEmpty()) {
                throw new IllegalStateException("pop() without a matching push()");
            }
            path.remove(path.size() - 1);
            return this;
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            List<String> full = new ArrayList<>(path);
            full.add(key);
            String range = "Range: " + min + " ~ " + max;
            IntValue v = new IntValue(List.copyOf(full), defaultValue, min, max,
                    comment == null ? range : comment + "\n" + range);
            comment = null;
            values.add(v);
            return v;
        }

        public ForgeConfigSpec build() {
            if (!path.isEmpty()) {
                throw new IllegalStateException("build() with unclosed push: " + path);
            }
            return new ForgeConfigSpec(values, sectionComments);
        }
    }

    public static class IntValue {
        private final List<String> path;
        private final int defaultValue;
        private final int min;
        private final int max;
        private final String comment;
        private volatile int value;

        private IntValue(List<String> path, int defaultValue, int min, int max, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.comment = comment;
            this.value = defaultValue;
        }

        /** The value in force: the loaded one, or the default before any file is loaded. */
        public Integer get() {
            // Forge throws IllegalStateException here until the config is loaded.
            return value;
        }
    }
}
