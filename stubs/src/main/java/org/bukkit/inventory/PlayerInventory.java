// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    ItemStack[] getArmorContents();

    /** null empties every armor slot. */
    void setArmorContents(ItemStack[] items);

    /** An item of AIR when the hand is empty. */
    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);
}
