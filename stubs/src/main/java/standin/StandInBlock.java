// Stand-in for a Minecraft server running the Bukkit API (no real one can be had here).
package standin;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.plugin.Plugin;

/** A view of one spot of a world; its type is kept by the world. */
public class StandInBlock implements Block {
    private final StandInWorld world;
    private final int x;
    private final int y;
    private final int z;

    StandInBlock(StandInWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public Material getType() {
        return world.getType(x, y, z);
    }

    @Override
    public void setType(Material type) {
        world.setType(x, y, z, type);
    }

    @Override
    public int getTypeId() {
        return getType().getId();
    }

    @Override
    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    /** No block here carries metadata, so there is nothing to remove. */
    @Override
    public void removeMetadata(String metadataKey, Plugin owningPlugin) {
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StandInBlock))
            return false;
        StandInBlock block = (StandInBlock) other;
        return block.world == world && block.x == x && block.y == y && block.z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z);
    }
}
