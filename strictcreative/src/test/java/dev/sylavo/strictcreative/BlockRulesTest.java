/*
 * Exercises the block rules by firing Bukkit events and checking whether they end cancelled, which
 * message the player got last, and what the creative-placed-blocks file holds. Settings are
 * switched with config partway through a test, so each assertion depends on the switches made
 * above it.
 */
package dev.sylavo.strictcreative;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;
import standin.StandInWorld;

class BlockRulesTest extends ServerTest {

    /**
     * Sets the block at (x, 64, 0) in server.world to the given type and returns it; calling again
     * with the same x reuses that spot with a new type.
     */
    private Block block(int x, Material type) {
        Block block = server.world.getBlockAt(x, 64, 0);
        block.setType(type);
        return block;
    }

    /**
     * Reads the file from disk on every call, so assertions only see records the plugin has saved.
     * Keys take the form world,x,y,z, such as world,1,64,0.
     */
    private YamlConfiguration placedBlocksFile() {
        return YamlConfiguration.loadConfiguration(new File(folder, "plugins/StrictCreative/creative-placed-blocks.yml"));
    }

    /**
     * Right-clicks the block at (0, 64, 0), given the type first, with no item in the event.
     */
    private boolean rightClick(StandInPlayer player, Material type) {
        return cancelled(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, block(0, type)));
    }

    @Test
    void placingFollowsTheSettingAndTheNumericList() {
        // By default BEDROCK is refused with a message naming it, STONE is allowed, and the
        // placelist bypass lets TNT through.
        StandInPlayer player = creative();
        assertTrue(cancelled(new BlockPlaceEvent(block(1, Material.BEDROCK), player)));
        assertEquals("\u00a7cYou cannot place \u00a76BEDROCK\u00a7c in creative!", last(player));
        assertFalse(cancelled(new BlockPlaceEvent(block(1, Material.STONE), player)));
        assertFalse(cancelled(new BlockPlaceEvent(block(1, Material.TNT), creative("strictcreative.placelist.bypass"))));

        // Once place-blocks-in-creative is false, every creative place is refused with a general
        // message; the placelist bypass no longer helps, only the place bypass does, and survival
        // players are untouched.
        config("place-blocks-in-creative", false);
        assertTrue(cancelled(new BlockPlaceEvent(block(1, Material.STONE), player)));
        assertEquals("\u00a7cYou cannot place blocks in creative!", last(player));
        assertTrue(cancelled(new BlockPlaceEvent(block(1, Material.STONE), creative("strictcreative.placelist.bypass"))));
        assertFalse(cancelled(new BlockPlaceEvent(block(1, Material.STONE), creative("strictcreative.place.bypass"))));
        assertFalse(cancelled(new BlockPlaceEvent(block(1, Material.STONE), player("Survivor", GameMode.SURVIVAL))));
    }

    @Test
    void breakingFollowsTheSettingAndTheNumericList() {
        // BEDROCK is refused and TNT allowed by default; with use-block-break-list off BEDROCK
        // breaks, and with break-blocks-in-creative off STONE is refused too.
        StandInPlayer player = creative();
        assertTrue(cancelled(new BlockBreakEvent(block(1, Material.BEDROCK), player)));
        assertEquals("\u00a7cYou cannot break \u00a76BEDROCK\u00a7c in creative!", last(player));
        assertFalse(cancelled(new BlockBreakEvent(block(1, Material.TNT), player)));
        config("use-block-break-list", false);
        assertFalse(cancelled(new BlockBreakEvent(block(1, Material.BEDROCK), player)));

        config("break-blocks-in-creative", false);
        assertTrue(cancelled(new BlockBreakEvent(block(1, Material.STONE), player)));
        assertFalse(cancelled(new BlockBreakEvent(block(1, Material.STONE), creative("strictcreative.break.bypass"))));
    }

    @Test
    void blocksPlacedInCreativeDropNothingAndTheirRecordsFollowPistons() {
        StandInPlayer builder = creative();
        StandInPlayer survivor = player("Survivor", GameMode.SURVIVAL);
        server.callEvent(new BlockPlaceEvent(block(1, Material.STONE), builder));
        assertTrue(placedBlocksFile().contains("world,1,64,0"));

        // A survival break of a recorded block ends cancelled yet leaves AIR, so the block goes
        // without a normal break; the record is dropped, and a second break there is no longer
        // cancelled.
        BlockBreakEvent broken = new BlockBreakEvent(block(1, Material.STONE), survivor);
        assertTrue(cancelled(broken));
        assertEquals(Material.AIR, broken.getBlock().getType());
        assertEquals("\u00a7cThis block was placed in creative, so it drops nothing.", last(survivor));
        assertFalse(placedBlocksFile().contains("world,1,64,0"));
        assertFalse(cancelled(new BlockBreakEvent(block(1, Material.STONE), survivor)));

        server.callEvent(new BlockPlaceEvent(block(5, Material.DIRT), builder));
        // Pushing east moves the record from x 5 to x 6. A PISTON_BASE retract leaves it at 6; a
        // PISTON_STICKY_BASE retracting west brings it back to 5.
        server.callEvent(new BlockPistonExtendEvent(block(4, Material.PISTON_BASE), Arrays.asList(block(5, Material.DIRT)), BlockFace.EAST));
        assertTrue(placedBlocksFile().contains("world,6,64,0") && !placedBlocksFile().contains("world,5,64,0"));
        server.callEvent(new BlockPistonRetractEvent(block(4, Material.PISTON_BASE), Arrays.asList(block(6, Material.DIRT)), BlockFace.WEST));
        assertTrue(placedBlocksFile().contains("world,6,64,0"));
        server.callEvent(new BlockPistonRetractEvent(block(4, Material.PISTON_STICKY_BASE), Arrays.asList(block(6, Material.DIRT)), BlockFace.WEST));
        assertTrue(placedBlocksFile().contains("world,5,64,0") && !placedBlocksFile().contains("world,6,64,0"));

        // A creative player's break is not cancelled but still removes the record, and with
        // item-drops-from-blocks true a creative place records nothing.
        assertFalse(cancelled(new BlockBreakEvent(block(5, Material.DIRT), builder)));
        assertFalse(placedBlocksFile().contains("world,5,64,0"));

        config("item-drops-from-blocks", true);
        server.callEvent(new BlockPlaceEvent(block(7, Material.STONE), builder));
        assertFalse(placedBlocksFile().contains("world,7,64,0"));
    }

    @Test
    void recordsKeepToTheirWorldAndToEventsNoOtherPlugInCancelled() {
        StandInPlayer builder = creative();
        StandInPlayer survivor = player("Survivor", GameMode.SURVIVAL);
        // The record names its world, so the same coordinates in world_nether break normally and
        // the plugin does not clear the stone.
        server.callEvent(new BlockPlaceEvent(block(1, Material.STONE), builder));
        Block elsewhere = new StandInWorld("world_nether").getBlockAt(1, 64, 0);
        elsewhere.setType(Material.STONE);
        assertFalse(cancelled(new BlockBreakEvent(elsewhere, survivor)));
        assertEquals(Material.STONE, elsewhere.getType());

        // With Protection registered, the place at x 2 leaves no record and the break at x 1
        // leaves both the stone and its record.
        server.registerEvents(new Protection(), plugin);
        server.callEvent(new BlockPlaceEvent(block(2, Material.STONE), builder));
        assertFalse(placedBlocksFile().contains("world,2,64,0"));
        BlockBreakEvent protectedBreak = new BlockBreakEvent(block(1, Material.STONE), survivor);
        server.callEvent(protectedBreak);
        assertEquals(Material.STONE, protectedBreak.getBlock().getType());
        assertTrue(placedBlocksFile().contains("world,1,64,0"));
    }

    @Test
    void pistonsMovingRecordedBlocksInARowKeepEveryRecord() {
        StandInPlayer builder = creative();
        server.callEvent(new BlockPlaceEvent(block(5, Material.DIRT), builder));
        server.callEvent(new BlockPlaceEvent(block(6, Material.DIRT), builder));
        // Records at x 5 and 6 pushed east must become 6 and 7, though x 6 is both the first
        // block's new spot and the second block's old one.
        server.callEvent(new BlockPistonExtendEvent(block(4, Material.PISTON_BASE), Arrays.asList(block(5, Material.DIRT), block(6, Material.DIRT)), BlockFace.EAST));
        YamlConfiguration pushed = placedBlocksFile();
        assertTrue(pushed.contains("world,6,64,0") && pushed.contains("world,7,64,0") && !pushed.contains("world,5,64,0"));

        // A sticky piston at x 9 pulling blocks at 6 and 7 east gives records at 7 and 8; the face
        // passed in is the way the blocks move.
        server.callEvent(new BlockPistonRetractEvent(block(9, Material.PISTON_STICKY_BASE), Arrays.asList(block(6, Material.DIRT), block(7, Material.DIRT)), BlockFace.EAST));
        YamlConfiguration pulled = placedBlocksFile();
        assertTrue(pulled.contains("world,7,64,0") && pulled.contains("world,8,64,0") && !pulled.contains("world,6,64,0"));
    }

    @Test
    void rightClickingListedBlocksFollowsTheInteractionList() {
        // JUKEBOX, CAULDRON and STONE_BUTTON are refused by default while LEVER is allowed.
        StandInPlayer player = creative();
        assertTrue(rightClick(player, Material.JUKEBOX));
        assertEquals("\u00a7cYou cannot use a \u00a76Jukebox\u00a7c in creative!", last(player));
        assertTrue(rightClick(player, Material.CAULDRON));
        assertTrue(rightClick(player, Material.STONE_BUTTON));
        assertFalse(rightClick(player, Material.LEVER));
        // Pressure plates are trodden on with a PHYSICAL action, not a right click. STONE, and
        // left clicks on listed blocks, are not cancelled.
        config("pressure-plate-interaction", false);
        assertTrue(cancelled(new PlayerInteractEvent(player, Action.PHYSICAL, null, block(0, Material.STONE_PLATE))));
        assertFalse(rightClick(player, Material.STONE));
        assertFalse(cancelled(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, null, block(0, Material.JUKEBOX))));

        // Doors and fence gates are refused only after their keys are set false; the
        // interactionlist bypass lifts the refusal.
        config("door-interaction", false);
        config("fence-gate-interaction", false);
        assertTrue(rightClick(player, Material.IRON_DOOR));
        assertTrue(rightClick(player, Material.BIRCH_FENCE_GATE));
        assertFalse(rightClick(creative("strictcreative.interactionlist.bypass"), Material.JUKEBOX));

        config("use-interaction-list", false);
        assertFalse(rightClick(player, Material.NOTE_BLOCK));
        assertFalse(rightClick(player, Material.WOOD_BUTTON));
    }
}
