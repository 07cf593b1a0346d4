// Stand-in for the Bukkit API: the stand-in PluginManager finds handlers itself.
package org.bukkit.event;

public class HandlerList {
}
