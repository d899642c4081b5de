/*
 * Checks how the plug-in guards a creative player's inventories, game mode and commands. It covers
 * which containers may open and removes blocked items during inventory clicks. It keeps creative
 * and survival inventories apart and stores them in inventories.yml, where they survive a restart.
 * It sets a configured game mode a few ticks after join and blocks listed commands. The restart
 * test calls startServer again on the same temporary folder, so files written before the restart
 * are read back.
 */
package dev.sylavo.strictcreative;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

import standin.StandInInventory;
import standin.StandInPlayer;

/**
 * Shares the ServerTest helpers. Each test begins with a freshly enabled plug-in and default
 * config.
 */
class PlayerStateTest extends ServerTest {

    /**
     * Opens a 27-slot inventory of the given type and returns true when no listener cancelled the
     * open.
     */
    private boolean opens(StandInPlayer player, InventoryType type) {
        return !cancelled(new InventoryOpenEvent(player, new StandInInventory(type, 27)));
    }

    /**
     * Unlike opens, this returns true when the click was cancelled. A null cursor means nothing is
     * held, and a hotbarButton of -1 marks a click that is not a hotbar swap.
     */
    private boolean click(StandInPlayer player, InventoryAction action, int slot, Material cursor, int hotbarButton) {
        return cancelled(new InventoryClickEvent(player, player.getInventory(), slot, action, cursor == null ? null : new ItemStack(cursor), hotbarButton));
    }

    /**
     * Returns null for an empty slot instead of calling getType on a missing item.
     */
    private static Material typeAt(PlayerInventory inventory, int slot) {
        return inventory.getItem(slot) == null ? null : inventory.getItem(slot).getType();
    }

    @Test
    void containersOpenOnlyWhenTheirOpenSettingIsOn() {
        StandInPlayer player = creative();
        // Ender chests and brewing stands are refused, while the anvil, crafting grid and player
        // inventory open freely.
        assertFalse(opens(player, InventoryType.ENDER_CHEST));
        assertEquals("\u00a7cYou cannot open a \u00a76Ender Chest\u00a7c in creative!", last(player));
        assertFalse(opens(player, InventoryType.BREWING));
        assertTrue(opens(player, InventoryType.ANVIL));
        assertTrue(opens(player, InventoryType.CRAFTING));
        assertTrue(opens(player, InventoryType.PLAYER));
        assertTrue(opens(creative("strictcreative.inventory.bypass"), InventoryType.CHEST));
        config("use-inventory-list", false);
        assertTrue(opens(player, InventoryType.CHEST));
    }

    @Test
    void blockedItemsCannotBeTakenFromTheCreativeInventory() {
        StandInPlayer player = creative();
        PlayerInventory inventory = player.getInventory();
        inventory.setItem(3, new ItemStack(Material.BEDROCK));
        inventory.setItem(10, new ItemStack(Material.STONE));
        assertFalse(click(player, InventoryAction.PICKUP_ALL, 10, null, -1));
        // Picking up the blocked bedrock is cancelled and the bedrock is also taken out of slot 3,
        // not just left in place.
        assertTrue(click(player, InventoryAction.PICKUP_ALL, 3, null, -1));
        assertNull(inventory.getItem(3));
        // Placing a TNT cursor onto slot 10 is cancelled, and the stone already there stays.
        assertTrue(click(player, InventoryAction.PLACE_ALL, 10, Material.TNT, -1));
        assertEquals(Material.STONE, typeAt(inventory, 10));

        inventory.setItem(2, new ItemStack(Material.BEDROCK));
        // In a hotbar swap the blocked item in hotbar slot 2 is removed and the clicked slot 10
        // keeps its stone. When bedrock sits in the clicked slot 11 instead, that slot is cleared.
        assertTrue(click(player, InventoryAction.HOTBAR_SWAP, 10, null, 2));
        assertNull(inventory.getItem(2));
        assertEquals(Material.STONE, typeAt(inventory, 10));
        inventory.setItem(11, new ItemStack(Material.BEDROCK));
        assertTrue(click(player, InventoryAction.HOTBAR_SWAP, 11, null, 2));
        assertNull(inventory.getItem(11));

        // With the blocked-items feature off, the same kind of pickup is no longer cancelled.
        config("blocked-items-enabled", false);
        assertFalse(click(player, InventoryAction.PICKUP_ALL, 2, null, -1));
    }

