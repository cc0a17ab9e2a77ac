package com.github.torvilia.spigot.signreplacement.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class SignReplacementAPI
{
    /**
     * The registered tokens of every instance, each with its provider's string for a player.
     */
    private static final Map<String, Function<Player, String>> tokens = new LinkedHashMap<>();
    private Plugin plugin;

    public SignReplacementAPI(Plugin plugin)
    {
        this.plugin = plugin;
    }

    /**
     * Registers a token for use in SignReplacement. On each sign changed afterwards, the token is
     * replaced by iReplacementToken.getString(the player, the plugin given to this instance).
     *
     * @param token The token string to be replaced.
     * @param iReplacementToken The instance implementing IReplacementToken which provides the replacement string.
     * @return 0, or -1 if the token is already registered; the first registration stays.
     */
    public int registerReplacementToken(String token, IReplacementToken iReplacementToken)
    {
        return tokens.putIfAbsent(token, player -> iReplacementToken.getString(player, plugin)) == null ? 0 : -1;
    }

    /**
     * Replaces each registered token found on the lines, in place, by its string for the player.
     */
    public static void replaceTokens(String[] lines, Player player)
    {
        for(int i = 0; i < lines.length; i++)
        {
            for(Map.Entry<String, Function<Player, String>> token : tokens.entrySet())
            {
                if(lines[i].contains(token.getKey()))
                {
                    lines[i] = lines[i].replace(token.getKey(), token.getValue().apply(player));
                }
            }
        }
    }
}
