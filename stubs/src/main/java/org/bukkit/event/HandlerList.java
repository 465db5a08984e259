// Stand-in for the Bukkit API, not a Minecraft server: handlers are found by the PluginManager, so
// this list only marks an event class.
package org.bukkit.event;

public class HandlerList {
}
