package dev.sylavo.strictcreative;

import dev.sylavo.strictcreative.listeners.ItemDrop;

import java.io.File;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInEntity;
import standin.StandInPlayer;
import standin.StandInServer;

/**
 * Starts the stand-in server in a new folder with the plug-in loaded the host's way; a test calls
 * startServer again to restart it in the same folder.
 */
abstract class ServerTest {
    @TempDir
    File folder;
    StandInServer server;
    JavaPlugin plugin;

    @BeforeEach
    void startServer() throws Exception {
        // A real restart loads the classes anew; here they stay, so the toggle is set back.
        ItemDrop.itemDropToggle = false;
        server = new StandInServer(folder);
        plugin = server.loadPlugin(getClass().getClassLoader());
        server.enablePlugins();
    }

    StandInPlayer player(String name, GameMode mode, String... permissions) {
        StandInPlayer player = server.addPlayer(name, permissions);
        player.setGameMode(mode);
        return player;
    }

    StandInPlayer creative(String... permissions) {
        return player("Steve" + server.getOnlinePlayers().size(), GameMode.CREATIVE, permissions);
    }

    void config(String path, Object value) {
        plugin.getConfig().set(path, value);
    }

    boolean cancelled(Event event) {
        server.callEvent(event);
        return event.isCancelled();
    }

    StandInEntity spawn(EntityType type) {
        return server.world.spawn(new Location(server.world, 2.5, 64, 2.5), type);
    }

    Projectile shot(EntityType type, StandInPlayer shooter) {
        Projectile projectile = (Projectile) spawn(type);
        projectile.setShooter(shooter);
        return projectile;
    }

    /** Another plug-in, such as a land protection, that cancels every event before this one sees it. */
    public static class Protection implements Listener {
        @EventHandler(priority = EventPriority.LOW)
        public void onEvent(Event event) {
            event.setCancelled(true);
        }
    }

    static String last(StandInPlayer player) {
        return player.messages.isEmpty() ? null : player.messages.get(player.messages.size() - 1);
    }
}
