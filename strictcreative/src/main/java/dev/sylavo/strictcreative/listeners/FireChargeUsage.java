/*
 * Cancels block ignition by a fire charge when the igniter is a creative player without
 * strictcreative.usagelist.bypass and use-fire-charge is false. send-usage-message controls a
 * usage-message reply with <%item> set to "Fire Charge".
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockIgniteEvent;

public class FireChargeUsage implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onFireChargeUsage(BlockIgniteEvent bie) {
		// Ignitions with no player behind them, such as fire spread, have a null player and are
		// skipped.
		if (bie.getPlayer() != null) {
			if (bie.getCause() == BlockIgniteEvent.IgniteCause.FIREBALL) {
				Player player = bie.getPlayer();

				if (player.getGameMode() == GameMode.CREATIVE
						&& !player.hasPermission("strictcreative.usagelist.bypass")) {
					if (!Main.plugin.getConfig().getBoolean("use-fire-charge")) {
						bie.setCancelled(true);
						if (Main.plugin.getConfig().getBoolean("send-usage-message")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&',
									Main.plugin.getConfig().getString("usage-message").replace("<%item>", "Fire Charge")));
						}
					}
				}
			}
		}
	}

}
