// Stand-in for the Bukkit API: called members only, over the stand-in server's state.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static final Map<String, Player> players = new LinkedHashMap<>();
	static PluginManager pluginManager = new PluginManager();

	/**
	 * Exact names only; real servers also match case-insensitive name prefixes.
	 */
	public static Player getPlayer(String name) {
		return players.get(name);
	}

	public static Player getPlayer(UUID id) {
		for (Player player : players.values()) {
			if (player.getUniqueId().equals(id)) {
				return player;
			}
		}
		return null;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
