// Stand-in for the Bukkit API (see README.md): the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/**
	 * Called by the server that loads the plug-in, before onLoad.
	 */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return server;
	}

	/**
	 * The command that plugin.yml declares under that name, else null.
	 */
	public PluginCommand getCommand(String name) {
		// The name is matched case-sensitively against plugin.yml in this stub, while Bukkit
		// lowercases it and looks it up through the server's command map.
		return description.getCommands().containsKey(name) ? commands.computeIfAbsent(name, key -> new PluginCommand()) : null;
	}
}
