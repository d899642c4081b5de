/*
 * Cancels splash potion launches by creative-mode players when throw-splash-potions-in-creative is
 * false, unless they have the splashpotions bypass permission, and optionally messages them.
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;

public class PotionThrow implements Listener {
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPotionThrow(ProjectileLaunchEvent ple) {
        // Potions launched by non-player sources, such as a dispenser, have a non-Player shooter
        // and are ignored; the shooter check also guards the cast below.
        if (ple.getEntityType() == EntityType.SPLASH_POTION && ple.getEntity().getShooter() instanceof Player) {
            Player player = (Player) ple.getEntity().getShooter();

            if (player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.splashpotions.bypass") && !Main.plugin.getConfig().getBoolean("throw-splash-potions-in-creative")) {
                ple.setCancelled(true);

                if (Main.plugin.getConfig().getBoolean("send-splash-potions-message")) player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("splash-potions-message")));
            }
        }
    }
}
