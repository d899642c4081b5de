// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;

/** A block is equal to another at the same coordinates of the same world. */
public interface Block {
    World getWorld();

    Location getLocation();

    Material getType();

    void setType(Material type);

    @Deprecated
    int getTypeId();

    Block getRelative(BlockFace face);

    void removeMetadata(String metadataKey, Plugin owningPlugin);
}
