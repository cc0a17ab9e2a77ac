/*
 * Listens for sign edits and rewrites the sign's four lines. The config variables are replaced
 * first, according to the player's permissions. Tokens registered through SignReplacementAPI are
 * replaced next, and the result is written back to the event line by line. The replacement
 * settings are read through the config reader on every event.
 */
package com.github.torvilia.spigot.signreplacement;

import com.github.torvilia.spigot.signreplacement.api.SignReplacementAPI;
import com.github.torvilia.spigot.signreplacement.config.ConfigReader;
import com.github.torvilia.spigot.signreplacement.config.ConfigReaderSignReplacement;
import com.github.torvilia.spigot.signreplacement.permission.PermissionHandler;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

/**
 * Event listener for changing signs
 */
public class SignChange implements Listener
{
    /**
     * Used only for debug output, so nothing is printed unless debug mode is on.
     */
    private final Logger logger = new Logger("SignChange");
    private ConfigReader configReader = new ConfigReader();

    @EventHandler
    public void onSignChange(SignChangeEvent event)
    {
        Player player = event.getPlayer();
        // changeLines overwrites entries of the array it is given and returns that same array.
        String[] lines = SignChangeLines.changeLines(event.getLines(), player.getName(), PermissionHandler.getSignReplacementPermissions(player), getLineReplacementSettings());
        // Tokens registered through the API come after the variables.
        SignReplacementAPI.replaceTokens(lines, player);

        // Writes indices 0 to 3 back to the event, so the lines array must hold at least four
        // entries.
        for(int i = 0; i < 4; i++)
        {
            event.setLine(i, lines[i]);
        }

        logger.debug("Player " + player.getName() + " created a sign.");
    }

    /**
     * Collects the five date and name settings through the config reader on each call instead of
     * keeping a copy.
     */
    private LineReplacementSettings getLineReplacementSettings()
    {
        ConfigReaderSignReplacement configReaderSignReplacement = this.configReader.getConfigReaderSignReplacement();
        return new LineReplacementSettings(configReaderSignReplacement.getDateVariable(), configReaderSignReplacement.getDateFormatting(), configReaderSignReplacement.getDateFormat(), configReaderSignReplacement.getNameVariable(), configReaderSignReplacement.getNameFormatting());
    }
}
