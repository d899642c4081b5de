/*
 * Cancels thrown experience bottles from creative-mode players when throw-xp-bottles-in-creative
 * is false, unless they have the xpbottles bypass permission, and optionally sends them the
 * configured message.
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

public class XPBottleThrow implements Listener {
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onXPBottleThrow(ProjectileLaunchEvent ple) {
        // The shooter test rules out bottles launched by non-player sources before the cast.
        if (ple.getEntityType() == EntityType.THROWN_EXP_BOTTLE && ple.getEntity().getShooter() instanceof Player) {
            Player player = (Player) ple.getEntity().getShooter();

            // Game mode is checked before the permission and config lookups, so survival players
            // skip both.
            if (player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.xpbottles.bypass") && !Main.plugin.getConfig().getBoolean("throw-xp-bottles-in-creative")) {
                ple.setCancelled(true);

                if (Main.plugin.getConfig().getBoolean("send-xp-bottles-message")) player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("xp-bottles-message")));
            }
        }
    }
}
