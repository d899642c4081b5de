package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;

/**
 * Stops creative-mode players from opening container and station inventories that the config does
 * not allow. Players with the inventory bypass permission are exempt.
 */
public class InventoryOpen implements Listener {
    /**
     * HIGHEST runs after the lower priorities, so this cancel is decided late and overrides their
     * outcome.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onInventoryOpen(InventoryOpenEvent inventoryOpenEvent) {
        Player player = (Player) inventoryOpenEvent.getPlayer();

        // The whole check is skipped when use-inventory-list is false. The game mode and
        // permission tests come first, so the config is only read for restricted players.
        if (player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.inventory.bypass") && Main.plugin.getConfig().getBoolean("use-inventory-list")) {
            String inv = "";
            String inventory = "";

            // inv builds the config key; for example, BREWING gives "open-brewing-stand".
            // inventory is the display name put into the message.
            switch (inventoryOpenEvent.getInventory().getType()) {
                case CHEST:
                    inv = "chest";
                    inventory = "Chest";
                    break;
                case DISPENSER:
                    inv = "dispenser";
                    inventory = "Dispenser";
                    break;
                case DROPPER:
                    inv = "dropper";
                    inventory = "Dropper";
                    break;
                case FURNACE:
                    inv = "furnace";
                    inventory = "Furnace";
                    break;
                case WORKBENCH:
                // CRAFTING shares the crafting-table key, so one setting governs both.
                case CRAFTING:
                    inv = "crafting-table";
                    inventory = "Crafting Table";
                    break;
                case ENCHANTING:
                    inv = "enchantment-table";
                    inventory = "Enchantment Table";
                    break;
                case BREWING:
                    inv = "brewing-stand";
                    inventory = "Brewing Stand";
                    break;
                case ENDER_CHEST:
                    inv = "ender-chest";
                    inventory = "Ender Chest";
                    break;
                case ANVIL:
                    inv = "anvil";
                    inventory = "Anvil";
                    break;
                case BEACON:
                    inv = "beacon";
                    inventory = "Beacon";
                    break;
                case HOPPER:
                    inv = "hopper";
                    inventory = "Hopper";
                    break;
                default:
                    // A type without an open- setting, such as a villager trade, is not restricted.
                    return;
            }

            // A key that reads false cancels the open.
            if (!Main.plugin.getConfig().getBoolean("open-" + inv)) {
                inventoryOpenEvent.setCancelled(true);

                // <%inventory> in the message is replaced with the display name, for example
                // "Ender Chest".
                if (Main.plugin.getConfig().getBoolean("send-inventory-message")) player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("inventory-message").replace("<%inventory>", inventory)));
            }
        }
    }
}
