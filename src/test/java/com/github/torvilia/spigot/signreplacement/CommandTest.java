/*
 * Tests the signreplacement command by dispatching it on a StandInServer and checking what it
 * prints. One server, started once in @BeforeAll with update notifications off, serves every test,
 * so a config written by one test is still there for the next. run() captures a command's printed
 * answer through TestServer.output, and reloadWith() rewrites config.yml and reloads it from the
 * console.
 */
package com.github.torvilia.spigot.signreplacement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.StandInPlayer;
import org.bukkit.StandInServer;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {
	@TempDir
	static Path folder;
	static Path config;
	static StandInServer server;

	@BeforeAll
	static void enable() throws Exception {
		config = TestServer.config(folder);
		server = TestServer.start(folder, "UpdateNotifications: false\n");
	}

	static String run(CommandSender sender, String line) {
		return TestServer.output(() -> server.dispatch(sender, line));
	}

	static String reloadWith(String configText) throws Exception {
		// The whole file is replaced, so every rewrite repeats UpdateNotifications: false ahead of
		// the test's settings.
		Files.writeString(config, "UpdateNotifications: false\n" + configText);
		return run(server.console, "signreplacement reload");
	}

	@Test
	void infoShowsNameAuthorVersionUsageAndWebsite() {
		assertTrue(run(server.console, "signreplacement info").contains("SignReplacement plug-in by torvilia, version 1.0.0\nUsage: /signreplacement <info|reload>\nhttps://www.spigotmc.org/resources/64382/\n"));
	}

	@Test
	void variablesListsWhatTheSenderMayUse() {
		StandInPlayer alex = server.join("Alex", false);
		// With name denied, the list shows date but not name; denying date too leaves nothing,
		// which gives the sorry message.
		alex.setPermission("signreplacement.replacement.name", false);
		String variables = run(alex, "signreplacement variables");
		assertTrue(variables.contains("The current date: \u00a72%date%"), variables);
		assertFalse(variables.contains("%name%"), variables);
		alex.setPermission("signreplacement.replacement.date", false);
		assertTrue(run(alex, "signreplacement variables").contains("Sorry, but you can't use variables on signs."));
	}

	@Test
	void reloadRereadsTheConfigOrSaysItFailed() throws Exception {
		StandInPlayer steve = server.join("Steve", true);
		assertTrue(reloadWith("SignReplacement: {Name: {Formatting: '[%]'}}\n").contains("Reload complete!"));
		// In Formatting, % stands for the value, so '[%]' turns Steve's %name% into "[Steve]".
		assertEquals("[Steve]", server.placeSign(steve, "%name%")[0]);
		// A folder in place of config.yml leaves no usable file, so the reload must report
		// failure.
		Files.delete(config);
		Files.createDirectory(config);
		assertTrue(run(steve, "signreplacement reload").contains("Failed to reload the config file."));
		Files.delete(config);
	}

	@Test
	void reloadNeedsPermission() {
		assertTrue(run(server.join("Alex", false), "signreplacement reload").contains("\u00a7cNo permission"));
	}

	@Test
	void noOrUnknownArgumentGivesUsage() {
		assertTrue(run(server.console, "signreplacement").contains("Usage: /signreplacement <info|reload>"));
		assertTrue(run(server.console, "signreplacement update").contains("Usage: /signreplacement <info|reload>"));
	}

	@Test
	void tabCompletionOffersWhatTheSenderMayRun() {
		// A trailing space means an empty last argument, so every subcommand the sender may run is
		// offered; only op Steve gets reload.
		assertEquals(List.of("info", "reload", "variables"), server.tabComplete(server.join("Steve", true), "signreplacement "));
		assertEquals(List.of("info", "variables"), server.tabComplete(server.join("Alex", false), "signreplacement "));
	}

	@Test
	void debugModeLogsSignPlacements() throws Exception {
		StandInPlayer alex = server.join("Alex", false);
		reloadWith("DebugMode: true\n");
		assertTrue(TestServer.output(() -> server.placeSign(alex, "x")).contains("[SignReplacement] [Debug] Player Alex created a sign."));
		reloadWith("DebugMode: false\n");
		assertFalse(TestServer.output(() -> server.placeSign(alex, "x")).contains("[Debug]"));
	}
}
