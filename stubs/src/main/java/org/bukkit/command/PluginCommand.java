// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/** A command declared in a plug-in's plugin.yml. */
public class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owner = owner;
    }

    public Plugin getPlugin() {
        return owner;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
