/*
 * Static helpers that the command class uses to reply to senders. Messages get an optional chat
 * prefix, and color codes are stripped for non-players. A player's permission list comes from
 * their own permissions, while any other sender gets the full set. The info block is built from
 * the plugin descriptor.
 */
package com.github.torvilia.spigot.signreplacement.commands;

import com.github.torvilia.spigot.signreplacement.About;
import com.github.torvilia.spigot.signreplacement.Main;
import com.github.torvilia.spigot.signreplacement.permission.PermissionHandler;
import com.github.torvilia.spigot.signreplacement.permission.SignReplacementPermission;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandSenderTools
{
    /**
     * The private constructor keeps this class a static-only utility.
     */
    private CommandSenderTools() { }

    static void sendMessage(String message, CommandSender commandSender)
    {
        // Messages are prefixed unless the caller asks otherwise.
        sendMessage(message, commandSender, true);
    }

    static void sendMessage(String message, CommandSender commandSender, boolean usePrefix)
    {
        if(usePrefix)
        {
            // About.CHAT_PREFIX is built from Main.getMain() when About is first used, so this
            // must run after the plugin has loaded.
            message = About.CHAT_PREFIX + message;
        }

        // Players get colors, other senders get plain text
        if (commandSender instanceof Player)
        {
            commandSender.sendMessage(message);
        }
        else
        {
            // stripColor removes the color codes, including the prefix's own colors, so the
            // console and other non-player senders get plain text.
            commandSender.sendMessage(ChatColor.stripColor(message));
        }
    }

    static List<SignReplacementPermission> getPermissions(CommandSender commandSender)
    {
        List<SignReplacementPermission> signReplacementPermissions;
        // The console, command blocks and every other non-player sender are treated as holding all
        // permissions.
        if (commandSender instanceof Player)
        {
            Player player = (Player) commandSender;
            signReplacementPermissions = PermissionHandler.getSignReplacementPermissions(player);
        }
        else
        {
            signReplacementPermissions = PermissionHandler.getAllPermissions();
        }

        return signReplacementPermissions;
    }

    static void sendNoPermission(CommandSender commandSender)
    {
        sendMessage(ChatColor.RED + "No permission", commandSender);
    }

    /**
     * The framing lines and details are sent without the prefix so the block reads as one unit.
     */
    static void sendPluginInfo(CommandSender commandSender, String commandUsage)
    {
        sendMessage(ChatColor.DARK_AQUA + "      ********* SignReplacement *********" + ChatColor.RESET, commandSender, false);
        // Only the first listed author is shown, and get(0) requires the plugin descriptor to list
        // at least one author.
        sendMessage(ChatColor.GREEN + Main.getMain().getDescription().getName() + " plug-in by " + Main.getMain().getDescription().getAuthors().get(0) + ", version " + Main.getMain().getDescription().getVersion() + ChatColor.RESET, commandSender, false);

        // Passing null skips the usage line.
        if(commandUsage != null)
        {
            sendMessage(ChatColor.GREEN + commandUsage + ChatColor.RESET, commandSender, false);
        }

        sendMessage(ChatColor.GREEN + Main.getMain().getDescription().getWebsite() + ChatColor.RESET, commandSender, false);
        sendMessage(ChatColor.DARK_AQUA + "      *****************************************" + ChatColor.RESET, commandSender, false);
    }
}
