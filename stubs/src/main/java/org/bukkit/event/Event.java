// Stand-in for the Bukkit API, not a Minecraft server: the base of all events; every event can be
// cancelled here, though only the server's own cancellable ones are read back.
package org.bukkit.event;

public class Event {
    private static final HandlerList HANDLERS = new HandlerList();
    private boolean cancelled;

    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
