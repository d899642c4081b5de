/*
 * Handles the /sc command. A first argument of "reload" or "toggleid" (any letter case) picks a
 * subcommand, and anything else prints a help list. Reload refreshes config.yml from disk and then
 * has the plugin save its inventories and creative-placed blocks. Toggleid flips the static
 * ItemDrop.itemDropToggle flag, which is shared with the ItemDrop listener, and announces the new
 * state. Players need a permission for each subcommand and get configurable colour-coded text.
 * Console senders skip the permission checks and get fixed plain text.
 */
package dev.sylavo.strictcreative.commands;

import dev.sylavo.strictcreative.Main;
import dev.sylavo.strictcreative.listeners.ItemDrop;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Sc implements CommandExecutor {
	
	public boolean onCommand(CommandSender s, Command c, String label, String[] args) {
		// The length test runs first so that args[0] is never read from an empty array. A bare
		// "/sc" or an unknown word such as "/sc foo" goes to the help branch instead.
		if (args.length != 0 && (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("toggleid"))) {
			if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
				// Any non-player sender, such as the console, reloads with no permission check and
				// gets a fixed message rather than one read from the config.
				if (!(s instanceof Player)) {
					// saveDefaultConfig writes the bundled config.yml only when no file exists, so
					// the reload that follows has a file to read even after the file was deleted.
					Main.plugin.saveDefaultConfig();
					Main.plugin.reloadConfig();
					// Saving inventories and creative-placed blocks runs after the reload, so each
					// reload also writes out that plugin state.
					Main.plugin.saveInventories();
					Main.plugin.saveCreativePlacedBlocks();
					s.sendMessage("Strict Creative: Successfully reloaded the config.yml!");
					return true;
				}

				Player p = (Player) s;
				if (p.hasPermission("strictcreative.reload")) {
					Main.plugin.saveDefaultConfig();
					Main.plugin.reloadConfig();
					Main.plugin.saveInventories();
					Main.plugin.saveCreativePlacedBlocks();
					// The reply comes from "reload-message" in the freshly reloaded config, with &
					// codes turned into chat colours.
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									Main.plugin.getConfig().getString("reload-message")));
					return true;
				}
				// The <%command> placeholder is replaced by the literal "/sc reload", so one
				// no-permission template can serve every command.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
								Main.plugin.getConfig().getString("no-permission-message").replace("<%command>",
										"/sc reload")));
				return true;
			}
			if (args.length > 0 && args[0].equalsIgnoreCase("toggleid")) {
				if (s instanceof Player) {
					Player p = (Player) s;
					// The toggle permission is separate from strictcreative.toggleable.itemdrop,
					// which only marks the players who receive the broadcast.
					if (p.hasPermission("strictcreative.toggleable.itemdrop.toggle")) {
						// The flag is flipped in both directions. Going from false to true fills
						// <%toggle> with "on", so a template such as "&7Drops: &a<%toggle>" is
						// sent as a coloured "Drops: on".
						if (ItemDrop.itemDropToggle == false) {
							ItemDrop.itemDropToggle = true;
							if (Main.plugin.getConfig().getBoolean("send-toggled-message")) {
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',
										(Main.plugin.getConfig().getString("toggled-message")).replace("<%toggle>",
												"on")));
							}
							// The broadcast is controlled separately from the sender's own
							// confirmation, so either one can be switched off alone.
							if (Main.plugin.getConfig().getBoolean("send-toggled-message-to-players")) {
								if (Bukkit.getServer().getOnlinePlayers() != null) {
									for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
										// Only players who hold the toggleable permission and lack
										// the bypass permission are told of the change.
										if (onlinePlayer.hasPermission("strictcreative.toggleable.itemdrop") && !onlinePlayer.hasPermission("strictcreative.itemdrop.bypass")) {
											onlinePlayer.sendMessage(
													ChatColor.translateAlternateColorCodes('&', (
															Main.plugin.getConfig().getString("toggled-on-message"))));
										}
									}
								}
							}
							
						} else if (ItemDrop.itemDropToggle == true) {
							// This is the reverse direction: the flag becomes false, <%toggle>
							// becomes "off", and the broadcast uses "toggled-off-message".
							ItemDrop.itemDropToggle = false;
							if (Main.plugin.getConfig().getBoolean("send-toggled-message")) {
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', (
										Main.plugin.getConfig().getString("toggled-message")).replace("<%toggle>",
												"off")));
							}
							if (Main.plugin.getConfig().getBoolean("send-toggled-message-to-players")) {
								if (Bukkit.getServer().getOnlinePlayers() != null) {
									for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
										if (onlinePlayer.hasPermission("strictcreative.toggleable.itemdrop") && !onlinePlayer.hasPermission("strictcreative.itemdrop.bypass")) {
											onlinePlayer.sendMessage(
													ChatColor.translateAlternateColorCodes('&', (
															Main.plugin.getConfig().getString("toggled-off-message"))));
										}
									}
								}
							}
						}
					} else if (!p.hasPermission("strictcreative.toggleable.itemdrop.toggle")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',
								Main.plugin.getConfig().getString("no-permission-message").replace("<%command>",
										"/sc toggleid")));
						return true;
					}
				} else if (ItemDrop.itemDropToggle == false) {
					ItemDrop.itemDropToggle = true;
					if (Main.plugin.getConfig().getBoolean("send-toggled-message")) {
						// This console confirmation is a fixed string, but it is still sent only
						// when "send-toggled-message" is true.
						s.sendMessage(
								"| ! | Item dropping has been turned on for players that have the strictcreative.toggleable.itemdrop permission !");
					}
					if (Main.plugin.getConfig().getBoolean("send-toggled-message-to-players")) {
						if (Bukkit.getServer().getOnlinePlayers() != null) {
							for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
								if (onlinePlayer.hasPermission("strictcreative.toggleable.itemdrop") && !onlinePlayer.hasPermission("strictcreative.itemdrop.bypass")) {
									onlinePlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', (
											Main.plugin.getConfig().getString("toggled-on-message"))));
								}
							}
						}
					}
					
				} else if (ItemDrop.itemDropToggle == true) {
					// This is the console's path for turning the flag off, mirroring the player
					// branch.
					ItemDrop.itemDropToggle = false;
					if (Main.plugin.getConfig().getBoolean("send-toggled-message")) {
						s.sendMessage(
								"| ! | Item dropping has been turned off for players that have the strictcreative.toggleable.itemdrop permission !");
					}
					if (Main.plugin.getConfig().getBoolean("send-toggled-message-to-players")) {
						if (Bukkit.getServer().getOnlinePlayers() != null) {
							for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
								if (onlinePlayer.hasPermission("strictcreative.toggleable.itemdrop") && !onlinePlayer.hasPermission("strictcreative.itemdrop.bypass")) {
									onlinePlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', (
											Main.plugin.getConfig().getString("toggled-off-message"))));
								}
							}
						}
					}
				}
			}
			
		} else {
			// Players get a help list with & colour codes, while other senders get the same lines
			// as plain text below.
			if (s instanceof Player) {
				Player p = (Player) s;
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6- [ &eStrict Creative &6] -"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e- &6/sc reload &fReload the config.yml"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&e- &6/gms &fSet yourself or another player's game mode to survival"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&e- &6/gma &fSet yourself or another player's game mode to adventure"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&e- &6/gmc &fSet yourself or another player's game mode to creative"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&e- &6/gmspec &fSet yourself or another player's game mode to spectator"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&e- &6/sc toggleid &fToggle item drops for the players that have a specific permission"));
				return true;
			}

			s.sendMessage("- [ Strict Creative ] -");
			s.sendMessage("/sc reload - Reload the config.yml");
			s.sendMessage("/gms - Set yourself or another player's game mode to survival");
			s.sendMessage("/gma - Set yourself or another player's game mode to adventure");
			s.sendMessage("/gmc - Set yourself or another player's game mode to creative");
			s.sendMessage("/gmspec - Set yourself or another player's game mode to spectator");
			s.sendMessage("/sc toggleid - Toggle item drops for the players that have a specific permission");
		}
		// The method always returns true, so Bukkit never prints the command's usage text from
		// plugin.yml.
		return true;
	}

}
