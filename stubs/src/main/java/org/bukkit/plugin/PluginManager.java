// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /** Joins each public method of the listener marked @EventHandler to the event type it takes. */
    void registerEvents(Listener listener, Plugin plugin);

    /** Runs the handlers of the event's type and its super types in priority order, LOWEST first. */
    void callEvent(Event event);
}
