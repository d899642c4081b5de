// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    /** Called by the server that starts; a later server replaces an earlier one. */
    public static void setServer(Server newServer) {
        server = newServer;
    }

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }
}
