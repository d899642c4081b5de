// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;

public class ProjectileLaunchEvent extends EntityEvent {
    public ProjectileLaunchEvent(Projectile projectile) {
        super(projectile);
    }

    @Override
    public Projectile getEntity() {
        return (Projectile) entity;
    }
}
