// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Projectile extends Entity {
    ProjectileSource getShooter();

    void setShooter(ProjectileSource shooter);
}
