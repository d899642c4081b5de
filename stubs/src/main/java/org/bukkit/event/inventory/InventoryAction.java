// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.event.inventory;

public enum InventoryAction {
    PICKUP_ALL, PLACE_ALL, HOTBAR_SWAP
}
