package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class EntityInteraction implements Listener {

	/**
	 * HIGHEST priority without ignoreCancelled runs late and also sees events that are already
	 * cancelled; these handlers only ever set cancelled to true, never back to false.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEntityInteraction(PlayerInteractEntityEvent piee) {
		Player player = piee.getPlayer();

		// The clicked entity's type picks both the branch and the config key; any other entity
		// type passes through untouched.
		if (piee.getRightClicked().getType() == EntityType.ITEM_FRAME) {

			if (player.getGameMode() == GameMode.CREATIVE
					&& !player.hasPermission("strictcreative.entityinteractionlist.bypass")) {
				if (Main.plugin.getConfig().getBoolean("use-entity-interaction-list")) {
					if (!Main.plugin.getConfig().getBoolean("item-frame-interaction")) {
						piee.setCancelled(true);
						if (Main.plugin.getConfig().getBoolean("send-entity-interaction-message")) {
							// translateAlternateColorCodes turns &-codes into colour codes, so a
							// message "&cNo <%entity>!" reaches the player as a red "No Item
							// Frame!".
							player.sendMessage(ChatColor.translateAlternateColorCodes('&',
									Main.plugin.getConfig().getString("entity-interaction-message").replace("<%entity>",
											"Item Frame")));
						}
					}
				}
			}
		} else if (piee.getRightClicked().getType() == EntityType.MINECART
				|| piee.getRightClicked().getType() == EntityType.MINECART_CHEST
				|| piee.getRightClicked().getType() == EntityType.MINECART_COMMAND
				|| piee.getRightClicked().getType() == EntityType.MINECART_FURNACE
				|| piee.getRightClicked().getType() == EntityType.MINECART_HOPPER
				|| piee.getRightClicked().getType() == EntityType.MINECART_MOB_SPAWNER
				|| piee.getRightClicked().getType() == EntityType.MINECART_TNT) {

			// All seven minecart entity types share the single minecart-interaction key and the
			// name "Minecart" in the message.
			if (player.getGameMode() == GameMode.CREATIVE
					&& !player.hasPermission("strictcreative.entityinteractionlist.bypass")) {
				if (Main.plugin.getConfig().getBoolean("use-entity-interaction-list")) {
					if (!Main.plugin.getConfig().getBoolean("minecart-interaction")) {
						piee.setCancelled(true);
						if (Main.plugin.getConfig().getBoolean("send-entity-interaction-message")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&',
									Main.plugin.getConfig().getString("entity-interaction-message").replace("<%entity>",
											"Minecart")));
						}
					}
				}
			}
		} else if (piee.getRightClicked().getType() == EntityType.BOAT) {

			if (player.getGameMode() == GameMode.CREATIVE
					&& !player.hasPermission("strictcreative.entityinteractionlist.bypass")) {
				if (Main.plugin.getConfig().getBoolean("use-entity-interaction-list")) {
					if (!Main.plugin.getConfig().getBoolean("boat-interaction")) {
						piee.setCancelled(true);
						if (Main.plugin.getConfig().getBoolean("send-entity-interaction-message")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&',
									Main.plugin.getConfig().getString("entity-interaction-message").replace("<%entity>",
											"Boat")));
						}
					}
				}
			}
		}
	}

	/**
	 * Armor stands are checked through PlayerInteractAtEntityEvent, the at-position interaction
	 * event, not in onEntityInteraction.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onArmorStandInteraction(PlayerInteractAtEntityEvent piaee) {
		Player player = piaee.getPlayer();

		if (piaee.getRightClicked().getType() == EntityType.ARMOR_STAND) {
			if (player.getGameMode() == GameMode.CREATIVE
					&& !player.hasPermission("strictcreative.entityinteractionlist.bypass")) {
				if (Main.plugin.getConfig().getBoolean("use-entity-interaction-list")) {
					if (!Main.plugin.getConfig().getBoolean("armor-stand-interaction")) {
						piaee.setCancelled(true);
						if (Main.plugin.getConfig().getBoolean("send-entity-interaction-message")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&',
									Main.plugin.getConfig().getString("entity-interaction-message").replace("<%entity>",
											"Armor Stand")));
						}
					}
				}
			}
		}
	}

	/**
	 * Damaging an item frame counts as item frame interaction, so the same item-frame-interaction
	 * key governs it.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onItemFrameDamage(EntityDamageByEntityEvent edbee) {
		// A damager that is not a player is considered only when it is an arrow shot by a player;
		// other projectiles and mobs are left alone.
		if (!(edbee.getDamager() instanceof Player)) {
			if (edbee.getDamager().getType() == EntityType.ARROW) {
				Arrow shotArrow = (Arrow) edbee.getDamager();
				if (shotArrow.getShooter() instanceof Player) {
					if (edbee.getEntityType() == EntityType.ITEM_FRAME) {
						// The shooter, not the arrow, is checked for creative mode and the bypass
						// permission, and the shooter receives the message.
						Player player = (Player) shotArrow.getShooter();
						if (player.getGameMode() == GameMode.CREATIVE
								&& !player.hasPermission("strictcreative.entityinteractionlist.bypass")) {
							if (Main.plugin.getConfig().getBoolean("use-entity-interaction-list")) {
								if (!Main.plugin.getConfig().getBoolean("item-frame-interaction")) {
									edbee.setCancelled(true);
									if (Main.plugin.getConfig().getBoolean("send-entity-interaction-message")) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&',
												Main.plugin.getConfig().getString("entity-interaction-message")
														.replace("<%entity>", "Item Frame")));
									}
								}
							}
						}
					}
				}
			}
		} else {
			// This is a direct hit: the damager is a Player here, so the cast cannot fail.
			if (edbee.getEntityType() == EntityType.ITEM_FRAME) {
				Player player = (Player) edbee.getDamager();
				if (player.getGameMode() == GameMode.CREATIVE
						&& !player.hasPermission("strictcreative.entityinteractionlist.bypass")) {
					if (Main.plugin.getConfig().getBoolean("use-entity-interaction-list")) {
						if (!Main.plugin.getConfig().getBoolean("item-frame-interaction")) {
							edbee.setCancelled(true);
							if (Main.plugin.getConfig().getBoolean("send-entity-interaction-message")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&',
										Main.plugin.getConfig().getString("entity-interaction-message").replace(
												"<%entity>", "Item Frame")));
							}
						}
					}
				}
			}
		}
	}

}
