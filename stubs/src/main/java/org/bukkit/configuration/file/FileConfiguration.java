// Stand-in for the Bukkit API (see README.md): values and defaults under dotted paths such as
// "SignReplacement.Date.Format".
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
	/** The values as nested maps, one level a path part. */
	protected Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	protected String header;
	private boolean copyDefaults;

	public class Options {
		public Options header(String text) {
			header = text;
			return this;
		}

		/**
		 * With true, save copies in every default that is not set yet.
		 */
		public Options copyDefaults(boolean copy) {
			copyDefaults = copy;
			return this;
		}
	}

	public Options options() {
		return new Options();
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/**
	 * Makes the folder, then writes saveToString() as UTF-8.
	 */
	public void save(File file) throws IOException {
		// Defaults are merged only here, on save; in Bukkit, with copyDefaults on, saveToString()
		// alone already includes them.
		if (copyDefaults) {
			defaults.forEach((path, value) -> {
				if (get(path, false) == null)
					set(path, value);
			});
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			writer.write(saveToString());
		}
	}

	public abstract String saveToString();

	public String getString(String path) {
		Object value = get(path, true);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path, true);
		// A set non-number value gives 0 here; Bukkit returns the default value instead.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		// Likewise a non-boolean gives false rather than the default.
		return Boolean.TRUE.equals(get(path, true));
	}

	@SuppressWarnings("unchecked")
	private Object get(String path, boolean orDefault) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		}
		return value == null && orDefault ? defaults.get(path) : value;
	}

	@SuppressWarnings("unchecked")
	private void set(String path, Object value) {
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.get(keys[i]);
			if (!(next instanceof Map)) {
				section.put(keys[i], next = new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) next;
		}
		section.put(keys[keys.length - 1], value);
	}
}
