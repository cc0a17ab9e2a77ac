/*
 * Checks Spigot for a newer published release of the plug-in and tells permitted players about it.
 * The boolean constructor reads the installed version and calls run directly. run fetches the
 * latest version string, parses it as a semantic version and compares it with the installed one.
 * When the published version is newer, run sets newVersionAvailable and notifies online players,
 * and the join handler covers players who join later. Both paths go through notifyPlayer, which
 * schedules the chat message.
 */
package com.github.torvilia.spigot.signreplacement.update;

import com.github.torvilia.spigot.signreplacement.About;
import com.github.torvilia.spigot.signreplacement.Logger;
import com.github.torvilia.spigot.signreplacement.Main;
import com.github.torvilia.spigot.signreplacement.config.ConfigReader;
import com.github.torvilia.spigot.signreplacement.external.com.github.zafarkhaja.semver.ParseException;
import com.github.torvilia.spigot.signreplacement.external.com.github.zafarkhaja.semver.Version;
import com.github.torvilia.spigot.signreplacement.permission.SignReplacementPermission;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class UpdateChecker extends Thread implements Listener {
	private final Logger logger = new Logger(UpdateChecker.class.getSimpleName());
	private ConfigReader configReader = new ConfigReader();
	private boolean newVersionAvailable = false;
	private String currentVersionId;
	private String newVersionId = "";
	private Version currentVersion;
	private Version newVersion;
	/**
	 * Filled only by sendUpdateMessage after a message is sent; notifyPlayer skips players already
	 * in it.
	 */
	private List<Player> notifiedPlayers = new ArrayList<>();

	public UpdateChecker() {

	}

	/**
	 * With run true and notifications enabled, this parses the installed version and, if it parses,
	 * checks right away on the calling thread, because run() is invoked directly.
	 */
	public UpdateChecker(boolean run) {
		if (run) {
			// Reads the config, so ConfigFile.initConfig must have run before this constructor.
			if (configReader.getUpdateNotifications()) {
				currentVersionId = Main.getMain().getDescription().getVersion();
				try {
					currentVersion = Version.valueOf(currentVersionId);
				} catch (ParseException e) {
					logger.error("Failed to parse the current version id");
					return;
				}
				this.run();
			} else {
				logger.debug("Update notifications are disabled in the config file");
			}
		}
	}

	@Override
	public void run() {
		logger.debug("Checking for updates on spigotmc.org...");
		try {
			newVersionId = ReadUrl.readUrl("https://api.spigotmc.org/legacy/update.php?resource=" + About.RESOURCE_ID);

			// An empty response counts as a failed request and is never passed to the version
			// parser.
			if (newVersionId.isEmpty()) {
				logger.error("Failed to check for updates on spigotmc.org");
				return;
			}

			try {
				newVersion = Version.valueOf(newVersionId);
			} catch (ParseException e) {
				logger.error("Failed to check for updates at spigotmc.org: Received invalid version number");
				return;
			}
			// Only a strictly greater published version enables notifications; an equal version
			// means up to date, and a lower one means the installed build is ahead of the
			// published release.
			if (newVersion.greaterThan(currentVersion)) {
				newVersionAvailable = true;
				logger.log("A new version is available: " + newVersion.toString() + " Download it here: " + Main.getMain().getDescription().getWebsite());
				for (Player player : Bukkit.getOnlinePlayers()) {
					notifyPlayer(player);
				}
			} else if (newVersion.equals(currentVersion)) {
				logger.debug("You are running the newest version.");
			} else {
				logger.debug("You are running an version which has not been published yet.");
			}
		} catch (Exception e) {
			// Any exception during fetch, comparison or notification clears the flag, so
			// notifyPlayer sends nothing afterwards.
			newVersionAvailable = false;
			logger.error("Failed to check for updates on spigotmc.org: " + e.getMessage());
		}
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		notifyPlayer(event.getPlayer());
	}

	private void notifyPlayer(Player player) {
		if (newVersionAvailable && player.hasPermission(SignReplacementPermission.SIGNREPLACEMENT_UPDATENOTIFICATIONS.getPermission())
				&& !notifiedPlayers.contains(player)) {
			// Delays the message by 100 server ticks, five seconds at the nominal 20 ticks per
			// second, and runs it on the main server thread even when run executes on this Thread.
			Main.getMain().getServer().getScheduler().scheduleSyncDelayedTask(Main.getMain(), () -> sendUpdateMessage(player), 100L);
		}
	}

	private void sendUpdateMessage(Player player) {
		String message = "";
		message += About.CHAT_PREFIX;
		message += ChatColor.BLUE + "Version " + ChatColor.DARK_AQUA + newVersionId + ChatColor.BLUE + " is available.\n";
		message += " Currently installed version: " + currentVersionId + ChatColor.RESET + "\n";
		message += ChatColor.BLUE + "Download it here: " + ChatColor.DARK_AQUA + "" + ChatColor.UNDERLINE + Main.getMain().getDescription().getWebsite() + ChatColor.RESET + "\n";
		message += ChatColor.GRAY + "You can disable this notification by removing yourself the permission '" + SignReplacementPermission.SIGNREPLACEMENT_UPDATENOTIFICATIONS.getPermission() +
				"' or disabling update notifications in the config file." + ChatColor.RESET;
		player.sendMessage(message);
		notifiedPlayers.add(player);
	}
}
