// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
