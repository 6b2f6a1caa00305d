/* Stand-in for the Bukkit API: sections reached by dotted paths, saved as YAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
    protected Map<String, Object> root = new LinkedHashMap<String, Object>();
    private FileConfiguration defaults;
    private boolean copyDefaults;

    public class Options {
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    public Object get(String path) {
        Object value = root;
        for (final String key : path.split("\\.")) {
            value = (value instanceof Map) ? ((Map<?, ?>) value).get(key) : null;
        }
        return ((value == null) && (defaults != null)) ? defaults.get(path) : value;
    }

    public int getInt(String path) {
        final Object value = get(path);
        return (value instanceof Number) ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path, boolean def) {
        final Object value = get(path);
        // Reads the attached defaults before def; Bukkit's two-argument getBoolean uses def alone.
        return (value instanceof Boolean) ? (Boolean) value : def;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        final String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int n = 0; n < (keys.length - 1); n++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[n], k -> new LinkedHashMap<String, Object>());
        }
        // A null value stays as a key holding null, which get then answers from the defaults;
        // Bukkit removes the key instead.
        section.put(keys[keys.length - 1], value);
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public Options options() {
        return new Options();
    }

    public void save(File file) throws IOException {
        if (copyDefaults && (defaults != null)) copy(defaults.root, root);
        file.getAbsoluteFile().getParentFile().mkdirs();
        final DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(root));
    }

    @SuppressWarnings("unchecked")
    private static void copy(Map<String, Object> from, Map<String, Object> into) {
        for (final Map.Entry<String, Object> e : from.entrySet()) {
            if (!(e.getValue() instanceof Map)) into.putIfAbsent(e.getKey(), e.getValue());
            else copy((Map<String, Object>) e.getValue(), (Map<String, Object>) into.computeIfAbsent(e.getKey(), k -> new LinkedHashMap<String, Object>()));
        }
    }
}
