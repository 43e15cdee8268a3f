// Stand-in for Bukkit's JavaPlugin; the stand-in server sets its fields.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    public Server server;
    public String name;
    public File dataFolder;
    public boolean enabled;
    private Config config;

    public void onEnable() {
    }

    public Server getServer() { return server; }
    public Command getCommand(String name) { return server.getCommand(name); }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        dataFolder.mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            if (!file.exists())
                Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Read once; the bundled config.yml while the data folder has none. */
    public Config getConfig() {
        File file = new File(dataFolder, "config.yml");
        if (config == null)
            try (InputStream in = file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml")) {
                config = new Config(new Yaml().load(in));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        return config;
    }

    public static class Config extends HashMap<String, Object> {
        Config(Map<String, Object> values) {
            super(values);
        }

        public Config options() { return this; }
        /**
         * Does nothing here; in Bukkit it decides whether the header is kept on save.
         */
        public void copyHeader(boolean copy) { }
        /**
         * Keys are looked up flat, so dotted paths into nested sections find nothing, unlike
         * Bukkit.
         */
        public String getString(String key) { return Objects.toString(get(key), null); }
        public int getInt(String key) { return get(key) instanceof Number n ? n.intValue() : 0; }
        public boolean getBoolean(String key) { return Boolean.TRUE.equals(get(key)); }
    }
}
