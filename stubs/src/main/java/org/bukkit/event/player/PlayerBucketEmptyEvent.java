// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerBucketEmptyEvent extends PlayerEvent {
    private final Material bucket;

    public PlayerBucketEmptyEvent(Player player, Material bucket) {
        super(player);
        this.bucket = bucket;
    }

    public Material getBucket() {
        return bucket;
    }
}
