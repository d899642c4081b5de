package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Keeps separate creative and non-creative inventories in Main.inventories, keyed by UUID or
 * player name.
 */
public class GamemodeChange implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onGamemodeChange(PlayerGameModeChangeEvent e) {
		Player player = e.getPlayer();
		YamlConfiguration invConfig = Main.inventories;
		PlayerInventory inventory = player.getInventory();
		
		// Finding the UUID/Name of the player that is switching to and from creative
		String uuid = player.getUniqueId().toString();
		// Entries saved under one key type are not found after this setting is switched.
		if (!Main.plugin.getConfig().getBoolean("use-uuids-for-inventory-switching"))
			uuid = player.getName();
		
		// Switching to Creative Inventory
		if (e.getNewGameMode() == GameMode.CREATIVE) {
			if (Main.plugin.getConfig().getBoolean("keep-creative-inventory-separate") && !player.hasPermission("strictcreative.separateinventory.bypass")) {
				// Saving the non-creative inventories
				invConfig.set(uuid + ".noncreativeitems", inventory.getContents());
				invConfig.set(uuid + ".noncreativearmor", inventory.getArmorContents());
				Main.plugin.saveInventories();
				
				// Checking if the player had creative inventories saved
				if (invConfig.get(uuid + ".creativeitems") != null && invConfig.get(uuid + ".creativearmor") != null) {
					Object items = invConfig.get(uuid + ".creativeitems");
					Object armor = invConfig.get(uuid + ".creativearmor");
					// Values set during this session are still arrays. After loading from file
					// they come back as lists, so the cast falls back to converting the list.
					try {
						inventory.setContents((ItemStack[]) items);
						inventory.setArmorContents((ItemStack[]) armor);
					} catch (Exception exception) {
						inventory.setContents(((List<ItemStack>) items).toArray(new ItemStack[0]));
						inventory.setArmorContents(((List<ItemStack>) armor).toArray(new ItemStack[0]));
					}
				} else {
					// Clearing the inventory if the player didnt have inventories saved
					inventory.clear();
					// A null armor array empties the armor slots.
					inventory.setArmorContents(null);
				}
			}
		} else if ((e.getNewGameMode() == GameMode.SURVIVAL || e.getNewGameMode() == GameMode.ADVENTURE)
				&& player.getGameMode() != GameMode.SURVIVAL && player.getGameMode() != GameMode.ADVENTURE) {
			// Survival and adventure share one inventory, so a change between them swaps nothing.
			if (Main.plugin.getConfig().getBoolean("keep-creative-inventory-separate") && !player.hasPermission("strictcreative.separateinventory.bypass")) {
				
				// Checking if the player had ever switched to creative and has non-creative inventories saved
				if (invConfig.get(uuid) != null && invConfig.get(uuid + ".noncreativeitems") != null && invConfig.get(uuid + ".noncreativearmor") != null) {
					// Saving the creative inventories in memory
					invConfig.set(uuid +  ".creativeitems", inventory.getContents());
					invConfig.set(uuid + ".creativearmor", inventory.getArmorContents());
					
					// Setting the inventories back to the non-creative inventories
					Object items = invConfig.get(uuid + ".noncreativeitems");
					Object armor = invConfig.get(uuid + ".noncreativearmor");
					try {
						inventory.setContents((ItemStack[]) items);
						inventory.setArmorContents((ItemStack[]) armor);
					} catch (Exception exception ){
						inventory.setContents(((List<ItemStack>) items).toArray(new ItemStack[0]));
						inventory.setArmorContents(((List<ItemStack>) armor).toArray(new ItemStack[0]));
					}
					// Both the new creative entries and the restored state are written together
					// here.
					Main.plugin.saveInventories();
				} else {
					// Saving the current inventory since the player didnt have non-creative inventories saved
					invConfig.set(uuid + ".creativeitems", inventory.getContents());
					invConfig.set(uuid + ".creativearmor", inventory.getArmorContents());
					inventory.clear();
					inventory.setArmorContents(null);
				}
			}
		}
	}
}
