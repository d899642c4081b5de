/*
 * Blocks creative-mode players from throwing snowballs when the usage list is enabled and
 * use-snowball is false, unless they hold the usagelist bypass permission.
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

public class SnowballUsage implements Listener {
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onSnowballUsage(ProjectileLaunchEvent ple) {
        if (ple.getEntityType() == EntityType.SNOWBALL && ple.getEntity().getShooter() instanceof Player) {
            Player player = (Player) ple.getEntity().getShooter();

            // Both settings must line up: with use-usage-list off, snowballs are allowed
            // regardless of use-snowball.
            if (player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.usagelist.bypass") && Main.plugin.getConfig().getBoolean("use-usage-list") && !Main.plugin.getConfig().getBoolean("use-snowball")) {
                ple.setCancelled(true);

                // The fixed name "Snow Ball" fills the "<%item>" placeholder of the shared usage
                // message.
                if (Main.plugin.getConfig().getBoolean("send-usage-message")) player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("usage-message").replace("<%item>", "Snow Ball")));
            }
        }
    }
}
