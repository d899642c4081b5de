/*
 * Stops creative-mode players from damaging hostile mobs, by a direct hit or by an arrow they
 * shot, unless they hold the bypass permission or the config allows it. Hostile means any Monster
 * plus slimes, ghasts and magma cubes. Both branches use the same permission and config test,
 * cancel the damage event and can send the configured message.
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class HostileMobDamage implements Listener {
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onHostileMobDamage(EntityDamageByEntityEvent edbee) {
		
		// Slime, ghast and magma cube are matched by entity type as well as the Monster instance
		// check.
		if (edbee.getEntity() instanceof Monster || edbee.getEntityType() == EntityType.SLIME || edbee.getEntityType() == EntityType.GHAST || edbee.getEntityType() == EntityType.MAGMA_CUBE) {
			
			if (edbee.getDamager() instanceof Player) {
				
				Player player = (Player) edbee.getDamager();
				
				if (player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.damagehostilemobs.bypass") && Main.plugin.getConfig().getBoolean("damage-hostile-mobs-in-creative") == false) {
					
					edbee.setCancelled(true);
					
					if (Main.plugin.getConfig().getBoolean("send-cant-hurt-hostile-mobs-message") == true) {
						
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("cant-hurt-hostile-mobs-message")));
					
					}
				
				}
			
			} else {
				
				// Only arrows are traced back to their shooter; any other damager that is not a
				// player leaves the event unchanged.
				if (edbee.getDamager().getType() == EntityType.ARROW) {
					
					Arrow shotArrow = (Arrow) edbee.getDamager();
					
					// Arrows whose shooter is not a player, such as those from dispensers or
					// skeletons, are never cancelled.
					if (shotArrow.getShooter() instanceof Player) {
						
						Player player = (Player) shotArrow.getShooter();
						
						// This condition repeats the direct-hit check, so a change to one must be
						// made to both.
						if (player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.damagehostilemobs.bypass") && Main.plugin.getConfig().getBoolean("damage-hostile-mobs-in-creative") == false) {
							
							edbee.setCancelled(true);
							
							if (Main.plugin.getConfig().getBoolean("send-cant-hurt-hostile-mobs-message") == true) {
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("cant-hurt-hostile-mobs-message")));
							
							}
						
						}
					
					}
				
				}
		
			}
	
		}
	
	}

}
