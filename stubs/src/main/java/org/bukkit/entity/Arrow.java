// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.entity;

public interface Arrow extends Projectile {}
