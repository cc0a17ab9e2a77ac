/*
 * Holds constants for chat output. The prefix reads Main.getMain() when this class is first used,
 * so that must happen after onLoad.
 */
package com.github.torvilia.spigot.signreplacement;

import org.bukkit.ChatColor;

public class About
{
    public static final String CHAT_PREFIX = ChatColor.DARK_AQUA + "[" + Main.getMain().getDescription().getName() + "] " + ChatColor.RESET;
    public static final String RESOURCE_ID = "64382";
}
