// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public interface World {
    String getName();

    Block getBlockAt(int x, int y, int z);

    /** Entities no farther than x, y and z from the location on each axis. */
    Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);
}
