// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
    EntityType getType();

    /** A copy: changing it does not move the entity. */
    Location getLocation();
}
