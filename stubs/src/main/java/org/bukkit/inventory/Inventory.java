// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

/** Empty slots hold null. */
public interface Inventory {
    InventoryType getType();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    ItemStack[] getContents();

    /** Fills the slots in order; slots past the array's end are emptied. */
    void setContents(ItemStack[] items);

    void clear();
}
