/*
 * Cancels right-clicks with an eye of ender, in air or on a block, for creative players without
 * strictcreative.usagelist.bypass when use-usage-list is on and use-eye-of-ender is false. If
 * send-usage-message is on, the player receives usage-message with <%item> set to "Eye of Ender".
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class EyeOfEnderUsage implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEyeofEnderUsage(PlayerInteractEvent pie) {
		// getItem() is null for an empty hand, so the type lookups below run only when an item is
		// held.
		if (pie.getItem() != null) {
			// Both material names are accepted, so the check matches whichever of the two the
			// server's Material enum uses.
			if (pie.getItem().getType().name().equalsIgnoreCase("EYE_OF_ENDER")
					|| pie.getItem().getType().name().equalsIgnoreCase("ENDER_EYE")) {
				if (pie.getAction() == Action.RIGHT_CLICK_AIR || pie.getAction() == Action.RIGHT_CLICK_BLOCK) {
					Player player = pie.getPlayer();

					if (player.getGameMode() == GameMode.CREATIVE
							&& !player.hasPermission("strictcreative.usagelist.bypass")) {
						if (Main.plugin.getConfig().getBoolean("use-usage-list")) {
							if (!Main.plugin.getConfig().getBoolean("use-eye-of-ender")) {
								pie.setCancelled(true);
								if (Main.plugin.getConfig().getBoolean("send-usage-message")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&',
											Main.plugin.getConfig().getString("usage-message").replace("<%item>",
													"Eye of Ender")));
								}
							}
						}
					}
				}
			}
		}
	}

}
