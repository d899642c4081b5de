// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** A plug-in's main class: the server creates it and hands it its name, data folder and class loader. */
public abstract class JavaPlugin implements Plugin {
    private String name;
    private File dataFolder;
    private ClassLoader classLoader;
    private FileConfiguration config;

    public final void init(String name, File dataFolder, ClassLoader classLoader) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
    }

    @Override
    public String getName() {
        return name;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** A file packed in the plug-in's jar, or null. */
    public InputStream getResource(String filename) {
        return classLoader.getResourceAsStream(filename);
    }

    /** Copies a file of the jar into the data folder; an existing one is kept unless replace is true. */
    public void saveResource(String resourcePath, boolean replace) {
        File target = new File(dataFolder, resourcePath);
        if (target.exists() && !replace)
            return;
        try (InputStream in = getResource(resourcePath)) {
            if (in == null)
                throw new IllegalArgumentException("The plug-in's jar holds no " + resourcePath);
            target.getParentFile().mkdirs();
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    /** Reads config.yml of the data folder, with the jar's config.yml as defaults. */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        InputStream defaults = getResource("config.yml");
        if (defaults == null)
            return;
        try (Reader reader = new InputStreamReader(defaults, StandardCharsets.UTF_8)) {
            config.setDefaults(YamlConfiguration.loadConfiguration(reader));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null)
            reloadConfig();
        return config;
    }

    /** The command if plugin.yml declares it, else null. */
    public PluginCommand getCommand(String name) {
        PluginCommand command = Bukkit.getServer().getPluginCommand(name);
        return command != null && command.getPlugin() == this ? command : null;
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
