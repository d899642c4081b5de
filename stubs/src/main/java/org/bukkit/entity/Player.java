// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.projectiles.ProjectileSource;

public interface Player extends HumanEntity, CommandSender, ProjectileSource {
    UUID getUniqueId();

    GameMode getGameMode();

    /** Fires PlayerGameModeChangeEvent; the mode changes only if that is not cancelled. */
    void setGameMode(GameMode mode);

    PlayerInventory getInventory();

    void updateInventory();
}
