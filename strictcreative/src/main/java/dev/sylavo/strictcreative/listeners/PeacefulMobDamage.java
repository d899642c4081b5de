/*
 * Stops creative-mode players from hurting bats, villagers and squid unless the config allows it.
 * Damage is traced to a player either directly or through an arrow's shooter. Both paths apply the
 * same game-mode, bypass-permission and damage-peaceful-mobs-in-creative checks, cancel the event,
 * and optionally send the same configured message.
 */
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

public class PeacefulMobDamage implements Listener {
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPeacefulMobDamage(EntityDamageByEntityEvent edbee) {
        // Only these three entity types are protected; damage to any other entity passes through
        // untouched.
        if (edbee.getEntityType() == EntityType.BAT || edbee.getEntityType() == EntityType.VILLAGER || edbee.getEntityType() == EntityType.SQUID) {

            if (edbee.getDamager() instanceof Player) {

                Player peacefulMobDamager = (Player) edbee.getDamager();

                if (peacefulMobDamager.getGameMode() == GameMode.CREATIVE && !peacefulMobDamager.hasPermission("strictcreative.damagepeacefulmobs.bypass") && !Main.plugin.getConfig().getBoolean("damage-peaceful-mobs-in-creative")) {
                    edbee.setCancelled(true);

                    if (Main.plugin.getConfig().getBoolean("send-cant-hurt-peaceful-mobs-message")) peacefulMobDamager.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("cant-hurt-peaceful-mobs-message")));
                }
            } else if (edbee.getDamager().getType() == EntityType.ARROW) {
                // Reached only when the damager is not a player; arrows are followed back to their
                // shooter, while other projectiles and damage sources are not checked here.
                Arrow shotArrow = (Arrow) edbee.getDamager();

                if (shotArrow.getShooter() instanceof Player) {
                    Player arrowShooter = (Player) shotArrow.getShooter();

                    // Same conditions as the direct-hit branch, so shooting a villager from
                    // creative is blocked just as a melee hit is.
                    if (arrowShooter.getGameMode() == GameMode.CREATIVE && !arrowShooter.hasPermission("strictcreative.damagepeacefulmobs.bypass") && !Main.plugin.getConfig().getBoolean("damage-peaceful-mobs-in-creative")) {
                        edbee.setCancelled(true);

                        if (Main.plugin.getConfig().getBoolean("send-cant-hurt-peaceful-mobs-message")) arrowShooter.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("cant-hurt-peaceful-mobs-message")));
                    }
                }
            }
        }
    }
}
