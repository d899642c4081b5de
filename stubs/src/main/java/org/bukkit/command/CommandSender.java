// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();
}
