/*
 * Builds the server each test class uses: config.yml is written first so the plug-in reads it when
 * enabled, and output() collects what an action prints to System.out.
 */
package com.github.torvilia.spigot.signreplacement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.StandInServer;

/**
 * Test helper: the stand-in server with the plug-in loaded from target/classes, as a server loads it,
 * and what is printed meanwhile.
 */
class TestServer {
	static Path config(Path folder) {
		return folder.resolve("plugins/SignReplacement/config.yml");
	}

	/**
	 * Writes config.yml with that text, lets those ops be online, then enables the plug-in.
	 */
	static StandInServer start(Path folder, String config, String... onlinePlayers) throws Exception {
		Path file = config(folder);
		Files.createDirectories(file.getParent());
		Files.writeString(file, config);
		StandInServer server = new StandInServer(folder.toFile());
		// These players join before load, so no plug-in listener sees their join; the plug-in only
		// finds them among the online players.
		for (String name : onlinePlayers)
			server.join(name, true);
		server.load(new File("target/classes"));
		return server;
	}

	static String output(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The finally below restores System.out even when the action throws.
		System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}
}
