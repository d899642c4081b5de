/*
 * Checks, in order, the game mode, the bypass permission and the config switch, and only then
 * cancels the pickup and maybe sends a message.
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Stops creative players from picking items up unless pickup-items-in-creative is true or they
 * hold the bypass permission.
 */
public class ItemPickup implements Listener {
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onItemPickup(PlayerPickupItemEvent ppie) {
		Player player = ppie.getPlayer();
		
		if (player.getGameMode() != GameMode.CREATIVE)
			return;
		
		if (player.hasPermission("strictcreative.itempickup.bypass"))
			return;
		
		if (Main.plugin.getConfig().getBoolean("pickup-items-in-creative"))
			return;
		
		// The pickup is cancelled before the message switch is read, so turning messages off still
		// blocks it.
		ppie.setCancelled(true);
		
		if (!Main.plugin.getConfig().getBoolean("send-pickup-items-message"))
			return;
		
		// When messages are on, pickup-items-message must exist in the config.
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("pickup-items-message")));
	}
}
