// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.event;

/** Handlers run in this order; MONITOR last. */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
