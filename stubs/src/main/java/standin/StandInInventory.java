// Stand-in for a Minecraft server running the Bukkit API (no real one can be had here).
package standin;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A container or a player's inventory: slots, four armor slots and the held slot 0. */
public class StandInInventory implements PlayerInventory {
    private final InventoryType type;
    private final ItemStack[] contents;
    private final ItemStack[] armor = new ItemStack[4];

    public StandInInventory(InventoryType type, int size) {
        this.type = type;
        this.contents = new ItemStack[size];
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public ItemStack getItem(int index) {
        return contents[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    @Override
    public ItemStack[] getContents() {
        return contents.clone();
    }

    @Override
    public void setContents(ItemStack[] items) {
        fill(contents, items);
    }

    @Override
    public void clear() {
        Arrays.fill(contents, null);
    }

    @Override
    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    @Override
    public void setArmorContents(ItemStack[] items) {
        fill(armor, items == null ? new ItemStack[0] : items);
    }

    @Override
    public ItemStack getItemInHand() {
        // The held item is always slot 0 in this stub, while a real player holds whichever of the
        // nine hotbar slots is selected.
        return contents[0] == null ? new ItemStack(Material.AIR) : contents[0];
    }

    @Override
    public void setItemInHand(ItemStack item) {
        contents[0] = item;
    }

    private static void fill(ItemStack[] slots, ItemStack[] items) {
        for (int i = 0; i < slots.length; i++)
            slots[i] = i < items.length ? items[i] : null;
    }
}
