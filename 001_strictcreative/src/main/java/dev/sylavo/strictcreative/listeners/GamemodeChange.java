/*
 * Keeps a separate inventory for creative play by swapping contents and armor when a player's game
 * mode changes. Entering creative stores the current items as the non-creative set, then loads the
 * stored creative set or empties the inventory. Going into survival or adventure from creative or
 * spectator stores the current items as the creative set, then loads the non-creative one or
 * empties the inventory. Both sets live in the shared Main.inventories YAML under a key per
 * player. The swap happens only with keep-creative-inventory-separate on and without
 * strictcreative.separateinventory.bypass.
 */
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

public class GamemodeChange implements Listener {

	/**
	 * ignoreCancelled skips changes that another listener already cancelled, so no swap happens
	 * for a mode change that will not take effect.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onGamemodeChange(PlayerGameModeChangeEvent e) {
		Player player = e.getPlayer();

		YamlConfiguration invConfig = Main.inventories;
		PlayerInventory inventory = player.getInventory();
		// This is the prefix of the player's entries, e.g. "<uuid>.creativeitems"; with
		// use-uuids-for-inventory-switching off, the player name replaces the UUID.
		String uuid = player.getUniqueId().toString();

		if (!Main.plugin.getConfig().getBoolean("use-uuids-for-inventory-switching")) {
			uuid = player.getName();
		}

		if (e.getNewGameMode() == GameMode.CREATIVE) {
			if (Main.plugin.getConfig().getBoolean("keep-creative-inventory-separate")
					&& !player.hasPermission("strictcreative.separateinventory.bypass")) {
				// The outgoing inventory is stored before it is overwritten below; without this
				// step the non-creative items would be lost on the swap.
				invConfig.set(uuid + ".noncreativeitems", inventory.getContents());
				invConfig.set(uuid + ".noncreativearmor", inventory.getArmorContents());
				Main.plugin.saveInventories();
				if (invConfig.get(uuid + ".creativeitems") != null
						&& invConfig.get(uuid + ".creativearmor") != null) {
					Object items = invConfig.get(uuid + ".creativeitems");
					Object armor = invConfig.get(uuid + ".creativearmor");
					// The cast to ItemStack[] succeeds while the value is still the array set in
					// this session; when it fails, the catch converts the list form.
					try {
						inventory.setContents((ItemStack[]) items);
						inventory.setArmorContents((ItemStack[]) armor);
					} catch (Exception exception) {
						// Reloaded configs hold the stored stacks as lists
						inventory.setContents(((List<ItemStack>) items).toArray(new ItemStack[0]));
						inventory.setArmorContents(((List<ItemStack>) armor).toArray(new ItemStack[0]));
					}
				} else {
					inventory.clear();
					inventory.setArmorContents(null);
				}
			}
		} else if ((e.getNewGameMode() == GameMode.SURVIVAL || e.getNewGameMode() == GameMode.ADVENTURE)
				&& player.getGameMode() != GameMode.SURVIVAL && player.getGameMode() != GameMode.ADVENTURE) {
			// Survival and adventure share one inventory, so a change between them swaps nothing.
			if (Main.plugin.getConfig().getBoolean("keep-creative-inventory-separate")
					&& !player.hasPermission("strictcreative.separateinventory.bypass")) {
				// No section for this key means nothing was stored yet; as in the inner else, the
				// current items become the creative set and the inventory is emptied.
				if (invConfig.get(uuid) != null) {
					if (invConfig.get(uuid + ".noncreativeitems") != null
							&& invConfig.get(uuid + ".noncreativearmor") != null) {
						invConfig.set(uuid + ".creativeitems", inventory.getContents());
						invConfig.set(uuid + ".creativearmor", inventory.getArmorContents());
						Object items = invConfig.get(uuid + ".noncreativeitems");
						Object armor = invConfig.get(uuid + ".noncreativearmor");
						try {
							inventory.setContents((ItemStack[]) items);
							inventory.setArmorContents((ItemStack[]) armor);
						} catch (Exception exception) {
							// Reloaded configs hold the stored stacks as lists
							inventory.setContents(((List<ItemStack>) items).toArray(new ItemStack[0]));
							inventory.setArmorContents(((List<ItemStack>) armor).toArray(new ItemStack[0]));
						}
						Main.plugin.saveInventories();
					} else {
						invConfig.set(uuid + ".creativeitems", inventory.getContents());
						invConfig.set(uuid + ".creativearmor", inventory.getArmorContents());
						inventory.clear();
						inventory.setArmorContents(null);
					}
				} else {
					invConfig.set(uuid + ".creativeitems", inventory.getContents());
					invConfig.set(uuid + ".creativearmor", inventory.getArmorContents());
					inventory.clear();
					inventory.setArmorContents(null);
				}
			}

		}

	}

}
