/*
 * Cancels a creative player's emptying of a water or lava bucket when use-usage-list is on, the
 * player lacks strictcreative.usagelist.bypass and the matching use-water-bucket or
 * use-lava-bucket flag is false. If send-usage-message is set, usage-message is sent with <%item>
 * filled in.
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketEmptyEvent;

public class BucketEmptying implements Listener {
	
	/**
	 * HIGHEST priority lets this decision come after most other listeners.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBucketEmptying(PlayerBucketEmptyEvent pbee) {
		
		Player player = pbee.getPlayer();
		
		if(pbee.getBucket() == Material.WATER_BUCKET && player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.usagelist.bypass") && Main.plugin.getConfig().getBoolean("use-usage-list") && !Main.plugin.getConfig().getBoolean("use-water-bucket")) {
			pbee.setCancelled(true);
			if(Main.plugin.getConfig().getBoolean("send-usage-message")) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("usage-message").replace("<%item>", "Water Bucket")));
			}
		}
		
		// Checked apart from the water case, with its own flag and item name. Any other bucket
		// type fails both tests and empties normally.
		if(pbee.getBucket() == Material.LAVA_BUCKET && player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.usagelist.bypass") && Main.plugin.getConfig().getBoolean("use-usage-list") && !Main.plugin.getConfig().getBoolean("use-lava-bucket")) {
			pbee.setCancelled(true);
			if(Main.plugin.getConfig().getBoolean("send-usage-message")) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("usage-message").replace("<%item>", "Lava Bucket")));
			}
		}
	}
}
