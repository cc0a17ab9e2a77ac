// Part of the stand-in server (see README.md): a player with a name, an op flag and permission settings.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	private final boolean op;
	private final Map<String, Boolean> permissions = new HashMap<>();

	StandInPlayer(StandInServer server, String name, boolean op) {
		this.server = server;
		this.name = name;
		this.op = op;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setPermission(String name, boolean value) {
		permissions.put(name, value);
	}

	/**
	 * The setting given to this player, else the default of the node in a loaded plugin.yml, else
	 * whether the player is op.
	 */
	@Override
	public boolean hasPermission(String name) {
		Boolean value = permissions.get(name);
		return value != null ? value : server.permissionDefault(name, op);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}
}
