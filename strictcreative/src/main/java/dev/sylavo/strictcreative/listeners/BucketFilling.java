/*
 * Cancels every bucket fill by a creative player when use-usage-list is on, use-bucket is false
 * and the player lacks strictcreative.usagelist.bypass, and can send usage-message with <%item>
 * set to "Bucket".
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketFillEvent;

public class BucketFilling implements Listener {
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBucketUsage(PlayerBucketFillEvent pbfe) {
		
		Player player = pbfe.getPlayer();
		
		// Unlike emptying, filling is not split by bucket type; this one flag covers every fill.
		if(player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.usagelist.bypass") && Main.plugin.getConfig().getBoolean("use-usage-list") && !Main.plugin.getConfig().getBoolean("use-bucket")) {
			pbfe.setCancelled(true);
			if(Main.plugin.getConfig().getBoolean("send-usage-message")) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("usage-message").replace("<%item>", "Bucket")));
			}
		}
	}
}
