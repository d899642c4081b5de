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

public class CommandExecution implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onCommandExecutor(PlayerCommandPreprocessEvent pcpe) {
		
		if(pcpe.getPlayer() instanceof Player) {
			
			Player player = pcpe.getPlayer();
			
			if(pcpe.getPlayer().getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.commandlist.bypass") && Main.plugin.getConfig().getBoolean("use-command-block-list")) {
				
				// List entries are command names without the leading slash; the slash is added
				// when matching.
				List<String> commandList = (List<String>) Main.plugin.getConfig().getList("Command-Block-List");
				
				for(String command : commandList) {
					
					// Matches the whole command, or the command plus a space and arguments, ignoring
					// case and a namespace such as "minecraft:". For "fly", "/FLY", "/Fly on" and
					// "/minecraft:fly" match, "/flyer" does not.
					if(pcpe.getMessage().matches("(?i)/([^ :]+:)?" + Pattern.quote(command) + "( .*)?")) {
						// There is no break, so every matching list entry sends its own message.
						pcpe.setCancelled(true);
						if(Main.plugin.getConfig().getBoolean("send-blocked-command-message")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("blocked-command-message").replace("<%command>", "/" + command)));
						}
					}
				}
			}
		}
	}
}
