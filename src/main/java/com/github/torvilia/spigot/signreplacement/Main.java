/*
 * Plugin entry point. onLoad stores the instance that other classes reach through getMain.
 * onEnable sets up the config, then registers the sign listener, the command executor and tab
 * completer, an update checker that is also an event listener, and two bStats pie charts.
 * onDisable interrupts the update checker's thread while it is still running.
 */
package com.github.torvilia.spigot.signreplacement;

import com.github.torvilia.spigot.signreplacement.commands.SignReplacementCommand;
import com.github.torvilia.spigot.signreplacement.config.ConfigFile;
import com.github.torvilia.spigot.signreplacement.config.ConfigReader;
import com.github.torvilia.spigot.signreplacement.external.org.bstats.bukkit.Metrics;
import com.github.torvilia.spigot.signreplacement.update.UpdateChecker;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    private static Main main;
    private static UpdateChecker updateChecker;
    private ConfigReader configReader = new ConfigReader();
    
    @Override
    public void onLoad()
    {
        // Set in onLoad, before onEnable runs, so getMain() and About.CHAT_PREFIX see a non-null
        // instance from enabling onward.
        main = this;
    }

    @Override
    public void onEnable()
    {
        // The config is set up before the listener, the commands and the charts that read it are
        // registered.
        ConfigFile.initConfig();

        Bukkit.getPluginManager().registerEvents(new SignChange(), getMain());

        getCommand("signreplacement").setExecutor(new SignReplacementCommand());
        getCommand("signreplacement").setTabCompleter(new SignReplacementCommand());

        // The UpdateChecker that checks is also the listener that notifies players who join later,
        // and the one onDisable stops.
        updateChecker = new UpdateChecker(true);
        Bukkit.getPluginManager().registerEvents(updateChecker, getMain());
        Metrics metrics = new Metrics(getMain());

        metrics.addCustomChart(new Metrics.SimplePie("update_notifications", () -> {
            // bStats calls this supplier each time it collects data, so it reports the setting at
            // collection time rather than at startup.
            return (this.configReader.getUpdateNotifications()) ? "enabled" : "disabled";
        }));

        metrics.addCustomChart(new Metrics.SimplePie("debug_mode", () -> {
            return (this.configReader.getDebugMode()) ? "enabled" : "disabled";
        }));
    }

    @Override
    public void onDisable()
    {
        // The null check covers a disable that happens without a completed onEnable, and isAlive
        // skips a thread that has already finished.
        if(updateChecker != null && updateChecker.isAlive())
        {
            updateChecker.interrupt();
        }
    }

    /**
     * Returns null until onLoad has run.
     */
    public static Main getMain()
    {
        return main;
    }
}
