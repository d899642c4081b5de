/*
 * Stops a creative-mode player from opening chosen kinds of container screens. The handler goes on
 * only when the player is in creative, lacks the bypass permission and the inventory list is
 * turned on. It then maps the inventory type to a config suffix, reads "open-" plus that suffix,
 * cancels the open when the value is false, and may tell the player which container was refused.
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;

public class InventoryOpen implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onInventoryOpen(InventoryOpenEvent ioe) {
		Player player = (Player) ioe.getPlayer();
		
		if (player.getGameMode() != GameMode.CREATIVE)
			return;
		
		if (player.hasPermission("strictcreative.inventory.bypass"))
			return;
		
		if (!Main.plugin.getConfig().getBoolean("use-inventory-list"))
			return;
		
		// Both strings stay empty only on the default branch, which returns, so they are always
		// set before the config lookup.
		String configBoolean = "";
		
		String inventoryName = "";
		
		// Maps the inventory type to its config key and the name shown to the player
		switch (ioe.getInventory().getType()) {
		case CHEST:
			configBoolean = "chest";
			inventoryName = "Chest";
			break;
		case ENDER_CHEST:
			configBoolean = "ender-chest";
			inventoryName = "Ender Chest";
			break;
		case ANVIL:
			configBoolean = "anvil";
			inventoryName = "Anvil";
			break;
		case FURNACE:
			configBoolean = "furnace";
			inventoryName = "Furnace";
			break;
		case WORKBENCH:
		// Both workbench and crafting types read the same crafting-table setting, so turning it
		// off blocks either screen.
		case CRAFTING:
			configBoolean = "crafting-table";
			inventoryName = "Crafting Table";
			break;
		case DISPENSER:
			configBoolean = "dispenser";
			inventoryName = "Dispenser";
			break;
		case DROPPER:
			configBoolean = "dropper";
			inventoryName = "Dropper";
			break;
		case HOPPER:
			configBoolean = "hopper";
			inventoryName = "Hopper";
			break;
		case BEACON:
			configBoolean = "beacon";
			inventoryName = "Beacon";
			break;
		case BREWING:
			configBoolean = "brewing-stand";
			inventoryName = "Brewing Stand";
			break;
		case ENCHANTING:
			configBoolean = "enchantment-table";
			inventoryName = "Enchantment Table";
			break;
		default:
			// A type without an open- setting, such as another player's inventory, is not restricted.
			return;
		}
		
		// Cancels opening inventories that are not allowed in the config
		if (!Main.plugin.getConfig().getBoolean("open-" + configBoolean)) {
			ioe.setCancelled(true);
			
			// The open is already cancelled here, so this setting only decides whether the player
			// is told.
			if (!Main.plugin.getConfig().getBoolean("send-inventory-message"))
				return;
			
			// For a hopper and the message "&cNo <%inventory>", the player sees "No Hopper" in red
			// once '&' codes are translated.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("inventory-message").replace("<%inventory>", inventoryName)));
		}
	}
}
