package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

/**
 * Stops creative players from dropping items. Players with strictcreative.toggleable.itemdrop
 * follow the /sc toggleid switch instead of the drop-items-in-creative setting.
 */
public class ItemDrop implements Listener {
	
	// Flipped by /sc toggleid and shared by every player; it starts off.
	public static boolean itemDropToggle = false;
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onItemDrop(PlayerDropItemEvent pdie) {
		Player player = pdie.getPlayer();
		
		if (player.getGameMode() != GameMode.CREATIVE)
			return;
		
		if (player.hasPermission("strictcreative.itemdrop.bypass"))
			return;
		
		if (player.hasPermission("strictcreative.toggleable.itemdrop") ? itemDropToggle : Main.plugin.getConfig().getBoolean("drop-items-in-creative"))
			return;
		
		pdie.setCancelled(true);
		
		if (!Main.plugin.getConfig().getBoolean("send-drop-items-message"))
			return;
		
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("drop-items-message")));
	}
}
