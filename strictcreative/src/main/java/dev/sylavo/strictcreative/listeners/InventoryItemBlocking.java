package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("deprecation")
public class InventoryItemBlocking implements Listener {
	
	/**
	 * MONITOR with ignoreCancelled runs after other listeners and skips clicks they already
	 * cancelled.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onInventoryClick(InventoryClickEvent event) {
		FileConfiguration config = Main.plugin.getConfig();
		Player player = (Player) event.getWhoClicked();
		
		if (player.getGameMode() != GameMode.CREATIVE || !config.getBoolean("blocked-items-enabled"))
			return;
		
		// 0 means allowed. 1 means a blocked item is on the cursor or in the hotbar slot of a swap,
		// so the click is only cancelled; a blocked hotbar item is emptied from its slot. 2 means
		// a blocked item is in the clicked slot, so the click is cancelled and that slot emptied.
		int resultCode = 0;
		
		// Checking if the item is in the blocked-items config section
		List<String> blockedItems = config.getStringList("blocked-items-from-being-retrieved");
		for (String blockedItem : blockedItems) {
			if (event.getAction() == InventoryAction.HOTBAR_SWAP) {
				ItemStack hotbarItem = player.getInventory().getItem(event.getHotbarButton());
				if (hotbarItem != null && blockedItem.equalsIgnoreCase(hotbarItem.getType().name())) {
					player.getInventory().setItem(event.getHotbarButton(), null);
					resultCode = 1;
					break;
				}
			}
			
			if (blockedItem.equalsIgnoreCase(event.getCursor().getType().name())) {
				resultCode = 1;
				break;
			} else if (event.getCurrentItem() != null && blockedItem.equalsIgnoreCase(event.getCurrentItem().getType().name())) {
				resultCode = 2;
				break;
			}
		}
		
		if (resultCode != 0) {
			event.setCancelled(true);
			if (resultCode > 1)
				event.setCurrentItem(null);
			// Resends the inventory so the client drops its predicted, now-cancelled change.
			player.updateInventory();
		}
	}
}
