/*
 * Cancels ignition with flint and steel by creative players without
 * strictcreative.usagelist.bypass when use-flint-and-steel is false. If send-usage-message is on,
 * the player receives usage-message naming "Flint and Steel".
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

public class FlintAndSteelUsage implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onFlintandSteelUsage(BlockIgniteEvent bie) {
		if (bie.getPlayer() != null) {
			// Only the FLINT_AND_STEEL cause is handled here; fire-charge ignitions of the same
			// event type are handled by FireChargeUsage.
			if (bie.getCause() == BlockIgniteEvent.IgniteCause.FLINT_AND_STEEL) {
				Player player = bie.getPlayer();

				if (player.getGameMode() == GameMode.CREATIVE
						&& !player.hasPermission("strictcreative.usagelist.bypass")) {
					if (!Main.plugin.getConfig().getBoolean("use-flint-and-steel")) {
						bie.setCancelled(true);
						if (Main.plugin.getConfig().getBoolean("send-usage-message")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&',
									Main.plugin.getConfig().getString("usage-message").replace("<%item>", "Flint and Steel")));
						}
					}
				}
			}
		}
	}

}
