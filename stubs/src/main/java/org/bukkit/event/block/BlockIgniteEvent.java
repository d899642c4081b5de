// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockIgniteEvent extends BlockEvent {
    private final IgniteCause cause;
    private final Player player;

    /** player is null when no player lit the fire. */
    public BlockIgniteEvent(Block block, IgniteCause cause, Player player) {
        super(block);
        this.cause = cause;
        this.player = player;
    }

    public IgniteCause getCause() {
        return cause;
    }

    public Player getPlayer() {
        return player;
    }

    public enum IgniteCause {
        FLINT_AND_STEEL, FIREBALL, SPREAD
    }
}
