/*
 * Limits block placing by creative-mode players in the same two levels as breaking.
 * "place-blocks-in-creative" false cancels every placement. Otherwise, with "use-block-place-list"
 * on, placements whose numeric type id appears in "Block-Place-List" are cancelled. Separate
 * bypass permissions cover the full ban and the list.
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlacement implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockPlace(BlockPlaceEvent bpe) {
		Player p = bpe.getPlayer();
		if (p.getGameMode() == GameMode.CREATIVE) {
			// strictcreative.place.bypass exempts a player from both rules below.
			// strictcreative.placelist.bypass exempts only the list.
			if (!p.hasPermission("strictcreative.place.bypass")) {
				if (!Main.plugin.getConfig().getBoolean("place-blocks-in-creative")) {
					bpe.setCancelled(true);
					if (Main.plugin.getConfig().getBoolean("send-block-place-message")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',
								Main.plugin.getConfig().getString("block-place-message")));
					}
				} else if (Main.plugin.getConfig().getBoolean("place-blocks-in-creative") && Main.plugin.getConfig().getBoolean("use-block-place-list") == true) {
					if (!p.hasPermission("strictcreative.placelist.bypass")) {
						// The placed block's type id is boxed and matched by equals against the
						// configured entries, so only numeric entries can match.
						if (Main.plugin.getConfig().getList("Block-Place-List").contains(bpe.getBlock().getTypeId())) {
							bpe.setCancelled(true);
							if (Main.plugin.getConfig().getBoolean("send-blocked-block-place-message")) {
								// The message names the block by its Material name, for example
								// TNT, through the <%block> placeholder.
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',
										(Main.plugin.getConfig().getString("blocked-block-place-message"))
												.replace("<%block>", bpe.getBlock().getType().toString())));
							}
						}
					}
				}
			}
		}
	}
}
