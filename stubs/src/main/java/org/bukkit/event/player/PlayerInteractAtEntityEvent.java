// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerInteractAtEntityEvent extends PlayerInteractEntityEvent {
    public PlayerInteractAtEntityEvent(Player player, Entity clickedEntity) {
        super(player, clickedEntity);
    }
}
