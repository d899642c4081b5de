// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.event;

/** Every event this project handles can be cancelled, so the flag lives here. */
public abstract class Event implements Cancellable {
    private boolean cancelled;

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
