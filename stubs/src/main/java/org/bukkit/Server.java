// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    Collection<? extends Player> getOnlinePlayers();

    /** The online player with this name, ignoring case, or null. */
    Player getPlayer(String name);

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    /** The command of that name declared in a loaded plug-in's plugin.yml, or null. */
    PluginCommand getPluginCommand(String name);
}
