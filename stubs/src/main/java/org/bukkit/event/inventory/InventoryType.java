// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, DISPENSER, DROPPER, FURNACE, WORKBENCH, CRAFTING, ENCHANTING, BREWING, PLAYER, ENDER_CHEST, ANVIL, BEACON,
    HOPPER
}
