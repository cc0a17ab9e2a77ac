/*
 * Typed getters over the configuration held by ConfigFile; each call reads the current in-memory
 * values, so results follow the latest initConfig and fail if it has not run yet.
 */
package com.github.torvilia.spigot.signreplacement.config;

public class ConfigReader {
	public int getConfigVersion() {
		return ConfigFile.getFileConfiguration().getInt("ConfigVersion");
	}

	public boolean getUpdateNotifications() {
		return ConfigFile.getFileConfiguration().getBoolean("UpdateNotifications");
	}

	public boolean getDebugMode() {
		return ConfigFile.getFileConfiguration().getBoolean("DebugMode");
	}

	public ConfigReaderSignReplacement getConfigReaderSignReplacement() {
		return new ConfigReaderSignReplacement();
	}

}
