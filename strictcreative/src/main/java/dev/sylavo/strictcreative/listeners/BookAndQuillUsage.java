/*
 * Cancels book-and-quill edits by creative-mode players. This happens only when "use-usage-list"
 * is on and "use-book-and-quill" is false, and players with the usage-list bypass permission are
 * exempt.
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEditBookEvent;

public class BookAndQuillUsage implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBookandQuillUsage(PlayerEditBookEvent pebe) {
		Player p = pebe.getPlayer();
		if (p.getGameMode() == GameMode.CREATIVE) {
			if (!p.hasPermission("strictcreative.usagelist.bypass")) {
				// "use-usage-list" acts as a master switch. When it is off, editing is always
				// allowed, whatever "use-book-and-quill" says.
				if (Main.plugin.getConfig().getBoolean("use-usage-list") == true) {
					if (!Main.plugin.getConfig().getBoolean("use-book-and-quill")) {
						pebe.setCancelled(true);
						if (Main.plugin.getConfig().getBoolean("send-usage-message")) {
							// <%item> is filled with the fixed text "Book and Quill", so the
							// shared usage template can name the item.
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									(Main.plugin.getConfig().getString("usage-message")).replace("<%item>", "Book and Quill")));
						}

					}
				}
			}
		}
	}
}
