// Stand-in for the bStats Metrics class (1.x API), see README.md: it keeps the charts and, in place of
// sending them to bStats, prints them every 1200 ticks.
package com.github.torvilia.spigot.signreplacement.external.org.bstats.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.concurrent.Callable;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	private final JavaPlugin plugin;
	private final List<SimplePie> charts = new ArrayList<>();

	/**
	 * Unlike bStats, no bStats config file is read or obeyed.
	 */
	public Metrics(JavaPlugin plugin) {
		this.plugin = plugin;
		scheduleSubmit();
	}

	public void addCustomChart(SimplePie chart) {
		charts.add(chart);
	}

	private void scheduleSubmit() {
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, this::submit, 1200);
	}

	private void submit() {
		StringJoiner data = new StringJoiner(", ", "[bStats] " + plugin.getDescription().getName() + ": ", "");
		for (SimplePie chart : charts) {
			try {
				// A null value prints "null"; bStats skips such a chart.
				data.add(chart.chartId + "=" + chart.callable.call());
			} catch (Exception e) {
				// A chart that fails is left out.
			}
		}
		System.out.println(data);
		scheduleSubmit();
	}

	public static class SimplePie {
		private final String chartId;
		private final Callable<String> callable;

		public SimplePie(String chartId, Callable<String> callable) {
			this.chartId = chartId;
			this.callable = callable;
		}
	}
}
