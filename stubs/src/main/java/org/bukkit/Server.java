// Stand-in for a Bukkit server: loads the plug-in that plugin.yml names and runs console lines
// (join NAME, op NAME, NAME /command ..., command ..., tab NAME /command ...) until "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Server {

	private static JavaPlugin plugin;

	private static final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			dispatch(line);
		}
		stop();
	}

	public static void start() throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		Bukkit.players.clear();
		Bukkit.pluginManager = new PluginManager();
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File("plugins", (String) description.get("name"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			plugin.commands.put((String) name, new PluginCommand());
		}
		plugin.onEnable();
		System.out.println(description.get("name") + " enabled");
	}

	public static void stop() {
		plugin.onDisable();
	}

	public static void dispatch(String line) {
		boolean tab = line.startsWith("tab ");
		List<String> words = new ArrayList<>(Arrays.asList(line.split(" +", tab ? -1 : 0)));
		if (tab) {
			words.remove(0);
		}
		try {
			if (words.get(0).equals("join")) {
				Player player = new Player(words.get(1));
				Bukkit.players.put(player.getName(), player);
				Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
				return;
			}
			if (words.get(0).equals("op")) {
				Bukkit.getPlayer(words.get(1)).setOp(true);
				return;
			}
			CommandSender sender = console;
			if (words.size() > 1 && words.get(1).startsWith("/")) {
				sender = Bukkit.getPlayer(words.remove(0));
				words.set(0, words.get(0).substring(1));
			}
			PluginCommand command = plugin.getCommand(words.get(0));
			if (sender == null || command == null) {
				System.out.println("Unknown player or command: " + line);
				return;
			}
			String[] args = words.subList(1, words.size()).toArray(new String[0]);
			if (!tab) {
				// The result of onCommand is dropped; Bukkit sends the command's plugin.yml usage
				// text to the sender when it is false.
				command.getExecutor().onCommand(sender, command, words.get(0), args);
				return;
			}
			List<String> completions = command.getExecutor() instanceof TabCompleter
					? ((TabCompleter) command.getExecutor()).onTabComplete(sender, command, words.get(0), args) : null;
			if (completions == null) {
				completions = new ArrayList<>();
				for (String name : Bukkit.players.keySet()) {
					if (name.toLowerCase().startsWith(args[args.length - 1].toLowerCase())) {
						completions.add(name);
					}
				}
			}
			System.out.println(completions);
		} catch (RuntimeException e) {
			// Bukkit instead logs the failure and tells the sender an internal error occurred;
			// here only RuntimeExceptions are caught and the line is printed.
			System.out.println("Error in \"" + line + "\": " + e);
		}
	}
}
