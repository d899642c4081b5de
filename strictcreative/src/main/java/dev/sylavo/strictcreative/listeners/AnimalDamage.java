/*
 * Cancels damage that creative-mode players do to animals, unless the player holds the bypass
 * permission or "damage-animals-in-creative" is true. Damage is traced to a player either directly
 * or through the shooter of an arrow. Other kinds of damager are left alone.
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class AnimalDamage implements Listener {

	/**
	 * HIGHEST priority runs this handler after lower-priority listeners, so its cancel decision
	 * comes later than theirs.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onAnimalDamage(EntityDamageByEntityEvent edbee) {
		// Only entities of type Animals are checked. Damage to monsters, villagers or players is
		// never touched here.
		if (edbee.getEntity() instanceof Animals) {
			if (edbee.getDamager() instanceof Player) {
				Player animalDamager = (Player) edbee.getDamager();
				// The checks run in a fixed order: creative mode, then the bypass permission, then
				// the config flag. A survival player or a bypass holder never reaches the config.
				if (animalDamager.getGameMode() == GameMode.CREATIVE) {
					if (!animalDamager.hasPermission("strictcreative.damageanimals.bypass")) {
						if (!Main.plugin.getConfig().getBoolean("damage-animals-in-creative")) {
							// The hit is cancelled whether or not the message below is sent,
							// because "send-cant-hurt-animals-message" only controls the notice.
							edbee.setCancelled(true);
							if (Main.plugin.getConfig().getBoolean("send-cant-hurt-animals-message")) {
								animalDamager.sendMessage(ChatColor.translateAlternateColorCodes('&',
										Main.plugin.getConfig().getString("cant-hurt-animals-message")));
							}
						}
					}
				}
			} else if (edbee.getDamager().getType() == EntityType.ARROW) {
				// The EntityType.ARROW test on the line above is what allows this cast to Arrow.
				Arrow shotArrow = (Arrow) edbee.getDamager();
				// Arrows from non-player shooters, such as skeletons or dispensers, fail this test
				// and keep their damage.
				if (shotArrow.getShooter() instanceof Player) {
					Player animalDamager = (Player) shotArrow.getShooter();
					if (animalDamager.getGameMode() == GameMode.CREATIVE) {
						if (!animalDamager.hasPermission("strictcreative.damageanimals.bypass")) {
							if (!Main.plugin.getConfig().getBoolean("damage-animals-in-creative")) {
								edbee.setCancelled(true);
								if (Main.plugin.getConfig().getBoolean("send-cant-hurt-animals-message")) {
									animalDamager.sendMessage(ChatColor.translateAlternateColorCodes('&',
											Main.plugin.getConfig().getString("cant-hurt-animals-message")));
								}
							}
						}
					}
				}
			}
		}
	}
}
