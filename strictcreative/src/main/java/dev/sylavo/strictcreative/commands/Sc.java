/*
 * Handles the /sc command: with no argument or an unrecognised one it prints a help list, reload
 * rereads config.yml and flushes the two data files held by Main, and toggleid flips the item-drop
 * flag stored on ItemDrop and announces the change. Console senders pass no permission check and
 * get fixed English text. Players need a permission per subcommand and receive messages read from
 * config.yml, with '&' colour codes translated before sending.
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
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        // True when there is no argument or the first one matches neither subcommand, compared
        // case-insensitively: '/sc' and '/sc foo' show help, while '/sc RELOAD' falls through to
        // the reload branch; any arguments after the first are ignored.
        if (args.length == 0 || (!(args.length > 0 && args[0].equalsIgnoreCase("reload")) && !(args.length > 0 && args[0].equalsIgnoreCase("toggleid")))) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                // Players get the coloured list; translateAlternateColorCodes turns each '&' code
                // into the section-sign form the client renders.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6- [ &eStrict Creative &6] -"));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e- &6/sc reload &fReload the config.yml"));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e- &6/gms &fSet yourself or another player's game mode to survival"));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e- &6/gma &fSet yourself or another player's game mode to adventure"));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e- &6/gmc &fSet yourself or another player's game mode to creative"));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e- &6/gmspec &fSet yourself or another player's game mode to spectator"));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e- &6/sc toggleid &fToggle item drops for the players that have a specific permission"));
            } else {
                // The console gets the same entries as plain text without colour codes.
                sender.sendMessage("- [ Strict Creative ] -");
                sender.sendMessage("/sc reload - Reload the config.yml");
                sender.sendMessage("/gms - Set yourself or another player's game mode to survival");
                sender.sendMessage("/gma - Set yourself or another player's game mode to adventure");
                sender.sendMessage("/gmc - Set yourself or another player's game mode to creative");
                sender.sendMessage("/gmspec - Set yourself or another player's game mode to spectator");
                sender.sendMessage("/sc toggleid - Toggle item drops for the players that have a specific permission");
            }
            return true;
        } else if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            // Console reload needs no permission and answers with a fixed line instead of the
            // configurable reload-message.
            if (!(sender instanceof Player)) {
                // saveDefaultConfig copies the bundled config.yml only when the file is missing,
                // so a deleted config is restored before reloadConfig rereads it from disk.
                Main.plugin.saveDefaultConfig();
                Main.plugin.reloadConfig();
                // The data files are written from memory, not reread, so hand edits made to them
                // while the server runs are overwritten by the in-memory state.
                Main.plugin.saveInventories();
                Main.plugin.saveCreativePlacedBlocks();

                sender.sendMessage("Strict Creative: Successfully reloaded the config.yml!");
                return true;
            }
            Player player = (Player) sender;
            // Player reload requires strictcreative.reload and otherwise performs exactly the same
            // four steps.
            if (player.hasPermission("strictcreative.reload")) {
                Main.plugin.saveDefaultConfig();
                Main.plugin.reloadConfig();
                Main.plugin.saveInventories();
                Main.plugin.saveCreativePlacedBlocks();

                player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("reload-message")));
                return true;
            } else {
                // The <%command> placeholder in no-permission-message is replaced, so a configured
                // 'No access to <%command>' reaches the player as 'No access to /sc reload'.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("no-permission-message").replace("<%command>", "/sc reload")));
                return true;
            }
        } else if (args.length > 0 && args[0].equalsIgnoreCase("toggleid")) {
            if (!(sender instanceof Player)) {
                // itemDropToggle is a static field on ItemDrop, so this flip is seen at once
                // wherever that field is read; the new value lives only in memory and is not
                // written to config.yml.
                if (ItemDrop.itemDropToggle) {
                    ItemDrop.itemDropToggle = false;
                    // send-toggled-message governs only the confirmation to the sender; the
                    // broadcast below is switched separately by send-toggled-message-to-players.
                    if (Main.plugin.getConfig().getBoolean("send-toggled-message")) {
                        sender.sendMessage("| ! | Item dropping has been turned off for players that have the strictcreative.toggleable.itemdrop permission !");
                    }
                    if (Main.plugin.getConfig().getBoolean("send-toggled-message-to-players")) {
                        if (Bukkit.getServer().getOnlinePlayers() != null) {
                            for (Player player : Bukkit.getServer().getOnlinePlayers()) {
                                // Only players holding strictcreative.toggleable.itemdrop are
                                // told, and anyone who also has strictcreative.itemdrop.bypass is
                                // skipped.
                                if (player.hasPermission("strictcreative.toggleable.itemdrop")) {
                                    if (!player.hasPermission("strictcreative.itemdrop.bypass")) {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("toggled-off-message")));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The flag was false, so it becomes true and the on variants of every message
                    // are used.
                    ItemDrop.itemDropToggle = true;
                    if (Main.plugin.getConfig().getBoolean("send-toggled-message")) {
                        sender.sendMessage("| ! | Item dropping has been turned on for players that have the strictcreative.toggleable.itemdrop permission !");
                    }
                    if (Main.plugin.getConfig().getBoolean("send-toggled-message-to-players")) {
                        if (Bukkit.getServer().getOnlinePlayers() != null) {
                            for (Player player : Bukkit.getServer().getOnlinePlayers()) {
                                if (player.hasPermission("strictcreative.toggleable.itemdrop")) {
                                    if (!player.hasPermission("strictcreative.itemdrop.bypass")) {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("toggled-on-message")));
                                    }
                                }
                            }
                        }
                    }
                }
                return true;
            }
            Player player = (Player) sender;
            // Toggling needs strictcreative.toggleable.itemdrop.toggle, a separate node from the
            // one that decides who hears the broadcast.
            if (player.hasPermission("strictcreative.toggleable.itemdrop.toggle")) {
                if (ItemDrop.itemDropToggle) {
                    ItemDrop.itemDropToggle = false;
                    if (Main.plugin.getConfig().getBoolean("send-toggled-message")) {
                        // <%toggle> is filled with the new state: a flag that was true is now
                        // false, so the player reads 'off'; the other branch fills in 'on'.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("toggled-message").replace("<%toggle>", "off")));
                    }
                    if (Main.plugin.getConfig().getBoolean("send-toggled-message-to-players")) {
                        if (Bukkit.getServer().getOnlinePlayers() != null) {
                            // The loop variable is onlinePlayer so it does not shadow the sender
                            // held in player; the broadcast text comes from toggled-off-message,
                            // not the sender's toggled-message.
                            for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
                                if (onlinePlayer.hasPermission("strictcreative.toggleable.itemdrop")) {
                                    if (!onlinePlayer.hasPermission("strictcreative.itemdrop.bypass")) {
                                        onlinePlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("toggled-off-message")));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ItemDrop.itemDropToggle = true;
                    if (Main.plugin.getConfig().getBoolean("send-toggled-message")) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("toggled-message").replace("<%toggle>", "on")));
                    }
                    if (Main.plugin.getConfig().getBoolean("send-toggled-message-to-players")) {
                        if (Bukkit.getServer().getOnlinePlayers() != null) {
                            for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
                                if (onlinePlayer.hasPermission("strictcreative.toggleable.itemdrop")) {
                                    if (!onlinePlayer.hasPermission("strictcreative.itemdrop.bypass")) {
                                        onlinePlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("toggled-on-message")));
                                    }
                                }
                            }
                        }
                    }
                }
                return true;
            } else {
                if (player.hasPermission("strictcreative.toggleable.itemdrop.toggle")) {
                    return true;
                } else {
                    // Reached whenever the toggle permission is missing, with the same placeholder
                    // substitution as reload but naming /sc toggleid.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("no-permission-message").replace("<%command>", "/sc toggleid")));
                    return true;
                }
            }
        }
        return true;
    }
}
