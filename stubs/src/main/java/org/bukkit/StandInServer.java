// Stand-in for a Bukkit/Spigot game server (see README.md), with no more than this plug-in needs. One
// class does the server's, the plug-in manager's and the scheduler's part.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	/** The console prints what it is sent. */
	public final CommandSender console = message -> System.out.println(message);
	private final File folder;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, String> permissionDefaults = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final Map<Long, List<Runnable>> tasks = new HashMap<>();
	private long currentTick;
	private int taskCount;

	/**
	 * Starts the server in the working folder with every jar in plugins/, then reads console lines (see
	 * README.md) while it ticks 20 times a second. Lines, plug-in code and tasks all run on this thread.
	 */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."));
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		jars = jars == null ? new File[0] : jars;
		Arrays.sort(jars);
		server.load(jars);
		BlockingQueue<String> input = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;)
					input.add(line);
			} catch (IOException e) {
				e.printStackTrace();
			}
			input.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		for (long nextTick = System.currentTimeMillis();;) {
			String line = input.poll(nextTick - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
			if (line == null) {
				server.tick(1);
				nextTick += 50;
			} else if (line.trim().equals("stop")) {
				break;
			} else {
				try {
					server.console(line);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
		server.stop();
	}

	private void console(String line) {
		String[] words = line.split(" ", 3);
		switch (words[0]) {
		case "join":
			join(words[1], words.length > 2 && words[2].equals("op"));
			break;
		case "perm":
			String[] setting = words[2].split(" ");
			players.get(words[1]).setPermission(setting[0], Boolean.parseBoolean(setting[1]));
			break;
		case "as":
			type(players.get(words[1]), words[2]);
			break;
		case "sign":
			System.out.println("[sign] " + String.join(" | ", placeSign(players.get(words[1]), words[2].split("\\|", 4))));
			break;
		default:
			type(console, line);
		}
	}

	/**
	 * The sender types a command line, or "tab " and a command line to see its completions.
	 */
	private void type(CommandSender sender, String line) {
		if (line.startsWith("tab "))
			sender.sendMessage(tabComplete(sender, line.substring(4)).toString());
		else
			dispatch(sender, line);
	}

	/**
	 * A server in that folder: each plug-in's data folder is plugins/NAME in it.
	 */
	public StandInServer(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	/**
	 * Loads the plug-ins from their jars or class folders as a server does: plugin.yml gives the
	 * description, the main class and the permission defaults; then each onLoad, then each onEnable.
	 */
	public void load(File... sources) throws Exception {
		URL[] urls = new URL[sources.length];
		for (int i = 0; i < sources.length; i++)
			urls[i] = sources[i].toURI().toURL();
		ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
		List<JavaPlugin> loaded = new ArrayList<>();
		// Plug-ins load in the order given; unlike Bukkit, depend, softdepend and loadbefore are
		// ignored.
		for (int i = 0; i < sources.length; i++) {
			PluginDescriptionFile description;
			try (InputStream yml = sources[i].isDirectory() ? new FileInputStream(new File(sources[i], "plugin.yml")) : new URL("jar:" + urls[i] + "!/plugin.yml").openStream()) {
				description = new PluginDescriptionFile(yml);
			}
			description.getPermissions().forEach((node, settings) -> permissionDefaults.put(node, String.valueOf(settings.get("default"))));
			JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
			plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
			loaded.add(plugin);
		}
		loaded.forEach(JavaPlugin::onLoad);
		for (JavaPlugin plugin : loaded) {
			plugin.onEnable();
			plugins.add(plugin);
			System.out.println("[Server] Enabled " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
		}
	}

	public void stop() {
		// Bukkit disables plug-ins in reverse order; this goes in load order.
		plugins.forEach(JavaPlugin::onDisable);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// The plug-in is not kept; Bukkit records it so a disabled plug-in's listeners are
		// removed.
		listeners.add(listener);
	}

	/**
	 * Calls each registered @EventHandler method whose parameter takes the event, and returns the event.
	 */
	public <T> T callEvent(T event) {
		for (Listener listener : new ArrayList<>(listeners)) {
			// Only public methods count and no EventPriority order is kept; Bukkit also calls
			// non-public handlers, sorted by priority.
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return event;
	}

	public StandInPlayer join(String name, boolean op) {
		StandInPlayer player = new StandInPlayer(this, name, op);
		players.put(name, player);
		callEvent(new PlayerJoinEvent(player));
		return player;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return Collections.unmodifiableCollection(players.values());
	}

	/**
	 * The "default" of the node in a loaded plugin.yml: true, false, op or not op; op where none is set.
	 */
	boolean permissionDefault(String node, boolean op) {
		// Only these four spellings count; Bukkit also takes aliases such as "notop" or "isop",
		// ignores case, and follows children nodes.
		switch (String.valueOf(permissionDefaults.get(node))) {
		case "true":
			return true;
		case "false":
			return false;
		case "not op":
			return !op;
		default:
			return op;
		}
	}

	/**
	 * The player places a sign with these lines (missing ones empty); returns its four lines after the
	 * plug-ins handled the event.
	 */
	public String[] placeSign(Player player, String... lines) {
		String[] sign = { "", "", "", "" };
		System.arraycopy(lines, 0, sign, 0, lines.length);
		return callEvent(new SignChangeEvent(player, sign)).getLines();
	}

	/**
	 * Hands a command line, such as "signreplacement info", to the executor of the plug-in command it names.
	 */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = getCommand(words[0]);
		if (command == null)
			sender.sendMessage("Unknown command");
		else
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/**
	 * The completions for a command line as typed so far; a trailing space is an empty last argument.
	 */
	public List<String> tabComplete(CommandSender sender, String line) {
		String[] words = line.split(" ", -1);
		PluginCommand command = getCommand(words[0]);
		return command == null ? Collections.emptyList() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private PluginCommand getCommand(String name) {
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(name);
			if (command != null)
				return command;
		}
		return null;
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		// The plug-in is not recorded, so its tasks outlive disabling, unlike Bukkit.
		tasks.computeIfAbsent(currentTick + Math.max(1, delay), tick -> new ArrayList<>()).add(task);
		return ++taskCount;
	}

	/**
	 * Lets that many ticks pass, running each task when it is due.
	 */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			for (Runnable task : tasks.getOrDefault(++currentTick, Collections.emptyList())) {
				try {
					task.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
			tasks.remove(currentTick);
		}
	}
}
