package dev.sylavo.strictcreative.commands;

import dev.sylavo.strictcreative.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * What /gmc, /gms, /gma and /gmspec share: with no argument the sender's own game mode is set,
 * with one the named online player's. Every path returns true, like Sc.
 */
public abstract class GamemodeCommand implements CommandExecutor {
	private final String command;
	private final GameMode gameMode;
	
	protected GamemodeCommand(String command, GameMode gameMode) {
		this.command = command;
		this.gameMode = gameMode;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		// The console holds every permission.
		if (!sender.hasPermission("strictcreative." + command)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("no-permission-message").replace("<%command>", "/" + command)));
			return true;
		}
		
		Player target;
		if (args.length == 0) {
			// The console has no game mode of its own.
			if (!(sender instanceof Player)) {
				sender.sendMessage("Usage: /" + command + " <player>");
				return true;
			}
			target = (Player) sender;
		} else {
			target = Bukkit.getPlayer(args[0]);
			if (target == null) {
				if (sender instanceof Player)
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("player-not-found-message").replace("<%player>", args[0])));
				else
					sender.sendMessage("Strict Creative: No online player is called " + args[0] + "!");
				return true;
			}
		}
		
		// setGameMode fires PlayerGameModeChangeEvent, so GamemodeChange swaps the inventories.
		target.setGameMode(gameMode);
		String gameModeName = gameMode.name().toLowerCase();
		if (sender instanceof Player)
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("gamemode-changed-message").replace("<%player>", target.getName()).replace("<%gamemode>", gameModeName)));
		else
			sender.sendMessage("Strict Creative: Set " + target.getName() + "'s game mode to " + gameModeName + "!");
		return true;
	}
}
