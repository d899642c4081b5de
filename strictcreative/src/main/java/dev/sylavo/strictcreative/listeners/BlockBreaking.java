/*
 * Limits block breaking by creative-mode players in two levels. When "break-blocks-in-creative" is
 * false, every break is cancelled. When it is true and "use-block-break-list" is on, only blocks
 * whose numeric type id appears in "Block-Break-List" are cancelled. Two separate permissions skip
 * the first check and the list check.
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreaking implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockBreak(BlockBreakEvent bbe) {
		Player p = bbe.getPlayer();
		if (p.getGameMode() == GameMode.CREATIVE) {
			// strictcreative.break.bypass skips both the full ban and the list.
			// strictcreative.breaklist.bypass skips only the list.
			if (!p.hasPermission("strictcreative.break.bypass")) {
				if (!Main.plugin.getConfig().getBoolean("break-blocks-in-creative")) {
					bbe.setCancelled(true);
					if (Main.plugin.getConfig().getBoolean("send-block-break-message")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',
								Main.plugin.getConfig().getString("block-break-message")));
					}
				} else if (Main.plugin.getConfig().getBoolean("break-blocks-in-creative") && Main.plugin.getConfig().getBoolean("use-block-break-list") == true) {
					if (!p.hasPermission("strictcreative.breaklist.bypass")) {
						// contains compares the block's int type id, boxed to Integer, by equals.
						// A list entry must therefore be a whole number such as 7 to match, and a
						// material name never matches.
						if (Main.plugin.getConfig().getList("Block-Break-List").contains(bbe.getBlock().getTypeId())) {
							bbe.setCancelled(true);
							if (Main.plugin.getConfig().getBoolean("send-blocked-block-break-message")) {
								// <%block> is filled with the Material enum name, for example
								// BEDROCK, not with the numeric id that was looked up.
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',
										(Main.plugin.getConfig().getString("blocked-block-break-message"))
												.replace("<%block>", bbe.getBlock().getType().toString())));
							}
						}
					}
				}
			}
		}
	}
}
