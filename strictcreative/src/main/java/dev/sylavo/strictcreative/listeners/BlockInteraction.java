/*
 * Cancels creative-mode players' right-clicks on jukeboxes, note blocks, buttons, levers,
 * trapdoors, fence gates, doors and cauldrons, and their right-clicks or steps on pressure plates,
 * according to per-block switches in the plugin config. The single handler runs nine sections one
 * after another, and each repeats the game-mode, bypass-permission and action checks before
 * matching the clicked material. Config values are looked up through Main.plugin on every event
 * rather than held in this class. When a section cancels and send-interaction-message is true, the
 * player receives the interaction-message template with its placeholder filled.
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Restricts right-click interaction with certain blocks in creative mode. Each block kind has its
 * own independent section, and strictcreative.interactionlist.bypass exempts the player from all
 * of them.
 */
public class BlockInteraction implements Listener {

	/**
	 * HIGHEST priority makes this handler run after the LOWEST through HIGH handlers, so its
	 * cancellation is the last decision before MONITOR listeners see the event. The handler only
	 * ever sets cancelled to true, so it never reverts a cancellation made elsewhere.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockInteraction(PlayerInteractEvent pie) {
		Player p = pie.getPlayer();

		// Only RIGHT_CLICK_BLOCK and PHYSICAL (stepping on a block) get past this check, so
		// getClickedBlock() refers to a real block inside.
		if (pie.getAction() == Action.RIGHT_CLICK_BLOCK || pie.getAction() == Action.PHYSICAL) {
			// A failed guard skips only its own section, never the later ones. A block that
			// matches no section leaves the event as it was.
			if (p.getGameMode() == GameMode.CREATIVE) {
				if (!p.hasPermission("strictcreative.interactionlist.bypass")) {
					if (pie.getAction() == Action.RIGHT_CLICK_BLOCK) {
						// In each section, the interaction is cancelled only when
						// use-interaction-list is true and that block's own key is false.
						if (pie.getClickedBlock().getType() == Material.JUKEBOX) {
							// getBoolean yields false for a key absent from the config. Without
							// use-interaction-list, no section cancels anything. With it true, a
							// missing per-block key such as jukebox-interaction counts as false,
							// so the interaction is cancelled.
							if (Main.plugin.getConfig().getBoolean("use-interaction-list") == true) {
								if (!Main.plugin.getConfig().getBoolean("jukebox-interaction")) {
									// Cancelling is the only change made to the event. The message
									// below is reached only after a cancel, so allowed
									// interactions are silent.
									pie.setCancelled(true);
									if (Main.plugin.getConfig().getBoolean("send-interaction-message")) {
										// The <%block> placeholder receives a fixed display name,
										// not the material name. For example, every door variant
										// shows as "Door".
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												(Main.plugin.getConfig().getString("interaction-message"))
														.replace("<%block>", "Jukebox")));
									}
								}
							}
						}
					}
				}
			}
			if (p.getGameMode() == GameMode.CREATIVE) {
				if (!p.hasPermission("strictcreative.interactionlist.bypass")) {
					if (pie.getAction() == Action.RIGHT_CLICK_BLOCK) {
						// A single Material constant is compared here, unlike the name checks in
						// the button section, so only the exact NOTE_BLOCK type matches.
						if (pie.getClickedBlock().getType() == Material.NOTE_BLOCK) {
							if (Main.plugin.getConfig().getBoolean("use-interaction-list") == true) {
								if (!Main.plugin.getConfig().getBoolean("note-block-interaction")) {
									pie.setCancelled(true);
									if (Main.plugin.getConfig().getBoolean("send-interaction-message")) {
										// The placeholder is replaced first and the '&' colour
										// codes are translated afterwards. For example, "&cNo
										// <%block>!" becomes a red "No Note Block!".
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												(Main.plugin.getConfig().getString("interaction-message"))
														.replace("<%block>", "Note Block")));
									}
								}
							}
						}
					}
				}
			}
			if (p.getGameMode() == GameMode.CREATIVE) {
				if (!p.hasPermission("strictcreative.interactionlist.bypass")) {
					if (pie.getAction() == Action.RIGHT_CLICK_BLOCK) {
						// Matches any material whose name contains "button", e.g. STONE_BUTTON or
						// WOOD_BUTTON.
						if (pie.getClickedBlock().getType().name().toLowerCase().contains("button")) {
							if (Main.plugin.getConfig().getBoolean("use-interaction-list") == true) {
								// With button-interaction true, the button is pressed normally and
								// no message is sent.
								if (!Main.plugin.getConfig().getBoolean("button-interaction")) {
									pie.setCancelled(true);
									if (Main.plugin.getConfig().getBoolean("send-interaction-message")) {
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												(Main.plugin.getConfig().getString("interaction-message"))
														.replace("<%block>", "Button")));
									}
								}
							}
						}
					}
				}
			}
			if (p.getGameMode() == GameMode.CREATIVE) {
				if (!p.hasPermission("strictcreative.interactionlist.bypass")) {
					if (pie.getAction() == Action.RIGHT_CLICK_BLOCK) {
						if (pie.getClickedBlock().getType() == Material.LEVER) {
							if (Main.plugin.getConfig().getBoolean("use-interaction-list") == true) {
								// With lever-interaction true, the lever toggles normally and no
								// message is sent.
								if (!Main.plugin.getConfig().getBoolean("lever-interaction")) {
									pie.setCancelled(true);
									if (Main.plugin.getConfig().getBoolean("send-interaction-message")) {
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												(Main.plugin.getConfig().getString("interaction-message"))
														.replace("<%block>", "Lever")));
									}
								}
							}
						}
					}
				}
			}
			if (p.getGameMode() == GameMode.CREATIVE) {
				if (!p.hasPermission("strictcreative.interactionlist.bypass")) {
					// PHYSICAL is accepted only in this section, so stepping on any other block
					// never reaches a cancel. For a pressure plate, both stepping and
					// right-clicking are governed by pressure-plate-interaction.
					if (pie.getAction() == Action.PHYSICAL || pie.getAction() == Action.RIGHT_CLICK_BLOCK) {
						// Materials are compared by name rather than by Material constants. A name
						// that the running server's Material enum lacks simply never matches.
						if (pie.getClickedBlock().getType().name().equalsIgnoreCase("STONE_PLATE")
								|| pie.getClickedBlock().getType().name().equalsIgnoreCase("WOOD_PLATE")
								|| pie.getClickedBlock().getType().name().equalsIgnoreCase("GOLD_PLATE")
								|| pie.getClickedBlock().getType().name().equalsIgnoreCase("IRON_PLATE")) {
							if (Main.plugin.getConfig().getBoolean("use-interaction-list") == true) {
								if (!Main.plugin.getConfig().getBoolean("pressure-plate-interaction")) {
									pie.setCancelled(true);
									// A stepping cancel sends the same "Pressure Plate" message as
									// a right-click cancel, because the action is not checked
									// again here.
									if (Main.plugin.getConfig().getBoolean("send-interaction-message")) {
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												(Main.plugin.getConfig().getString("interaction-message"))
														.replace("<%block>", "Pressure Plate")));
									}
								}
							}
						}
					}
				}
			}
			if (p.getGameMode() == GameMode.CREATIVE) {
				if (!p.hasPermission("strictcreative.interactionlist.bypass")) {
					if (pie.getAction() == Action.RIGHT_CLICK_BLOCK) {
						// Only these two names match, so any other trapdoor material name passes
						// through unrestricted.
						if (pie.getClickedBlock().getType().name().equalsIgnoreCase("TRAP_DOOR")
								|| pie.getClickedBlock().getType().name().equalsIgnoreCase("IRON_TRAPDOOR")) {
							if (Main.plugin.getConfig().getBoolean("use-interaction-list") == true) {
								// Example: with use-interaction-list true and trapdoor-interaction
								// false, right-clicking an IRON_TRAPDOOR is cancelled and the
								// message shows "Trap Door".
								if (!Main.plugin.getConfig().getBoolean("trapdoor-interaction")) {
									pie.setCancelled(true);
									if (Main.plugin.getConfig().getBoolean("send-interaction-message")) {
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												(Main.plugin.getConfig().getString("interaction-message"))
														.replace("<%block>", "Trap Door")));
									}
								}
							}
						}
					}
				}
			}
			if (p.getGameMode() == GameMode.CREATIVE) {
				if (!p.hasPermission("strictcreative.interactionlist.bypass")) {
					if (pie.getAction() == Action.RIGHT_CLICK_BLOCK) {
						// Every variant must be named exactly. A gate material missing from this
						// list is not restricted.
						if (pie.getClickedBlock().getType().name().equalsIgnoreCase("FENCE_GATE")
								|| pie.getClickedBlock().getType().name().equalsIgnoreCase("ACACIA_FENCE_GATE")
								|| pie.getClickedBlock().getType().name().equalsIgnoreCase("BIRCH_FENCE_GATE")
								|| pie.getClickedBlock().getType().name().equalsIgnoreCase("DARK_OAK_FENCE_GATE")
								|| pie.getClickedBlock().getType().name().equalsIgnoreCase("JUNGLE_FENCE_GATE")
								|| pie.getClickedBlock().getType().name().equalsIgnoreCase("SPRUCE_FENCE_GATE")) {
							if (Main.plugin.getConfig().getBoolean("use-interaction-list") == true) {
								// Every listed gate variant shares the one fence-gate-interaction
								// key, so gates cannot be allowed or blocked per wood type.
								if (!Main.plugin.getConfig().getBoolean("fence-gate-interaction")) {
									pie.setCancelled(true);
									if (Main.plugin.getConfig().getBoolean("send-interaction-message")) {
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												(Main.plugin.getConfig().getString("interaction-message"))
														.replace("<%block>", "Fence Gate")));
									}
								}
							}
						}
					}
				}
			}

			if (p.getGameMode() == GameMode.CREATIVE) {
				if (!p.hasPermission("strictcreative.interactionlist.bypass")) {
					if (pie.getAction() == Action.RIGHT_CLICK_BLOCK) {
						// Example: with use-interaction-list true and door-interaction false,
						// right-clicking IRON_DOOR is cancelled and the message shows "Door". A
						// door material not named here is not restricted.
						if (pie.getClickedBlock().getType().name().equalsIgnoreCase("ACACIA_DOOR")
								|| pie.getClickedBlock().getType().name().equalsIgnoreCase("BIRCH_DOOR")
								|| pie.getClickedBlock().getType().name().equalsIgnoreCase("DARK_OAK_DOOR")
								|| pie.getClickedBlock().getType().name().equalsIgnoreCase("IRON_DOOR")
								|| pie.getClickedBlock().getType().name().equalsIgnoreCase("JUNGLE_DOOR")
								|| pie.getClickedBlock().getType().name().equalsIgnoreCase("SPRUCE_DOOR")
								|| pie.getClickedBlock().getType().name().equalsIgnoreCase("WOOD_DOOR")) {
							if (Main.plugin.getConfig().getBoolean("use-interaction-list") == true) {
								// All seven door names share the door-interaction key, which
								// includes IRON_DOOR alongside the wooden variants.
								if (!Main.plugin.getConfig().getBoolean("door-interaction")) {
									pie.setCancelled(true);
									if (Main.plugin.getConfig().getBoolean("send-interaction-message")) {
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												(Main.plugin.getConfig().getString("interaction-message"))
														.replace("<%block>", "Door")));
									}
								}
							}
						}
					}
				}
			}

			// This is the last section. A cancel set by any earlier section stays in place
			// whatever this section decides, because no section ever sets cancelled back to false.
			if (p.getGameMode() == GameMode.CREATIVE) {
				if (!p.hasPermission("strictcreative.interactionlist.bypass")) {
					if (pie.getAction() == Action.RIGHT_CLICK_BLOCK) {
						// Cauldron interaction is cancelled only when cauldron-interaction is
						// false.
						if (pie.getClickedBlock().getType() == Material.CAULDRON) {
							if (Main.plugin.getConfig().getBoolean("use-interaction-list") == true) {
								// As in every section, the per-block key is only consulted after
								// use-interaction-list has been confirmed true.
								if (!Main.plugin.getConfig().getBoolean("cauldron-interaction")) {
									pie.setCancelled(true);
									if (Main.plugin.getConfig().getBoolean("send-interaction-message")) {
										p.sendMessage(ChatColor.translateAlternateColorCodes('&',
												(Main.plugin.getConfig().getString("interaction-message"))
														.replace("<%block>", "Cauldron")));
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
