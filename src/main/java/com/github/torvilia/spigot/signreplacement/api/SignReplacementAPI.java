package com.github.torvilia.spigot.signreplacement.api;

import org.bukkit.plugin.Plugin;

public class SignReplacementAPI
{
    private Plugin plugin;

    public SignReplacementAPI(Plugin plugin)
    {
        this.plugin = plugin;
    }

    /**
     * Registers a token for use in SignReplacement. Not implemented yet.
     *
     * @param token The token string to be replaced.
     * @param iReplacementToken The instance implementing IReplacementToken which provides the replacement string.
     * @return -1, as registering always fails.
     */
    public int registerReplacementToken(String token, IReplacementToken iReplacementToken)
    {
        // The exception is caught here, so callers never see it. They get -1 and a stack trace on
        // standard error.
        try
        {
            throw new Exception("Not implemented");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return -1;
    }
}
