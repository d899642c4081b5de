/*
 * Stops creative players from breaking item frames, armor stands, minecarts and boats when
 * use-entity-breaking-list is on, the player lacks strictcreative.entitybreakinglist.bypass and
 * that entity's own breaking flag is false. Each handler cancels its event and, if
 * send-entity-breaking-message is set, sends entity-breaking-message with <%entity> filled in.
 * Armor stands are guarded by two handlers on the same damage event, one for direct hits and one
 * for arrows. Item frames are also guarded twice, once for hitting the frame and once for breaking
 * the block it hangs on.
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import java.util.Collection;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.vehicle.VehicleDamageEvent;

public class EntityBreaking implements Listener {
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEntityBreaking(HangingBreakByEntityEvent hbe) {
		// Only item frames removed by a player are checked; other hanging entities and other
		// causes of removal pass.
		if(hbe.getRemover() instanceof Player && hbe.getEntity().getType() == EntityType.ITEM_FRAME) {
			Player player = (Player) hbe.getRemover();
			
			if(player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.entitybreakinglist.bypass") && Main.plugin.getConfig().getBoolean("use-entity-breaking-list") && !Main.plugin.getConfig().getBoolean("item-frame-breaking")) {
				
				hbe.setCancelled(true);
				if(Main.plugin.getConfig().getBoolean("send-entity-breaking-message")) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("entity-breaking-message").replace("<%entity>", "Item Frame")));
				}
			}
		}
	}
	
	/**
	 * In the blocked case every damage from the player is cancelled, so the stand takes no hit at
	 * all.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onArmorStandHit(EntityDamageByEntityEvent edbee) {
		// Covers melee hits on armor stands. Arrow hits are handled in onArmorStandShot.
		if(edbee.getDamager() instanceof Player && edbee.getEntityType() == EntityType.ARMOR_STAND) {
			Player player = (Player) edbee.getDamager();
			
			if(player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.entitybreakinglist.bypass") && Main.plugin.getConfig().getBoolean("use-entity-breaking-list") && !Main.plugin.getConfig().getBoolean("armor-stand-breaking")) {
				
				edbee.setCancelled(true);
				if(Main.plugin.getConfig().getBoolean("send-entity-breaking-message")) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("entity-breaking-message").replace("<%entity>", "Armor Stand")));
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onVehicleBreaking(VehicleDamageEvent vde) {
		if(vde.getAttacker() instanceof Player) {
			
			// Seven minecart types share the minecart-breaking flag and the "Minecart" name. Boats
			// use their own flag, and any other vehicle is never cancelled.
			if(vde.getVehicle().getType() == EntityType.MINECART || vde.getVehicle().getType() == EntityType.MINECART_CHEST || vde.getVehicle().getType() == EntityType.MINECART_COMMAND || vde.getVehicle().getType() == EntityType.MINECART_FURNACE || vde.getVehicle().getType() == EntityType.MINECART_HOPPER || vde.getVehicle().getType() == EntityType.MINECART_MOB_SPAWNER || vde.getVehicle().getType() == EntityType.MINECART_TNT) {
				
			Player player = (Player) vde.getAttacker();
			
			if(player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.entitybreakinglist.bypass") && Main.plugin.getConfig().getBoolean("use-entity-breaking-list") && !Main.plugin.getConfig().getBoolean("minecart-breaking")) {
				vde.setCancelled(true);
				if(Main.plugin.getConfig().getBoolean("send-entity-breaking-message")) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("entity-breaking-message").replace("<%entity>", "Minecart")));
				}
			}
			}else if(vde.getVehicle().getType() == EntityType.BOAT) {
				
				Player player = (Player) vde.getAttacker();
				
				if(player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.entitybreakinglist.bypass") && Main.plugin.getConfig().getBoolean("use-entity-breaking-list") && !Main.plugin.getConfig().getBoolean("boat-breaking")) {
					
					vde.setCancelled(true);
					if(Main.plugin.getConfig().getBoolean("send-entity-breaking-message")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("entity-breaking-message").replace("<%entity>", "Boat")));
					}
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onItemFrameBlockBreaking(BlockBreakEvent bbe) { 
		// EventHandler for item frame breaking from blocks they are attached to
		Player player = bbe.getPlayer();
		
		// Looks at entities in a box reaching 2 blocks each way from the block's corner location,
		// then keeps only the frames that hang on this block.
		Collection<Entity> nearbyEntities = bbe.getBlock().getWorld().getNearbyEntities(bbe.getBlock().getLocation(), 2.0, 2.0, 2.0);
		for(Entity entity : nearbyEntities) {
			if(entity instanceof ItemFrame) {
				// A frame's attached face points from its own block to the block behind it. A
				// frame in (5,64,6) with face NORTH is attached to (5,64,5), so breaking (5,64,5)
				// matches.
				if(entity.getLocation().getBlock().getRelative(((ItemFrame) entity).getAttachedFace()).equals(bbe.getBlock())) {
					// The player tests run once per matching frame, so a bypassing player or a
					// disabled list lets the break through whatever frames hang there.
					if(player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.entitybreakinglist.bypass") && Main.plugin.getConfig().getBoolean("use-entity-breaking-list") && !Main.plugin.getConfig().getBoolean("item-frame-breaking")) {
						
						bbe.setCancelled(true);
						if(Main.plugin.getConfig().getBoolean("send-entity-breaking-message")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("entity-breaking-message").replace("<%entity>", "Item Frame")));
						}
						// One refused frame is enough to cancel the break, so later frames are not
						// checked and no second message is sent.
						break;
					}
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onArmorStandShot(EntityDamageByEntityEvent edbee) {
		
		// Armor stands hit by an arrow: the player who shot the arrow is checked
		if(edbee.getDamager().getType() == EntityType.ARROW) {
			Arrow shotArrow = (Arrow) edbee.getDamager();
			// A stand shot by a non-player, or an arrow hitting anything other than a stand, is
			// left alone.
			if(shotArrow.getShooter() instanceof Player && edbee.getEntityType() == EntityType.ARMOR_STAND) {
				Player player = (Player) shotArrow.getShooter();
				if(player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.entitybreakinglist.bypass") && Main.plugin.getConfig().getBoolean("use-entity-breaking-list") && !Main.plugin.getConfig().getBoolean("armor-stand-breaking")) {
					
					edbee.setCancelled(true);
					if(Main.plugin.getConfig().getBoolean("send-entity-breaking-message")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("entity-breaking-message").replace("<%entity>", "Armor Stand")));
					}
				}
			}
		}
	}
}
