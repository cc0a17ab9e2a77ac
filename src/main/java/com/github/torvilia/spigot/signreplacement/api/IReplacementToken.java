package com.github.torvilia.spigot.signreplacement.api;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Supplies the text that a registered token is turned into on a sign.
 */
public interface IReplacementToken
{
    /**
     * Get the replacement string of a given token.
     *
     * @param player The player who placed the sign.
     * @param plugin The plugin who calls this method.
     * @return The replacement string.
     */
    String getString(Player player, Plugin plugin);
}
