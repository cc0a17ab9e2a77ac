// Stand-in for the Bukkit API (see README.md): a configuration read from and written as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	/**
	 * A missing or unreadable file gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration configuration = new YamlConfiguration();
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			// Keys keep their YAML type, so a number key is not found by path; Bukkit makes every
			// key a string.
			Map<String, Object> values = new Yaml().load(reader);
			if (values != null)
				configuration.values = values;
		} catch (FileNotFoundException e) {
			// Not there yet: empty.
		} catch (Exception e) {
			System.err.println("Cannot load " + file + ": " + e);
		}
		return configuration;
	}

	@Override
	public String saveToString() {
		StringBuilder text = new StringBuilder();
		if (header != null) {
			for (String line : header.split("\n"))
				text.append("# ").append(line).append('\n');
			text.append('\n');
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return text.append(new Yaml(options).dump(values)).toString();
	}
}
