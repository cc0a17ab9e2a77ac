/*
 * String getters for the name and date replacement settings, read from ConfigFile's shared
 * configuration on every call.
 */
package com.github.torvilia.spigot.signreplacement.config;

public class ConfigReaderSignReplacement {
	/**
	 * Package-private, so instances come from ConfigReader.getConfigReaderSignReplacement, which
	 * creates a new one per call; the object holds no state of its own.
	 */
	ConfigReaderSignReplacement() {

	}

	public String getNameVariable() {
		return ConfigFile.getFileConfiguration().getString("SignReplacement.Name.Variable");
	}
	public String getNameFormatting() {
		return ConfigFile.getFileConfiguration().getString("SignReplacement.Name.Formatting");
	}

	public String getDateVariable() {
		return ConfigFile.getFileConfiguration().getString("SignReplacement.Date.Variable");
	}
	public String getDateFormatting() {
		return ConfigFile.getFileConfiguration().getString("SignReplacement.Date.Formatting");
	}
	public String getDateFormat() {
		return ConfigFile.getFileConfiguration().getString("SignReplacement.Date.Format");
	}


}
