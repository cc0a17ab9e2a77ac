/*
 * Tests enabling and sign handling on one StandInServer shared by the class, with update
 * notifications off and a non-op player Steve joined after enabling. They cover the config.yml
 * written on enable, %date% and %name% on sign lines, the per-variable permission, the metrics
 * report and extra tokens registered through SignReplacementAPI.
 */
package com.github.torvilia.spigot.signreplacement;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.github.torvilia.spigot.signreplacement.api.SignReplacementAPI;

import org.bukkit.StandInPlayer;
import org.bukkit.StandInServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class PluginTest {
	@TempDir
	static Path folder;
	static Path config;
	static StandInServer server;
	static StandInPlayer steve;

	@BeforeAll
	static void enable() throws Exception {
		config = TestServer.config(folder);
		server = TestServer.start(folder, "UpdateNotifications: false\n");
		steve = server.join("Steve", false);
	}

	@Test
	void enablingWritesEveryDefaultAndKeepsTheUserValue() throws Exception {
		String text = Files.readString(config, StandardCharsets.UTF_8);
		assertTrue(text.startsWith("# SignReplacement plug-in by torvilia, https://www.spigotmc.org/resources/64382/\n"), text);
		// Parsed YAML is compared rather than text, so key order and quoting don't matter; the
		// user's false must survive while each missing default is added.
		assertEquals((Object) new Yaml().load("""
				UpdateNotifications: false
				SignReplacement:
				  Date: {Variable: '%date%', Format: "yyyy'/'MM'/'dd", Formatting: "\u00a7o~%\u00a7r"}
				  Name: {Variable: '%name%', Formatting: "\u00a7o~%\u00a7r"}
				DebugMode: false
				ConfigVersion: 1
				"""), (Object) new Yaml().load(text));
	}

	@Test
	void signGetsDateAndName() {
		String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
		// The default Formatting "§o~%§r" puts the value where % is, so Steve's line reads
		// "§o~Steve§r", while "x" and "" stay unchanged.
		assertArrayEquals(new String[] { "\u00a7o~" + today + "\u00a7r", "\u00a7o~Steve\u00a7r", "x", "" }, server.placeSign(steve, "%date%", "%name%", "x", ""));
	}

	@Test
	void nameStaysWithoutItsPermission() {
		StandInPlayer alex = server.join("Alex", false);
		alex.setPermission("signreplacement.replacement.name", false);
		assertEquals("%name%", server.placeSign(alex, "%name%")[0]);
	}

	@Test
	void metricsReportsBothCharts() {
		// Metrics reports 1200 ticks after it is made, and no other test here ticks, so tick(1200)
		// ends on that report.
		assertTrue(TestServer.output(() -> server.tick(1200)).contains("[bStats] SignReplacement: update_notifications=disabled, debug_mode=disabled"));
	}

	@Test
	void registeredTokenIsReplacedAndKeepsItsFirstProvider() {
		assertEquals(0, new SignReplacementAPI(Main.getMain()).registerReplacementToken("%world%", (player, plugin) -> player.getName() + " in " + plugin.getDescription().getName()));
		// Two separate API objects share one registry: the second registration of %world% answers
		// -1 and the first provider still fills the sign.
		assertEquals(-1, new SignReplacementAPI(Main.getMain()).registerReplacementToken("%world%", (player, plugin) -> "other"));
		assertEquals("Steve in SignReplacement here", server.placeSign(steve, "%world% here")[0]);
	}
}
