/*
 * Handles /signreplacement. onCommand looks up the sender's permissions and then dispatches a
 * single argument: info, reload or variables, with the short forms i, rl and var. Anything else
 * gets the usage line. onTabComplete offers only the subcommands the sender may run. Reload runs
 * ConfigFile.initConfig again and reports its boolean result, and variables lists the configured
 * tokens the sender may use.
 */
package com.github.torvilia.spigot.signreplacement.commands;

import com.github.torvilia.spigot.signreplacement.Logger;
import com.github.torvilia.spigot.signreplacement.config.ConfigFile;
import com.github.torvilia.spigot.signreplacement.config.ConfigReader;
import com.github.torvilia.spigot.signreplacement.permission.SignReplacementPermission;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class SignReplacementCommand implements CommandExecutor, TabCompleter
{
    private final Logger logger = new Logger("SignReplacementCommand");
    /**
     * Shown in red on any unrecognized input or wrong argument count, and in green inside the info
     * block.
     */
    private final String COMMAND_USAGE = "Usage: /signreplacement <info|reload>";

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args)
    {
        // Looked up once per command; non-players get every permission through CommandSenderTools.
        List<SignReplacementPermission> signReplacementPermissions = CommandSenderTools.getPermissions(commandSender);

        // Zero arguments, or two or more, fall through to the usage line, so "/signreplacement
        // reload now" does not reload.
        if(args.length == 1)
        {
            // Matching ignores case, so "INFO" and "I" are accepted too.
            if (args[0].equalsIgnoreCase("info") || args[0].equalsIgnoreCase("i"))
            {
                if(signReplacementPermissions.contains(SignReplacementPermission.SIGNREPLACEMENT_COMMANDS_INFO))
                {
                    CommandSenderTools.sendPluginInfo(commandSender, COMMAND_USAGE);
                }
                else
                {
                    CommandSenderTools.sendNoPermission(commandSender);
                }
            }
            else if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl"))
            {
                if(signReplacementPermissions.contains(SignReplacementPermission.SIGNREPLACEMENT_COMMANDS_RELOAD))
                {
                    CommandSenderTools.sendMessage(ChatColor.GREEN + "Reloading ..." + ChatColor.RESET, commandSender);
                    // initConfig returns false on failure; the sender is only pointed to the log
                    // for details.
                    if(ConfigFile.initConfig())
                    {
                        CommandSenderTools.sendMessage(ChatColor.GREEN + "Reload complete!" + ChatColor.RESET, commandSender);
                    }
                    else
                    {
                        CommandSenderTools.sendMessage(ChatColor.RED + "Failed to reload the config file. Please check the log file for more information." + ChatColor.RESET, commandSender);
                    }
                }
                else
                {
                    CommandSenderTools.sendNoPermission(commandSender);
                }
            }
            else if (args[0].equalsIgnoreCase("variables") || args[0].equalsIgnoreCase("var"))
            {
                // No permission check is made here, because sendVariablesInfo filters the list by
                // the sender's permissions itself.
                sendVariablesInfo(commandSender, signReplacementPermissions);
            }
            else
            {
                CommandSenderTools.sendMessage(ChatColor.RED + COMMAND_USAGE + ChatColor.RESET, commandSender);
            }
        }
        else
        {
            CommandSenderTools.sendMessage(ChatColor.RED + COMMAND_USAGE + ChatColor.RESET, commandSender);
        }

        // Always returns true, so Bukkit never prints the plugin.yml usage on top of these
        // messages.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String alias, String[] args)
    {
        List<SignReplacementPermission> signReplacementPermissions = CommandSenderTools.getPermissions(commandSender);
        ArrayList<String> list = new ArrayList<String>();

        // Suggestions are made only for the first argument; later positions get an empty list,
        // which offers no completions. The list is the same whatever the sender has typed so far.
        if(args.length == 1)
        {
            if(signReplacementPermissions.contains(SignReplacementPermission.SIGNREPLACEMENT_COMMANDS_INFO))
            {
                list.add("info");
            }

            if(signReplacementPermissions.contains(SignReplacementPermission.SIGNREPLACEMENT_COMMANDS_RELOAD))
            {
                list.add("reload");
            }

            // Always offered, since the variables subcommand needs no permission.
            list.add("variables");
        }

        return list;
    }

    /**
     * Lists the date and name variables as currently read through a fresh ConfigReader, each only
     * if the sender holds its replacement permission. If the sender holds neither permission, a
     * refusal is sent instead.
     */
    public void sendVariablesInfo(CommandSender commandSender, List<SignReplacementPermission> signReplacementPermissions)
    {
        ConfigReader configReader = new ConfigReader();
        List<String> variables = new ArrayList<String>();
        if (signReplacementPermissions.contains(SignReplacementPermission.SIGNREPLACEMENT_REPLACEMENT_DATE))
        {
            // The label is in the default color and the token in dark green; the reset is appended
            // when the line is sent.
            variables.add("The current date: " + ChatColor.DARK_GREEN + configReader.getConfigReaderSignReplacement().getDateVariable());
        }
        if (signReplacementPermissions.contains(SignReplacementPermission.SIGNREPLACEMENT_REPLACEMENT_NAME))
        {
            variables.add("Your name: " + ChatColor.DARK_GREEN + configReader.getConfigReaderSignReplacement().getNameVariable());
        }
        if (!variables.isEmpty())
        {
            CommandSenderTools.sendMessage(ChatColor.GREEN + "You can use the following variables on signs:" + ChatColor.RESET, commandSender);
            for (String variable : variables)
            {
                // Item lines skip the prefix so they sit under the prefixed heading.
                CommandSenderTools.sendMessage(" - " + ChatColor.GREEN + variable + ChatColor.RESET, commandSender, false);
            }
        }
        else
        {
            // Reached when the sender holds neither the date nor the name replacement permission.
            CommandSenderTools.sendMessage(ChatColor.RED + "Sorry, but you can't use variables on signs." + ChatColor.RESET, commandSender);
        }
    }
}
