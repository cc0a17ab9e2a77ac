/*
 * Loads the plug-in's YAML configuration from config.yml in the data folder, merges in defaults
 * for the sign replacement, update and debug settings, and writes the merged result back to disk.
 * The loaded configuration is kept in one static field. The reader classes in this package query
 * that field through getFileConfiguration, so initConfig must run before any reader is used.
 * Calling initConfig again reloads the file from disk.
 */
package com.github.torvilia.spigot.signreplacement.config;

import com.github.torvilia.spigot.signreplacement.Logger;
import com.github.torvilia.spigot.signreplacement.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigFile {
	private static final Logger logger = new Logger(ConfigFile.class.getSimpleName());
	/**
	 * Built when the class is first loaded, so Main.getMain() must already return the plug-in
	 * instance at that point.
	 */
	private static final File file = new File(Main.getMain().getDataFolder() + "/config.yml");
	private static FileConfiguration fileConfiguration;


	public static boolean initConfig() {
		fileConfiguration = YamlConfiguration.loadConfiguration(file);
		fileConfiguration.options().header(Main.getMain().getDescription().getName() + " plug-in by " + Main.getMain().getDescription().getAuthors().get(0) + ", " + Main.getMain().getDescription().getWebsite());

		fileConfiguration.addDefault("SignReplacement.Date.Variable", "%date%");
		fileConfiguration.addDefault("SignReplacement.Date.Format", "yyyy'/'MM'/'dd");
		fileConfiguration.addDefault("SignReplacement.Date.Formatting", ChatColor.ITALIC + "~%" + ChatColor.RESET);

		fileConfiguration.addDefault("SignReplacement.Name.Variable", "%name%");
		fileConfiguration.addDefault("SignReplacement.Name.Formatting", ChatColor.ITALIC + "~%" + ChatColor.RESET);


		fileConfiguration.addDefault("UpdateNotifications", true);
		fileConfiguration.addDefault("DebugMode", false);


		fileConfiguration.addDefault("ConfigVersion", 1);


		// Makes save write every default whose key is missing from the file, while values already
		// present in the file are kept.
		fileConfiguration.options().copyDefaults(true);

		try {
			fileConfiguration.save(file);
		} catch (IOException e) {
			logger.debug("Failed to initialize the config file:");
			e.printStackTrace();
			return false;
		}


		logger.debug("The config file has been initialized.");
		return true;
	}


	static FileConfiguration getFileConfiguration() {
		return fileConfiguration;
	}

	@SuppressWarnings("unused")
	private static void setFileConfiguration(FileConfiguration fileConfiguration) {
		ConfigFile.fileConfiguration = fileConfiguration;
	}


}
