// Stand-in for the Bukkit API (see README.md).
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	/**
	 * Each @EventHandler method of the listener is then called for every event of its parameter's type.
	 */
	void registerEvents(Listener listener, Plugin plugin);
}
