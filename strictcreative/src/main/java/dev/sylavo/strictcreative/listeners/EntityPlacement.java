/*
 * Stops creative players from placing item frames, armor stands, minecarts and boats by cancelling
 * the right-click that would place them. The item in hand is matched by its material name, with
 * one branch per kind of entity. Each branch applies the same gate: creative mode without
 * strictcreative.entityplacementlist.bypass, use-entity-placement-list on, and the kind's
 * placement key (item-frame-, armor-stand-, minecart- or boat-placement) false. A cancelled
 * placement can send entity-placement-message with <%entity> replaced by the kind's display name.
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class EntityPlacement implements Listener {

	/**
	 * HIGHEST priority lets this cancel after lower-priority listeners have run; an event that is
	 * already cancelled is still processed.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEntityPlacement(PlayerInteractEvent pie) {
		Player player = pie.getPlayer();

		// Right-clicks on a block are checked, and with a boat also right-clicks on air, which is
		// what clicking water gives. Right-clicking air with the other items is never cancelled.
		if (pie.getAction() == Action.RIGHT_CLICK_BLOCK || pie.getAction() == Action.RIGHT_CLICK_AIR
				&& player.getInventory().getItemInHand().getType().name().equalsIgnoreCase("BOAT")) {
			// The action test above reads as RIGHT_CLICK_BLOCK or (RIGHT_CLICK_AIR and a boat in
			// hand), because && binds tighter than ||.
			if (!(pie.getClickedBlock() instanceof Entity)) {
				if (player.getInventory().getItemInHand() != null) {
					// Matching on getType().name() with equalsIgnoreCase references no Material
					// constant, so a branch simply never matches when the server's Material enum
					// uses other names.
					if (player.getInventory().getItemInHand().getType().name().equalsIgnoreCase("ITEM_FRAME")) {
						if (player.getGameMode() == GameMode.CREATIVE
								&& !player.hasPermission("strictcreative.entityplacementlist.bypass")) {
							if (Main.plugin.getConfig().getBoolean("use-entity-placement-list")) {
								if (!Main.plugin.getConfig().getBoolean("item-frame-placement")) {
									pie.setCancelled(true);
									if (Main.plugin.getConfig().getBoolean("send-entity-placement-message")) {
										// &-codes become colours and <%entity> becomes the display
										// name, so "&cNo <%entity>" shows as a red "No Item
										// Frame".
										player.sendMessage(ChatColor.translateAlternateColorCodes('&',
												Main.plugin.getConfig().getString("entity-placement-message")
														.replace("<%entity>", "Item Frame")));
									}
								}
							}
						}
					} else if (player.getInventory().getItemInHand().getType().name().equalsIgnoreCase("ARMOR_STAND")) {
						if (player.getGameMode() == GameMode.CREATIVE
								&& !player.hasPermission("strictcreative.entityplacementlist.bypass")) {
							if (Main.plugin.getConfig().getBoolean("use-entity-placement-list")) {
								if (!Main.plugin.getConfig().getBoolean("armor-stand-placement")) {
									pie.setCancelled(true);
									if (Main.plugin.getConfig().getBoolean("send-entity-placement-message")) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&',
												Main.plugin.getConfig().getString("entity-placement-message")
														.replace("<%entity>", "Armor Stand")));
									}
								}
							}
						}
					} else if (player.getInventory().getItemInHand().getType().name().equalsIgnoreCase("MINECART")
							|| player.getInventory().getItemInHand().getType().name()
									.equalsIgnoreCase("COMMAND_MINECART")
							|| player.getInventory().getItemInHand().getType().name()
									.equalsIgnoreCase("EXPLOSIVE_MINECART")
							|| player.getInventory().getItemInHand().getType().name()
									.equalsIgnoreCase("HOPPER_MINECART")
							|| player.getInventory().getItemInHand().getType().name()
									.equalsIgnoreCase("POWERED_MINECART")
							|| player.getInventory().getItemInHand().getType().name()
									.equalsIgnoreCase("STORAGE_MINECART")) {
						// Six minecart item names (plain, command, explosive, hopper, powered and
						// storage) all fall under the one minecart-placement key.
						if (player.getGameMode() == GameMode.CREATIVE
								&& !player.hasPermission("strictcreative.entityplacementlist.bypass")) {
							if (Main.plugin.getConfig().getBoolean("use-entity-placement-list")) {
								if (!Main.plugin.getConfig().getBoolean("minecart-placement")) {
									pie.setCancelled(true);
									if (Main.plugin.getConfig().getBoolean("send-entity-placement-message")) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&',
												Main.plugin.getConfig().getString("entity-placement-message")
														.replace("<%entity>", "Minecart")));
									}
								}
							}
						}
					} else if (player.getInventory().getItemInHand().getType().name().equalsIgnoreCase("BOAT")) {
						// Because of the action test, a boat reaches this branch both on block
						// clicks and on air clicks, which is what clicking water gives.
						if (player.getGameMode() == GameMode.CREATIVE
								&& !player.hasPermission("strictcreative.entityplacementlist.bypass")) {
							if (Main.plugin.getConfig().getBoolean("use-entity-placement-list")) {
								if (!Main.plugin.getConfig().getBoolean("boat-placement")) {
									pie.setCancelled(true);
									if (Main.plugin.getConfig().getBoolean("send-entity-placement-message")) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&',
												Main.plugin.getConfig().getString("entity-placement-message")
														.replace("<%entity>", "Boat")));
									}
								}
							}
						}
					}
				}
			}
		}
	}

}
