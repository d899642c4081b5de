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
		
		// 0 means allowed. 1 means a blocked item is on the cursor, so the click is only
		// cancelled. 2 means a blocked item is in the clicked or hotbar slot, so the click is
		// cancelled and the clicked slot emptied.
		int resultCode = 0;
		
		// Checking if the item is in the blocked-items config section
		List<String> blockedItems = config.getStringList("blocked-items-from-being-retrieved");
		for (String blockedItem : blockedItems) {
			if (event.getAction() == InventoryAction.HOTBAR_SWAP) {
				ItemStack hotbarItem = player.getInventory().getItem(event.getHotbarButton());
				// An empty hotbar slot during a swap ends the check with nothing blocked.
				if (hotbarItem == null)
					return;
				if (blockedItem.equalsIgnoreCase(hotbarItem.getType().name())) {
					resultCode = 2;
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
