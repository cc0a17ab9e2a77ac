// Stand-in for the Bukkit API (see README.md): a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream stream) {
		// Nothing is checked; Bukkit rejects a plugin.yml lacking name, version or main.
		yaml = new Yaml().load(stream);
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return (String) yaml.get("main");
	}

	public List<String> getAuthors() {
		// Bukkit also reads the "author" key.
		return (List<String>) yaml.getOrDefault("authors", Collections.emptyList());
	}

	public String getWebsite() {
		return (String) yaml.get("website");
	}

	public Map<String, Object> getCommands() {
		return (Map<String, Object>) yaml.getOrDefault("commands", Collections.emptyMap());
	}

	/**
	 * Each permission node with its settings, such as "default".
	 */
	public Map<String, Map<String, Object>> getPermissions() {
		return (Map<String, Map<String, Object>>) yaml.getOrDefault("permissions", Collections.emptyMap());
	}
}
