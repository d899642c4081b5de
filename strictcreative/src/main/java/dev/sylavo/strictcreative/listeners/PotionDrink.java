/*
 * Prevents creative-mode players from drinking potions when drink-potions-in-creative is false,
 * unless they hold the drinkpotions bypass permission; the consume event is cancelled and an
 * optional colored message is sent.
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
import org.bukkit.event.player.PlayerItemConsumeEvent;

public class PotionDrink implements Listener {
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPotionDrink(PlayerItemConsumeEvent pice) {
        // Only items of type POTION are considered; other consumables such as food pass through.
        if (pice.getItem().getType() == Material.POTION) {
            Player player = pice.getPlayer();

            if (player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.drinkpotions.bypass") && !Main.plugin.getConfig().getBoolean("drink-potions-in-creative")) {
                pice.setCancelled(true);

                if (Main.plugin.getConfig().getBoolean("send-drink-potions-message")) player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("drink-potions-message")));
            }
        }
    }
}
