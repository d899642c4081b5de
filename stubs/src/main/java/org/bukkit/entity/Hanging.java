// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.entity;

import org.bukkit.block.BlockFace;

public interface Hanging extends Entity {
    /** The face of the block this hangs on, seen from where it hangs. */
    BlockFace getAttachedFace();
}
