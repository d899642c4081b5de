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
 * Records blocks placed in creative under "world,x,y,z" keys so they can be removed without drops
 * when broken outside creative. Piston moves carry the record along.
 */
public class CreativeBlockDrops implements Listener {

	private Vector facingNorth = new Vector(0, 0, -1);
	private Vector facingEast = new Vector(1, 0, 0);
	private Vector facingSouth = new Vector(0, 0, 1);
	private Vector facingWest = new Vector(-1, 0, 0);
	private Vector facingDown = new Vector(0, -1, 0);
	private Vector facingUp = new Vector(0, 1, 0);
	
	/**
	 * A block at (10, 64, -3) in the world "world" becomes "world,10,64,-3", so the same
	 * coordinates in two worlds have two entries.
	 */
	private String locationToString(Location location) {
		return location.getWorld().getName() + ',' + location.getBlockX() + ',' + location.getBlockY() + ',' + location.getBlockZ();
	}
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onPlacedBlockInCreative(BlockPlaceEvent bpe) {
		Player player = bpe.getPlayer();
		
		// Gamemode check
		if (player.getGameMode() != GameMode.CREATIVE)
			return;
		
		// When drops from blocks are allowed, creative placements are not recorded at all.
		if (Main.plugin.getConfig().getBoolean("item-drops-from-blocks"))
			return;
		// The "." value is only a marker; every check looks at whether the key exists.
		Main.creativePlacedBlocks.set(locationToString(bpe.getBlock().getLocation()), ".");
		Main.plugin.saveCreativePlacedBlocks();
	}
	
	/**
	 * Returns null for any face other than the six axis directions.
	 */
	private Vector getFacingVector(BlockFace blockFace) {
		Vector facingVector = null;
		//NORTH, EAST, SOUTH, WEST, DOWN, UP
		switch (blockFace) {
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
		}
		
		return facingVector;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onMovingBlockExtend(BlockPistonExtendEvent bpee) {
		Vector facingVector = getFacingVector(bpee.getDirection());
		
		// Each recorded block's entry moves one block along the push direction. Every record is
		// taken away before any is set again, so blocks in a row keep theirs. The file is saved
		// once, after all blocks.
		List<Block> recordedBlocks = new ArrayList<>();
		for (Block block : bpee.getBlocks()) {
			String location = locationToString(block.getLocation());
			if (!Main.creativePlacedBlocks.contains(location))
				continue;
			Main.creativePlacedBlocks.set(location, null);
			recordedBlocks.add(block);
		}
		for (Block block : recordedBlocks)
			Main.creativePlacedBlocks.set(locationToString(block.getLocation().add(facingVector)), ".");
		Main.plugin.saveCreativePlacedBlocks();
	}
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onMovingBlockRetract(BlockPistonRetractEvent bpre) {
		// A non-sticky piston pulls nothing back, so no record changes.
		if (!bpre.isSticky())
			return;
		
		Vector facingVector = getFacingVector(bpre.getDirection());
		
		// As on extending, all records are taken away first.
		List<Block> recordedBlocks = new ArrayList<>();
		for (Block block : bpre.getBlocks()) {
			String location = locationToString(block.getLocation());
			if (!Main.creativePlacedBlocks.contains(location))
				continue;
			Main.creativePlacedBlocks.set(location, null);
			recordedBlocks.add(block);
		}
		for (Block block : recordedBlocks) {
			// Subtracting the negated vector is the same as adding it. With direction NORTH
			// (0,0,-1), a block at z=5 is recorded at z=4. clone() keeps the shared facing field
			// from being changed by multiply.
			Main.creativePlacedBlocks.set(locationToString(block.getLocation().subtract(facingVector.clone().multiply(-1))), ".");
		}
		Main.plugin.saveCreativePlacedBlocks();
	}
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onBrokenBlockPlacedInCreative(BlockBreakEvent bbe) {
		Player player = bbe.getPlayer();
		String location = locationToString(bbe.getBlock().getLocation());
		
		// Removes blocks from the list when they are broken
		if (player.getGameMode() != GameMode.CREATIVE && Main.creativePlacedBlocks.contains(location)) {		
			// The break is cancelled and the block set to air, so it disappears without dropping
			// anything.
			if (!Main.plugin.getConfig().getBoolean("item-drops-from-blocks")) {
				bbe.setCancelled(true);
				bbe.getBlock().setType(Material.AIR);
				Main.creativePlacedBlocks.set(location, null);
				Main.plugin.saveCreativePlacedBlocks();
				if (Main.plugin.getConfig().getBoolean("send-placed-in-creative-message")) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("placed-in-creative-message")));
				}
			} else if (Main.plugin.getConfig().getBoolean("item-drops-from-blocks")) {
				bbe.getBlock().removeMetadata("StrictCreative.placedInCreative", Main.plugin);
				Main.creativePlacedBlocks.set(location, null);
				Main.plugin.saveCreativePlacedBlocks();
			}
		} else if (player.getGameMode() == GameMode.CREATIVE && Main.creativePlacedBlocks.contains(location)) {
			Main.creativePlacedBlocks.set(location, null);
			Main.plugin.saveCreativePlacedBlocks();
		}
	}
}
