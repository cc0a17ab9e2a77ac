/*
 * Reads the whole body a URL answers as UTF-8 text, with its lines joined by "\n"; the update
 * check gets the newest version string this way.
 */
package com.github.torvilia.spigot.signreplacement.update;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

public class ReadUrl {
	/**
	 * Returns the text that the URL answers, trimmed. An I/O failure is thrown on to the caller.
	 */
	public static String readUrl(String url) throws IOException {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8))) {
			// Any line ending becomes "\n", so " 1.2.3\r\n" gives "1.2.3".
			return reader.lines().collect(Collectors.joining("\n")).trim();
		}
	}
}
