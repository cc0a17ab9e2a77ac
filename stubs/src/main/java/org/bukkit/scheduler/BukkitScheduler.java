// Stand-in for the Bukkit API (see README.md).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	/**
	 * Runs the task on the server's thread once that many ticks (50 ms each) have passed.
	 */
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
