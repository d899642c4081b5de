/*
 * Checks the entity lists for creative players: using item frames, armor stands, minecarts and
 * boats, placing them from the hand, and breaking them by hand, arrow, vehicle damage or by
 * removing the block a frame hangs on. Survival players and holders of each list's bypass are let
 * through.
 */
package dev.sylavo.strictcreative;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Hanging;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.VehicleDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInEntity;
import standin.StandInPlayer;

class EntityRulesTest extends ServerTest {

    /**
     * Puts the item in the player's hand and right-clicks the block at (0, 63, 0) with it; true
     * means the place went ahead.
     */
    private boolean places(StandInPlayer player, Material item) {
        player.getInventory().setItemInHand(new ItemStack(item));
        return !cancelled(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new ItemStack(item), server.world.getBlockAt(0, 63, 0)));
    }

    @Test
    void usingItemFramesAndArmorStandsFollowsTheEntityInteractionList() {
        // By default item frames and armor stands are refused and a hopper minecart is allowed.
        // Armor stands go through PlayerInteractAtEntityEvent, and frames are also guarded against
        // arrows and melee.
        StandInPlayer player = creative();
        assertTrue(cancelled(new PlayerInteractEntityEvent(player, spawn(EntityType.ITEM_FRAME))));
        assertEquals("\u00a7cYou cannot use a \u00a76Item Frame\u00a7c in creative!", last(player));
        assertTrue(cancelled(new PlayerInteractAtEntityEvent(player, spawn(EntityType.ARMOR_STAND))));
        assertTrue(cancelled(new EntityDamageByEntityEvent(shot(EntityType.ARROW, player), spawn(EntityType.ITEM_FRAME))));
        assertTrue(cancelled(new EntityDamageByEntityEvent(player, spawn(EntityType.ITEM_FRAME))));
        assertFalse(cancelled(new PlayerInteractEntityEvent(player, spawn(EntityType.MINECART_HOPPER))));
        config("boat-interaction", false);
        assertTrue(cancelled(new PlayerInteractEntityEvent(player, spawn(EntityType.BOAT))));
        assertFalse(cancelled(new PlayerInteractEntityEvent(creative("strictcreative.entityinteractionlist.bypass"), spawn(EntityType.BOAT))));
        config("use-entity-interaction-list", false);
        assertFalse(cancelled(new PlayerInteractEntityEvent(player, spawn(EntityType.ITEM_FRAME))));
    }

    @Test
    void placingEntitiesFollowsTheEntityPlacementList() {
        StandInPlayer player = creative();
        // Boats are refused even when right-clicking air, where the event carries no block. By
        // default hopper minecarts are refused and item frames allowed; STONE is not checked.
        assertFalse(places(player, Material.BOAT));
        assertEquals("\u00a7cYou cannot place a \u00a76Boat\u00a7c in creative!", last(player));
        assertTrue(cancelled(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, new ItemStack(Material.BOAT), null)));
        assertFalse(places(player, Material.HOPPER_MINECART));
        assertTrue(places(player, Material.ITEM_FRAME));
        config("armor-stand-placement", false);
        assertFalse(places(player, Material.ARMOR_STAND));
        assertTrue(places(player, Material.STONE));
        assertTrue(places(creative("strictcreative.entityplacementlist.bypass"), Material.MINECART));
        config("use-entity-placement-list", false);
        assertTrue(places(player, Material.BOAT));
    }

    @Test
    void breakingEntitiesFollowsTheEntityBreakingList() {
        StandInPlayer player = creative();
        // One frame serves every check below. Breaking it and hitting an armor stand by hand or
        // arrow are refused, while a TNT minecart takes vehicle damage by default.
        StandInEntity frame = spawn(EntityType.ITEM_FRAME);
        assertTrue(cancelled(new HangingBreakByEntityEvent((Hanging) frame, player)));
        assertEquals("\u00a7cYou cannot break a \u00a76Item Frame\u00a7c in creative!", last(player));
        assertTrue(cancelled(new EntityDamageByEntityEvent(player, spawn(EntityType.ARMOR_STAND))));
        assertTrue(cancelled(new EntityDamageByEntityEvent(shot(EntityType.ARROW, player), spawn(EntityType.ARMOR_STAND))));
        assertFalse(cancelled(new VehicleDamageEvent((Vehicle) spawn(EntityType.MINECART_TNT), player)));

        // The frame at (2, 64, 2) hangs on the block north of it.
        assertTrue(cancelled(new BlockBreakEvent(frame.getLocation().getBlock().getRelative(BlockFace.NORTH), player)));
        // The block south of the frame is not its support, so breaking it is allowed.
        assertFalse(cancelled(new BlockBreakEvent(frame.getLocation().getBlock().getRelative(BlockFace.SOUTH), player)));

        // Boat breaking is refused only once boat-breaking is false; the entitybreakinglist bypass
        // and survival players are let through.
        config("boat-breaking", false);
        assertTrue(cancelled(new VehicleDamageEvent((Vehicle) spawn(EntityType.BOAT), player)));
        assertFalse(cancelled(new VehicleDamageEvent((Vehicle) spawn(EntityType.BOAT), creative("strictcreative.entitybreakinglist.bypass"))));
        assertFalse(cancelled(new HangingBreakByEntityEvent((Hanging) frame, player("Survivor", GameMode.SURVIVAL))));
    }
}
