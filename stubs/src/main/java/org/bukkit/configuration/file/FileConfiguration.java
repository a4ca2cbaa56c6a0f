// Stands in for the server's Bukkit API.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Object root;

    public FileConfiguration(InputStream in) {
        root = new Yaml().load(in);
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public String getString(String path) { return get(path) == null ? null : get(path).toString(); }
    /**
     * Items are cast, not converted to strings as Bukkit's getStringList does.
     */
    public List<String> getStringList(String path) { return get(path) == null ? new ArrayList<>() : (List<String>) get(path); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    public List<?> getList(String path) { return (List<?>) get(path); }
}
