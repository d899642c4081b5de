/*
 * Cancels the launch of an ender pearl thrown by a creative player when use-usage-list is on,
 * use-enderpearl is false and the player lacks strictcreative.usagelist.bypass. If
 * send-usage-message is set, the player is told with <%item> set to "Ender Pearl".
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;

public class EnderPearlUsage implements Listener {
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEnderPearlUsage(ProjectileLaunchEvent ple) {
		
		if(ple.getEntityType() == EntityType.ENDER_PEARL) {
			// A pearl whose shooter is not a player is never cancelled, and this check also makes
			// the cast below valid.
			if(ple.getEntity().getShooter() instanceof Player) {
				Player player = (Player) ple.getEntity().getShooter();
				
				if(player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.usagelist.bypass") && Main.plugin.getConfig().getBoolean("use-usage-list") && !Main.plugin.getConfig().getBoolean("use-enderpearl")) {
					ple.setCancelled(true);
					if(Main.plugin.getConfig().getBoolean("send-usage-message")) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("usage-message").replace("<%item>", "Ender Pearl")));
					}
				}
			}
		}
	}
}
