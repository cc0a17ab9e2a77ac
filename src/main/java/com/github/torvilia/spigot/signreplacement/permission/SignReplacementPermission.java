/*
 * Lists each permission node the plug-in checks, paired with a default-access string that is
 * either true or op.
 */
package com.github.torvilia.spigot.signreplacement.permission;

public enum SignReplacementPermission {
	SIGNREPLACEMENT_COMMANDS_INFO("signreplacement.commands.info", "true"),
	SIGNREPLACEMENT_COMMANDS_RELOAD("signreplacement.commands.reload", "op"),
	SIGNREPLACEMENT_COMMANDS_UPDATE("signreplacement.commands.update", "op"),

	SIGNREPLACEMENT_REPLACEMENT_NAME("signreplacement.replacement.name", "true"),
	SIGNREPLACEMENT_REPLACEMENT_DATE("signreplacement.replacement.date", "true"),

	SIGNREPLACEMENT_UPDATENOTIFICATIONS("signreplacement.updatenotifications", "op")
	;

	private final String permission;
	/**
	 * Holds the default-access string given with each constant; getDef returns it unchanged and
	 * nothing in this enum interprets it.
	 */
	private final String def;

	SignReplacementPermission(String permission, String def) {
		this.permission = permission;
		this.def = def;
	}

	public String getPermission() {
		return this.permission;
	}

	public String getDef() {
		return this.def;
	}
}
