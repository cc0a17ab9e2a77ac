/*
 * Maps players to the plug-in's permission constants.
 */
package com.github.torvilia.spigot.signreplacement.permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;

public class PermissionHandler {
	public static List<SignReplacementPermission> getSignReplacementPermissions(Player player) {
		List<SignReplacementPermission> signReplacementPermissions = new ArrayList<>();
		// Tests every constant in declaration order and keeps those the player has; the result is
		// a new mutable list, empty when the player has none.
		for (SignReplacementPermission signReplacementPermission : SignReplacementPermission.values()) {
			if (player.hasPermission(signReplacementPermission.getPermission()))
				signReplacementPermissions.add(signReplacementPermission);
		}
		return signReplacementPermissions;
	}

	public static List<SignReplacementPermission> getAllPermissions(){
		// Arrays.asList gives a fixed-size list, so add or remove on the result throws
		// UnsupportedOperationException.
		return Arrays.asList(SignReplacementPermission.values());
	}
}
