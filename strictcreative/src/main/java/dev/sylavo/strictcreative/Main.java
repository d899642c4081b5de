/*
 * Bootstraps the plugin when the server enables it: it stores a static handle to itself, makes
 * sure config.yml and two YAML data files exist in the plugin's data folder, loads those two files
 * into shared static configurations, then registers thirty event listeners and five command
 * executors. Other classes reach the instance and the loaded data through the static fields, so
 * everything here must finish before they are used. The two save methods later write the in-memory
 * YAML back to the same files.
 */
package dev.sylavo.strictcreative;

import dev.sylavo.strictcreative.commands.Gma;
import dev.sylavo.strictcreative.commands.Gmc;
import dev.sylavo.strictcreative.commands.Gms;
import dev.sylavo.strictcreative.commands.Gmspec;
import dev.sylavo.strictcreative.commands.Sc;
import dev.sylavo.strictcreative.listeners.AnimalDamage;
import dev.sylavo.strictcreative.listeners.BlockBreaking;
import dev.sylavo.strictcreative.listeners.BlockInteraction;
import dev.sylavo.strictcreative.listeners.BlockPlacement;
import dev.sylavo.strictcreative.listeners.BookAndQuillUsage;
import dev.sylavo.strictcreative.listeners.BucketEmptying;
import dev.sylavo.strictcreative.listeners.BucketFilling;
import dev.sylavo.strictcreative.listeners.CommandExecution;
import dev.sylavo.strictcreative.listeners.CreativeBlockDrops;
import dev.sylavo.strictcreative.listeners.EnderPearlUsage;
import dev.sylavo.strictcreative.listeners.EntityBreaking;
import dev.sylavo.strictcreative.listeners.EntityInteraction;
import dev.sylavo.strictcreative.listeners.EntityPlacement;
import dev.sylavo.strictcreative.listeners.EyeOfEnderUsage;
import dev.sylavo.strictcreative.listeners.FireChargeUsage;
import dev.sylavo.strictcreative.listeners.FlintAndSteelUsage;
import dev.sylavo.strictcreative.listeners.GamemodeChange;
import dev.sylavo.strictcreative.listeners.GamemodeOnJoin;
import dev.sylavo.strictcreative.listeners.HorseArmorUsage;
import dev.sylavo.strictcreative.listeners.HostileMobDamage;
import dev.sylavo.strictcreative.listeners.InventoryItemBlocking;
import dev.sylavo.strictcreative.listeners.InventoryOpen;
import dev.sylavo.strictcreative.listeners.ItemDrop;
import dev.sylavo.strictcreative.listeners.ItemPickup;
import dev.sylavo.strictcreative.listeners.PeacefulMobDamage;
import dev.sylavo.strictcreative.listeners.PlayerDamage;
import dev.sylavo.strictcreative.listeners.PotionDrink;
import dev.sylavo.strictcreative.listeners.PotionThrow;
import dev.sylavo.strictcreative.listeners.SnowballUsage;
import dev.sylavo.strictcreative.listeners.XPBottleThrow;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * Assigned first in onEnable and null before that; command and listener callbacks can rely on
     * it because they are only wired up after the assignment.
     */
    public static Main plugin;
    /**
     * In-memory view of inventories.yml; changes made through it stay in memory until
     * saveInventories writes the whole thing back.
     */
    public static YamlConfiguration inventories;
    /**
     * Same arrangement for creative-placed-blocks.yml, persisted by saveCreativePlacedBlocks.
     */
    public static YamlConfiguration creativePlacedBlocks;
    /**
     * Kept so each save method writes back to the exact file that was loaded at startup.
     */
    private File inventoriesFile;
    private File creativePlacedBlocksFile;

    @Override
    public void onEnable() {
        plugin = this;

        // The bundled default is copied only when no config.yml exists yet, so a file the server
        // owner has edited is never replaced.
        if (!(new File(getDataFolder() + "/config.yml")).exists()) {
            saveResource("config.yml", false);
        }

        inventoriesFile = new File(getDataFolder() + "/inventories.yml");
        // On first run an empty file is created and loads as an empty configuration; if creation
        // throws, the trace is printed and loading still goes ahead.
        if (!inventoriesFile.exists()) {
            try {
                inventoriesFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        inventories = YamlConfiguration.loadConfiguration(inventoriesFile);

        creativePlacedBlocksFile = new File(getDataFolder() + "/creative-placed-blocks.yml");
        if (!creativePlacedBlocksFile.exists()) {
            try {
                creativePlacedBlocksFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        creativePlacedBlocks = YamlConfiguration.loadConfiguration(creativePlacedBlocksFile);

        // Listeners are registered only after both YAML files are loaded, so no handler can run
        // while the static configurations are still unset.
        Bukkit.getPluginManager().registerEvents(new ItemDrop(), this);
        Bukkit.getPluginManager().registerEvents(new ItemPickup(), this);
        Bukkit.getPluginManager().registerEvents(new InventoryOpen(), this);
        Bukkit.getPluginManager().registerEvents(new BlockPlacement(), this);
        Bukkit.getPluginManager().registerEvents(new BlockBreaking(), this);
        Bukkit.getPluginManager().registerEvents(new PlayerDamage(), this);
        Bukkit.getPluginManager().registerEvents(new AnimalDamage(), this);
        Bukkit.getPluginManager().registerEvents(new PeacefulMobDamage(), this);
        Bukkit.getPluginManager().registerEvents(new HostileMobDamage(), this);
        Bukkit.getPluginManager().registerEvents(new PotionThrow(), this);
        Bukkit.getPluginManager().registerEvents(new PotionDrink(), this);
        Bukkit.getPluginManager().registerEvents(new XPBottleThrow(), this);
        Bukkit.getPluginManager().registerEvents(new GamemodeChange(), this);
        Bukkit.getPluginManager().registerEvents(new CommandExecution(), this);
        Bukkit.getPluginManager().registerEvents(new BlockInteraction(), this);
        Bukkit.getPluginManager().registerEvents(new BookAndQuillUsage(), this);
        Bukkit.getPluginManager().registerEvents(new BucketFilling(), this);
        Bukkit.getPluginManager().registerEvents(new BucketEmptying(), this);
        Bukkit.getPluginManager().registerEvents(new FireChargeUsage(), this);
        Bukkit.getPluginManager().registerEvents(new FlintAndSteelUsage(), this);
        Bukkit.getPluginManager().registerEvents(new EnderPearlUsage(), this);
        Bukkit.getPluginManager().registerEvents(new EyeOfEnderUsage(), this);
        Bukkit.getPluginManager().registerEvents(new HorseArmorUsage(), this);
        Bukkit.getPluginManager().registerEvents(new SnowballUsage(), this);
        Bukkit.getPluginManager().registerEvents(new GamemodeOnJoin(), this);
        Bukkit.getPluginManager().registerEvents(new CreativeBlockDrops(), this);
        Bukkit.getPluginManager().registerEvents(new EntityInteraction(), this);
        Bukkit.getPluginManager().registerEvents(new EntityPlacement(), this);
        Bukkit.getPluginManager().registerEvents(new EntityBreaking(), this);
        Bukkit.getPluginManager().registerEvents(new InventoryItemBlocking(), this);

        // Each of these names must be declared in the plugin descriptor, because getCommand
        // returns null for an undeclared command.
        getCommand("sc").setExecutor(new Sc());
        getCommand("gmc").setExecutor(new Gmc());
        getCommand("gms").setExecutor(new Gms());
        getCommand("gma").setExecutor(new Gma());
        getCommand("gmspec").setExecutor(new Gmspec());
    }

    /**
     * Writes the full in-memory inventories configuration over inventories.yml; an I/O error is
     * printed and swallowed, so callers such as the reload subcommand get no sign that the write
     * failed.
     */
    public void saveInventories() {
        try {
            inventories.save(inventoriesFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same write-and-swallow behaviour for the creative placed blocks data.
     */
    public void saveCreativePlacedBlocks() {
        try {
            creativePlacedBlocks.save(creativePlacedBlocksFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisable() {
        // Only prints a line to standard output, without a newline, and does not call either save
        // method.
        System.out.print("Strict Creative: Successfully disabled.");
    }
}
