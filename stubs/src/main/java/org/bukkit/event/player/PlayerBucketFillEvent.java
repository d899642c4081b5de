// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerBucketFillEvent extends PlayerEvent {
    public PlayerBucketFillEvent(Player player) {
        super(player);
    }
}
