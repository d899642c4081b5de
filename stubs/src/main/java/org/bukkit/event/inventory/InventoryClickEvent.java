// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A click on one slot of an inventory; hotbarButton is the number key pressed for a HOTBAR_SWAP, else -1. */
public class InventoryClickEvent extends Event {
    private final HumanEntity whoClicked;
    private final Inventory clicked;
    private final int slot;
    private final InventoryAction action;
    private final ItemStack cursor;
    private final int hotbarButton;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory clicked, int slot, InventoryAction action, ItemStack cursor, int hotbarButton) {
        this.whoClicked = whoClicked;
        this.clicked = clicked;
        this.slot = slot;
        this.action = action;
        this.cursor = cursor == null ? new ItemStack(Material.AIR) : cursor;
        this.hotbarButton = hotbarButton;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public InventoryAction getAction() {
        return action;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public ItemStack getCurrentItem() {
        return clicked.getItem(slot);
    }

    public void setCurrentItem(ItemStack item) {
        clicked.setItem(slot, item);
    }

    public int getHotbarButton() {
        return hotbarButton;
    }
}