    @Test
    void creativeAndSurvivalInventoriesStaySeparateAcrossARestart() throws Exception {
        StandInPlayer alex = player("Alex", GameMode.SURVIVAL);
        alex.getInventory().setItem(0, new ItemStack(Material.STONE, 5));
        alex.getInventory().setArmorContents(new ItemStack[] {new ItemStack(Material.DIRT)});
        // Switching to creative empties both the main slots and the armour slots.
        alex.setGameMode(GameMode.CREATIVE);
        assertNull(alex.getInventory().getItem(0));
        assertNull(alex.getInventory().getArmorContents()[0]);

        alex.getInventory().setItem(1, new ItemStack(Material.TNT));
        // Going back to survival restores the 5 stone and the dirt armour, and saves the creative
        // item in slot 1.
        alex.setGameMode(GameMode.SURVIVAL);
        assertEquals(5, alex.getInventory().getItem(0).getAmount());
        assertEquals(Material.DIRT, alex.getInventory().getArmorContents()[0].getType());
        YamlConfiguration file = YamlConfiguration.loadConfiguration(new File(folder, "plugins/StrictCreative/inventories.yml"));
        // The saved creative items are a list under the player's UUID plus ".creativeitems", in
        // slot order, so index 1 holds the TNT.
        assertEquals(Material.TNT, ((ItemStack) ((List<?>) file.get(alex.getUniqueId() + ".creativeitems")).get(1)).getType());

        // The restart keeps the folder, so a player joining the new server as Alex finds the TNT
        // in creative slot 1 and an empty slot 1 in survival.
        startServer();
        StandInPlayer again = server.addPlayer("Alex");
        again.setGameMode(GameMode.CREATIVE);
        assertEquals(Material.TNT, typeAt(again.getInventory(), 1));
        again.setGameMode(GameMode.SURVIVAL);
        assertNull(again.getInventory().getItem(1));

        // With UUID switching off, the saved inventory is keyed by the player's name instead.
        config("use-uuids-for-inventory-switching", false);
        again.setGameMode(GameMode.CREATIVE);
        assertTrue(YamlConfiguration.loadConfiguration(new File(folder, "plugins/StrictCreative/inventories.yml")).contains("Alex.noncreativeitems"));
    }

    @Test
    void survivalAndAdventureShareOneInventoryAndACancelledChangeSwapsNothing() {
        StandInPlayer alex = player("Alex", GameMode.SURVIVAL);
        alex.getInventory().setItem(0, new ItemStack(Material.STONE));
        alex.setGameMode(GameMode.CREATIVE);
        alex.setGameMode(GameMode.SURVIVAL);
        alex.getInventory().setItem(1, new ItemStack(Material.DIRT));
        // Survival and adventure share one inventory, so the dirt set in survival is still there
        // in adventure.
        alex.setGameMode(GameMode.ADVENTURE);
        assertEquals(Material.DIRT, typeAt(alex.getInventory(), 1));

        // Protection cancels every event at LOW priority, including this game mode change. The
        // mode stays adventure and no inventory is swapped.
        server.registerEvents(new Protection(), plugin);
        alex.setGameMode(GameMode.CREATIVE);
        assertEquals(GameMode.ADVENTURE, alex.getGameMode());
        assertEquals(Material.DIRT, typeAt(alex.getInventory(), 1));
    }

    @Test
    void theGameModeOnJoinIsSetThreeTicksLater() {
        config("gamemode-on-join-enabled", true);
        config("gamemode-on-join", "Creative");
        StandInPlayer player = player("Joiner", GameMode.SURVIVAL);
        // After two ticks the join mode is not applied yet, and the third tick applies it.
        server.tick(2);
        assertEquals(GameMode.SURVIVAL, player.getGameMode());
        server.tick(1);
        assertEquals(GameMode.CREATIVE, player.getGameMode());

        // An unrecognised mode name ends up as survival. The first player keeps creative because
        // the join mode is set only once, three ticks after each join, and the bypass permission
        // leaves its holder's mode alone.
        config("gamemode-on-join", "hardcore");
        StandInPlayer other = player("Other", GameMode.CREATIVE);
        player("Bypassing", GameMode.CREATIVE, "strictcreative.gamemodeonjoin.bypass");
        server.tick(3);
        assertEquals(GameMode.SURVIVAL, other.getGameMode());
        assertEquals(GameMode.CREATIVE, player.getGameMode());
        assertEquals(GameMode.CREATIVE, server.getPlayer("Bypassing").getGameMode());
    }

    @Test
    void listedCommandsAreBlockedInCreative() {
        StandInPlayer player = creative();
        assertTrue(cancelled(new PlayerCommandPreprocessEvent(player, "/give Steve stone")));
        assertEquals("\u00a7cYou cannot use \u00a76/give\u00a7c in creative!", last(player));
        // Matching ignores case and a "minecraft:" prefix but needs the whole command word, so
        // "/giveaway" passes. The refusal quotes the command in lower case.
        assertTrue(cancelled(new PlayerCommandPreprocessEvent(player, "/ENCHANT")));
        assertTrue(cancelled(new PlayerCommandPreprocessEvent(player, "/Give Steve stone")));
        assertTrue(cancelled(new PlayerCommandPreprocessEvent(player, "/minecraft:give Steve stone")));
        assertFalse(cancelled(new PlayerCommandPreprocessEvent(player, "/giveaway")));
        assertFalse(cancelled(new PlayerCommandPreprocessEvent(creative("strictcreative.commandlist.bypass"), "/give")));
        assertFalse(cancelled(new PlayerCommandPreprocessEvent(player("Survivor", GameMode.SURVIVAL), "/give")));
    }
}
