// Stand-in for the Bukkit API (see README.md): the chat colours this plug-in uses.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), DARK_AQUA('3'), GRAY('7'), BLUE('9'), GREEN('a'), RED('c'), UNDERLINE('n'), ITALIC('o'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/**
	 * Drops every colour code: each "§" with the character after it.
	 */
	public static String stripColor(String text) {
		// Bukkit removes only valid codes; null yields null there.
		return text.replaceAll("(?s)\u00a7.", "");
	}
}
