// Stand-in for Forge's ForgeConfigSpec: typed values with defaults and ranges, kept in a TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        for (ConfigValue<?> v : values) v.spec = this;
    }

    /** Takes the loaded file: missing or invalid values get their defaults, and the file is saved if that changed it. */
    public void setConfig(CommentedFileConfig file) {
        this.config = file;
        boolean changed = false;
        for (ConfigValue<?> v : values) {
            Object o = file.get(v.path);
            // Forge clamps an out-of-range number into its range; here any invalid value falls
            // back to its default.
            if (o == null || !v.valid.test(o)) {
                file.set(v.path, v.def);
                changed = true;
            }
            if (v.comment != null) file.setComment(v.path, v.comment);
        }
        if (changed || !file.getFile().exists()) file.save();
    }

    public void save() {
        if (config != null) config.save();
    }

    public static class ConfigValue<T> {
        final List<String> path;
        final T def;
        final Predicate<Object> valid;
        final String comment;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, T def, Predicate<Object> valid, String comment) {
            this.path = path;
            this.def = def;
            this.valid = valid;
            this.comment = comment;
        }

        public List<String> getPath() { return path; }
        public T getDefault() { return def; }

        public T get() {
            // Reads the file on each call, while Forge caches the value until the config reloads.
            if (spec == null || spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return convert(spec.config.get(path));
        }

        @SuppressWarnings("unchecked")
        T convert(Object o) { return (T) o; }

        public void set(T value) {
            if (spec == null || spec.config == null) throw new IllegalStateException("Cannot set config value before config is loaded.");
            spec.config.set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> p, Boolean d, String c) { super(p, d, o -> o instanceof Boolean, c); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> p, int d, int min, int max, String c) {
            super(p, d, o -> o instanceof Number n && n.doubleValue() == n.intValue() && n.intValue() >= min && n.intValue() <= max, c);
        }
        @Override Integer convert(Object o) { return ((Number) o).intValue(); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> p, double d, double min, double max, String c) {
            super(p, d, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max, c);
        }
        @Override Double convert(Object o) { return ((Number) o).doubleValue(); }
    }

    public static class Builder {
        private final Deque<String> path = new ArrayDeque<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String c) { comment = c; return this; }
        /**
         * Forge splits a dotted name into several path levels; this takes the name whole, as
         * path(name) does for defined values.
         */
        public Builder push(String name) { path.addLast(name); return this; }
        public Builder pop() { path.removeLast(); return this; }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            return p;
        }

        private <V extends ConfigValue<?>> V add(V v) {
            values.add(v);
            comment = null;
            return v;
        }

        public BooleanValue define(String name, boolean def) { return add(new BooleanValue(path(name), def, comment)); }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(path(name), def, min, max, comment));
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(path(name), def, min, max, comment));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> def, Predicate<Object> element) {
            return add(new ConfigValue<>(path(name), def, o -> o instanceof List<?> l && l.stream().allMatch(element), comment));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }
}
