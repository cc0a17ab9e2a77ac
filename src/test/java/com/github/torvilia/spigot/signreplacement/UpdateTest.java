/*
 * Tests the update check with ReadUrl.readUrl replaced through Mockito's static mock, so a fixed
 * answer comes back without network access; each server is started inside the mock's try block.
 * Results are read from what ticks print: an op is told once, 100 ticks after enable or after
 * joining. The last test runs the real readUrl against a local HTTP server.
 */
package com.github.torvilia.spigot.signreplacement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mockStatic;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.MockedStatic;

import com.github.torvilia.spigot.signreplacement.update.ReadUrl;
import com.sun.net.httpserver.HttpServer;

class UpdateTest {
	@TempDir
	static Path folder;

	@Test
	void newerVersionIsToldOnceToOpsOnlineOrJoiningAfter100Ticks() throws Exception {
		try (MockedStatic<ReadUrl> readUrl = mockStatic(ReadUrl.class)) {
			readUrl.when(() -> ReadUrl.readUrl(anyString())).thenReturn("9.0.0");
			StandInServer server = TestServer.start(folder, "UpdateNotifications: true\n", "Steve");
			server.join("Bob", false);
			assertEquals("", TestServer.output(() -> server.tick(99)));
			// Tick 100 after enable brings the message to Steve, op and online since start; Bob is
			// not op and gets none.
			assertTrue(TestServer.output(() -> server.tick(1)).startsWith("[to Steve] \u00a73[SignReplacement] \u00a7r\u00a79Version \u00a739.0.0\u00a79 is available.\n"));
			server.join("Alex", true);
			// Alex joined at tick 100, so his message is due at tick 200: 99 more ticks leave it
			// unsent, the next 300 deliver it.
			assertEquals("", TestServer.output(() -> server.tick(99)));
			String told = TestServer.output(() -> server.tick(300));
			assertTrue(told.startsWith("[to Alex] ") && told.contains("9.0.0"), told);
			// indexOf from 1 finds any second [to Alex] line, so a repeat fails the test.
			assertFalse(told.contains("[to Steve]") || told.contains("[to Bob]") || told.indexOf("[to Alex]", 1) > 0, told);
		}
	}

	@Test
	void sameOrInvalidVersionTellsNobody() throws Exception {
		// 1.0.0 is the plug-in's own version, as the info line in CommandTest shows.
		for (String answer : new String[] { "1.0.0", "not a version" }) {
			try (MockedStatic<ReadUrl> readUrl = mockStatic(ReadUrl.class)) {
				readUrl.when(() -> ReadUrl.readUrl(anyString())).thenReturn(answer);
				StandInServer server = TestServer.start(folder, "UpdateNotifications: true\n", "Steve");
				server.join("Alex", true);
				assertEquals("", TestServer.output(() -> server.tick(200)));
			}
		}
	}

	@Test
	void disabledNotificationsFetchNothing() throws Exception {
		try (MockedStatic<ReadUrl> readUrl = mockStatic(ReadUrl.class)) {
			TestServer.start(folder, "UpdateNotifications: false\n", "Steve");
			readUrl.verifyNoInteractions();
		}
	}

	@Test
	void readUrlReturnsTheTrimmedAnswer() throws Exception {
		// Port 0 lets the system pick a free port, read back through getAddress().
		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		http.createContext("/", exchange -> {
			byte[] answer = " 1.2.3\n".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		http.start();
		try {
			assertEquals("1.2.3", ReadUrl.readUrl("http://localhost:" + http.getAddress().getPort() + "/update"));
		} finally {
			http.stop(0);
		}
	}
}
