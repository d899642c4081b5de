/*
 * On join, reads gamemode-on-join and schedules a task that puts the player into that game mode.
 * Nothing is scheduled when gamemode-on-join-enabled is off or the player has
 * strictcreative.gamemodeonjoin.bypass. The setting is read again for each comparison, and each
 * accepted value has its own branch that builds a one-shot BukkitRunnable.
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Sets the game mode that gamemode-on-join names when a player joins.
 */
public class GamemodeOnJoin implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerJoin(PlayerJoinEvent pje) {

		Player player = pje.getPlayer();
		if (Main.plugin.getConfig().getBoolean("gamemode-on-join-enabled")) {
			if (!player.hasPermission("strictcreative.gamemodeonjoin.bypass")) {
				// Values are compared case-insensitively, so "Creative" or "SURVIVAL" match;
				// anything other than the four names lands in the final else branch.
				if (Main.plugin.getConfig().getString("gamemode-on-join").equalsIgnoreCase("survival")
						|| Main.plugin.getConfig().getString("gamemode-on-join").equalsIgnoreCase("adventure")
						|| Main.plugin.getConfig().getString("gamemode-on-join").equalsIgnoreCase("creative")
						|| Main.plugin.getConfig().getString("gamemode-on-join").equalsIgnoreCase("spectator")) {
					if (Main.plugin.getConfig().getString("gamemode-on-join").equalsIgnoreCase("survival")) {
						BukkitRunnable setPlayersGamemode = new BukkitRunnable() {
							public void run() {
								if (player != null) {
									// The change goes through the normal game mode change, which
									// GamemodeChange also listens to, so join-time changes can
									// swap inventories too.
									player.setGameMode(GameMode.SURVIVAL);
								}
							}
						};
						// runTaskLater with a delay of 3 ticks runs the change on the server
						// thread three ticks after the join, about 0.15 seconds at the normal 20
						// ticks per second.
						setPlayersGamemode.runTaskLater(Main.plugin, 3);
					} else if (Main.plugin.getConfig().getString("gamemode-on-join").equalsIgnoreCase("adventure")) {
						BukkitRunnable setPlayersGamemode = new BukkitRunnable() {
							public void run() {
								if (player != null) {
									player.setGameMode(GameMode.ADVENTURE);
								}
							}
						};
						setPlayersGamemode.runTaskLater(Main.plugin, 3);
					} else if (Main.plugin.getConfig().getString("gamemode-on-join").equalsIgnoreCase("creative")) {
						BukkitRunnable setPlayersGamemode = new BukkitRunnable() {
							public void run() {
								if (player != null) {
									player.setGameMode(GameMode.CREATIVE);
								}
							}
						};
						setPlayersGamemode.runTaskLater(Main.plugin, 3);
					} else if (Main.plugin.getConfig().getString("gamemode-on-join").equalsIgnoreCase("spectator")) {
						BukkitRunnable setPlayersGamemode = new BukkitRunnable() {
							public void run() {
								if (player != null) {
									player.setGameMode(GameMode.SPECTATOR);
								}
							}
						};
						setPlayersGamemode.runTaskLater(Main.plugin, 3);
					}

				} else {
					// Unknown setting falls back to survival
					BukkitRunnable setPlayersGamemode = new BukkitRunnable() {
						public void run() {
							if (player != null) {
								player.setGameMode(GameMode.SURVIVAL);
							}
						}
					};
					setPlayersGamemode.runTaskLater(Main.plugin, 3);
				}
			}
		}

	}

}
