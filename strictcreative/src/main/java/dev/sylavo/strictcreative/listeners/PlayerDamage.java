/*
 * Cancels player-versus-player damage dealt by creative-mode players, whether by a direct hit or
 * by an arrow they shot. No config setting allows this damage; only the damageplayers bypass
 * permission lets it through, and the config controls just whether the refusal message is sent.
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

public class PlayerDamage implements Listener {
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerDamage(EntityDamageByEntityEvent edbee) {

        // The victim's game mode is not examined; only the attacker's or shooter's game mode
        // decides.
        if (edbee.getEntity() instanceof Player) {
            if (edbee.getDamager() instanceof Player) {

                Player playerDamager = (Player) edbee.getDamager();

                if (playerDamager.getGameMode() == GameMode.CREATIVE && !playerDamager.hasPermission("strictcreative.damageplayers.bypass")) {
                    edbee.setCancelled(true);

                    if (Main.plugin.getConfig().getBoolean("send-cant-hurt-players-message")) playerDamager.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("cant-hurt-players-message")));
                }
            } else if (edbee.getDamager().getType() == EntityType.ARROW) {
                // Arrows from non-player shooters, such as skeletons, fail the instanceof check
                // below and are not cancelled.
                Arrow shotArrow = (Arrow) edbee.getDamager();

                if (shotArrow.getShooter() instanceof Player) {
                    Player arrowShooter = (Player) shotArrow.getShooter();

                    if (arrowShooter.getGameMode() == GameMode.CREATIVE && !arrowShooter.hasPermission("strictcreative.damageplayers.bypass")) {
                        edbee.setCancelled(true);

                        if (Main.plugin.getConfig().getBoolean("send-cant-hurt-players-message")) arrowShooter.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("cant-hurt-players-message")));
                    }
                }
            }
        }
    }
}
