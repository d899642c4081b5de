// Stand-in for a Minecraft server running the Bukkit API (no real one can be had here).
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.inventory.PlayerInventory;

/** An online player: what it is granted is in permissions, what it was sent in messages. */
public class StandInPlayer extends StandInEntity implements Player {
    private final String name;
    private final UUID uniqueId;
    private GameMode gameMode = GameMode.SURVIVAL;
    private final StandInInventory inventory = new StandInInventory(InventoryType.PLAYER, 36);
    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();

    StandInPlayer(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        if (mode == gameMode)
            return;
        PlayerGameModeChangeEvent event = new PlayerGameModeChangeEvent(this, mode);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled())
            gameMode = mode;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /** There is no game client to send the inventory to again. */
    @Override
    public void updateInventory() {
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }
}
