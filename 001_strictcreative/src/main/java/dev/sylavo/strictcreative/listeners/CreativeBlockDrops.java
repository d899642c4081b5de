/*
 * Keeps a saved record of block positions placed by creative players, so that such a block broken
 * outside creative vanishes without drops. Placing adds a key, piston pushes and sticky pulls move
 * keys along with their blocks, and any break of a tracked block clears its key. Each change is
 * saved at once through Main.plugin.saveCreativePlacedBlocks. Positions are only recorded while
 * item-drops-from-blocks is false, and the break handler reads that setting again to choose
 * between a silent removal and a normal break.
 */
package dev.sylavo.strictcreative.listeners;

import dev.sylavo.strictcreative.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.util.Vector;

/**
 * Records blocks placed in creative under "world,x,y,z" keys in Main.creativePlacedBlocks, so
 * breaking them outside creative yields no drops.
 */
public class CreativeBlockDrops implements Listener {
	
	/**
	 * Uses the world name and block coordinates: (10.7, 64.0, -3.2) in "world" gives
	 * "world,10,64,-4".
	 */
	private String locationToString(Location location) {
		return location.getWorld().getName() + "," + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ();
	}	
	
	/**
	 * With ignoreCancelled, a placement that another handler already refused is not recorded. The
	 * "." value only marks the position; the other handlers test the key with contains and remove
	 * it by setting null.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onPlacedBlockInCreative(BlockPlaceEvent bpe) {
		
		Player player = bpe.getPlayer();
		
		if(player.getGameMode() == GameMode.CREATIVE && !Main.plugin.getConfig().getBoolean("item-drops-from-blocks")) {
			Main.creativePlacedBlocks.set(locationToString(bpe.getBlock().getLocation()), ".");
			Main.plugin.saveCreativePlacedBlocks();
		}
	}
	
	/**
	 * Unit steps for the six block faces, shared by every event. Location.add reads them without
	 * changing them.
	 */
	private Vector facingNorth = new Vector(0, 0, -1);
	private Vector facingEast = new Vector(1, 0, 0);
	private Vector facingSouth = new Vector(0, 0, 1);
	private Vector facingWest = new Vector(-1, 0, 0);
	private Vector facingDown = new Vector(0, -1, 0);
	private Vector facingUp = new Vector(0, 1, 0);
	
	/**
	 * Maps a piston direction to its unit step. Any face other than the six straight ones gives
	 * null.
	 */
	private Vector getFacingVector(BlockFace blockFace) {
		
		Vector facingVector = null;
		
		switch(blockFace) {
		case NORTH:
			facingVector = facingNorth;
			break;
		case EAST:
			facingVector = facingEast;
			break;
		case SOUTH:
			facingVector = facingSouth;
			break;
		case WEST:
			facingVector = facingWest;
			break;
		case DOWN:
			facingVector = facingDown;
			break;
		case UP:
			facingVector = facingUp;
			break;
		default:
			break;
		
		}
		return facingVector;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onMovingBlockExtend(BlockPistonExtendEvent bpee) {
		
		Vector facingVector = getFacingVector(bpee.getDirection());
		
		
		// Each tracked pushed block's entry moves one block along the push, e.g. "world,5,64,5"
		// pushed EAST becomes "world,6,64,5". All entries are taken away before any is set again,
		// so blocks in a row keep theirs.
		List<Block> trackedBlocks = new ArrayList<>();
		for(Block block : bpee.getBlocks()) {
			String location = locationToString(block.getLocation());
			if(Main.creativePlacedBlocks.contains(location)) {
				Main.creativePlacedBlocks.set(location, null);
				trackedBlocks.add(block);
			}
		}
		for(Block block : trackedBlocks) {
			// getLocation returns a fresh Location, so add moves that copy and leaves the block's
			// own position alone.
			Main.creativePlacedBlocks.set(locationToString(block.getLocation().add(facingVector)), ".");
		}
		
		Main.plugin.saveCreativePlacedBlocks();
	}
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onMovingBlockRetract(BlockPistonRetractEvent bpre) {
		
        // Only sticky pistons go on; a plain retraction leaves every entry where it is.
        if (!bpre.isSticky()) return;

        Vector facingVector = getFacingVector(bpre.getDirection());
        
        System.out.println("RETRACTING");
        
        // As on extending, all entries are taken away first.
        List<Block> trackedBlocks = new ArrayList<>();
        for (Block moved : bpre.getBlocks()) {
        	String location = locationToString(moved.getLocation());        	
          
        	if(Main.creativePlacedBlocks.contains(location)) {
        		Main.creativePlacedBlocks.set(location, null);
        		trackedBlocks.add(moved);
        	}
        }
        // The clone in the set call below matters: Vector.multiply changes the vector it is called
        // on, so without it the shared facing field would stay flipped for every later event.
        for (Block moved : trackedBlocks) {
        	System.out.println("before subtracting : " + locationToString(moved.getLocation()));
        	System.out.println("after subtracing : " + locationToString((moved.getLocation().subtract(facingVector))));
        	// Subtracting the negated vector adds it, so "world,5,64,5" retracting WEST becomes
        	// "world,4,64,5".
        	Main.creativePlacedBlocks.set(locationToString((moved.getLocation().subtract(facingVector.clone().multiply(-1)))), ".");
        }
        Main.plugin.saveCreativePlacedBlocks();
	}
	
	/**
	 * A creative player breaking a tracked block only clears the entry, and the block breaks as
	 * usual. For anyone else, with drops off the event is cancelled and the block is set to air by
	 * hand, so nothing drops; with drops on, the entry is cleared and the break goes ahead.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onBrokenBlockPlacedInCreative(BlockBreakEvent bbe) {
		
		Player player = bbe.getPlayer();
		String location = locationToString(bbe.getBlock().getLocation()); 
		if(player.getGameMode() != GameMode.CREATIVE && Main.creativePlacedBlocks.contains(location)) {
			
			if(!Main.plugin.getConfig().getBoolean("item-drops-from-blocks")) {	
				// Cancelling stops the normal break and its drops, and setting AIR afterwards
				// still removes the block.
				bbe.setCancelled(true);
				bbe.getBlock().setType(Material.AIR);
				
				Main.creativePlacedBlocks.set(location, null);
				Main.plugin.saveCreativePlacedBlocks();
			
				if(Main.plugin.getConfig().getBoolean("send-placed-in-creative-message")) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("placed-in-creative-message")));
				}	
			}else if(Main.plugin.getConfig().getBoolean("item-drops-from-blocks")) {
				bbe.getBlock().removeMetadata("StrictCreative.placedInCreative", Main.plugin);
				Main.creativePlacedBlocks.set(location, null);
				Main.plugin.saveCreativePlacedBlocks();
			}
		}else if(player.getGameMode() == GameMode.CREATIVE && Main.creativePlacedBlocks.contains(location)) {
			Main.creativePlacedBlocks.set(location, null);
			Main.plugin.saveCreativePlacedBlocks();
		}
		
	}
}
