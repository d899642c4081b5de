// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/** The block is the piston; the moved blocks go one block in the direction. */
public abstract class BlockPistonEvent extends BlockEvent {
    private final List<Block> blocks;
    private final BlockFace direction;

    protected BlockPistonEvent(Block piston, List<Block> blocks, BlockFace direction) {
        super(piston);
        this.blocks = blocks;
        this.direction = direction;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    public BlockFace getDirection() {
        return direction;
    }

    public boolean isSticky() {
        return getBlock().getType() == Material.PISTON_STICKY_BASE;
    }
}
