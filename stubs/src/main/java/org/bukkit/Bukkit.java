// Stand-in for the Bukkit API (see README.md): hands on to the running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	/**
	 * Bukkit throws on a second call; this one replaces.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}
}
