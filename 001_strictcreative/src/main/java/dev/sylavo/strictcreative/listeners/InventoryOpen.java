/*
 * Blocks creative-mode players from opening container and workstation inventories that the config
 * disallows. The handler maps the opened inventory's type to a config key suffix and a display
 * name, then reads "open-" plus that suffix. When that setting is false, the open is cancelled
 * and, if enabled, a colored message naming the inventory is sent. The check is skipped for
 * players with the inventory bypass permission, and also when "use-inventory-list" is off.
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;

public class InventoryOpen implements Listener {
    /**
     * HIGHEST priority makes this run after the lower-priority handlers, so a cancel set here is
     * not reverted by them.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onInventoryOpen(InventoryOpenEvent inventoryOpenEvent) {
        Player player = (Player) inventoryOpenEvent.getPlayer();

        // Game mode is tested first, so the permission lookup and config read happen only for
        // creative players; all three conditions must hold before the inventory type is examined.
        if (player.getGameMode() == GameMode.CREATIVE && !player.hasPermission("strictcreative.inventory.bypass") && Main.plugin.getConfig().getBoolean("use-inventory-list")) {
            String configBoolean = "";
            String inventoryName = "";

            // configBoolean builds the config key; for example, BREWING gives
            // "open-brewing-stand".
            // inventoryName is the display name put into the message.
            switch (inventoryOpenEvent.getInventory().getType()) {
                case CHEST:
                    configBoolean = "chest";
                    inventoryName = "Chest";
                    break;
                case DISPENSER:
                    configBoolean = "dispenser";
                    inventoryName = "Dispenser";
                    break;
                case DROPPER:
                    configBoolean = "dropper";
                    inventoryName = "Dropper";
                    break;
                case FURNACE:
                    configBoolean = "furnace";
                    inventoryName = "Furnace";
                    break;
                case WORKBENCH:
                // CRAFTING shares the crafting-table setting with WORKBENCH, so one config value
                // governs both inventory types.
                case CRAFTING:
                    configBoolean = "crafting-table";
                    inventoryName = "Crafting Table";
                    break;
                case ENCHANTING:
                    configBoolean = "enchantment-table";
                    inventoryName = "Enchantment Table";
                    break;
                case BREWING:
                    configBoolean = "brewing-stand";
                    inventoryName = "Brewing Stand";
                    break;
                case ENDER_CHEST:
                    configBoolean = "ender-chest";
                    inventoryName = "Ender Chest";
                    break;
                case ANVIL:
                    configBoolean = "anvil";
                    inventoryName = "Anvil";
                    break;
                case BEACON:
                    configBoolean = "beacon";
                    inventoryName = "Beacon";
                    break;
                case HOPPER:
                    configBoolean = "hopper";
                    inventoryName = "Hopper";
                    break;
                default:
                    // A type without an open- setting, such as a villager trade, is not restricted.
                    return;
            }

            // Settings are read from the config on every event rather than cached; for example,
            // opening a hopper reads "open-hopper", and false cancels the open while true lets it
            // through with no message.
            if (!Main.plugin.getConfig().getBoolean("open-" + configBoolean)) {
                inventoryOpenEvent.setCancelled(true);

                // The template's "<%inventory>" placeholder receives the display name, for example
                // "Anvil", and & color codes are converted before sending.
                if (Main.plugin.getConfig().getBoolean("send-inventory-message")) player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("inventory-message").replace("<%inventory>", inventoryName)));
            }
        }
    }
}
