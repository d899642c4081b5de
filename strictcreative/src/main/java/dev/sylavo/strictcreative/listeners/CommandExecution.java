package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Cancels listed commands for creative-mode players, unless they hold the bypass permission or the
 * block list is turned off in config.
 */
public class CommandExecution implements Listener {
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onCommandExecutor(PlayerCommandPreprocessEvent pcpe) {
		
		if (!(pcpe.getPlayer() instanceof Player))
			return;
		
		Player player = pcpe.getPlayer();
		
		if (pcpe.getPlayer().getGameMode() != GameMode.CREATIVE)
			return;
		
		if (player.hasPermission("strictcreative.commandlist.bypass"))
			return;
		
		if (!Main.plugin.getConfig().getBoolean("use-command-block-list"))
			return;
		
		List<String> commandList = Main.plugin.getConfig().getStringList("Command-Block-List");
		
		// Blocks the command itself or the command followed by arguments
		for (String command : commandList) {
			// The command alone or followed by a space and arguments, in any case and with or
			// without a namespace such as "minecraft:". An entry like "give" does not block
			// "/giveaway".
			if (pcpe.getMessage().matches("(?i)/([^ :]+:)?" + Pattern.quote(command) + "( .*)?")) {
				pcpe.setCancelled(true);
				
				// The command is cancelled before this check, so turning messages off never lets
				// it through. Other entries are still checked, and each match sends its own
				// message.
				if (!Main.plugin.getConfig().getBoolean("send-blocked-command-message"))
					continue;
				
				// Finding the message in the config
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("blocked-command-message").replace("<%command>", '/' + command)));
			}
		}
	}
}
