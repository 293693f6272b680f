// Stand-in for the Minecraft server: loads the plugins in ./plugins and takes console lines from
// standard input. Its worlds, players, listeners, tasks and clock live here; Bukkit's static calls
// go to the newest StubServer, so a new one is a clean server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class StubServer
{
	public static StubServer current;

	public final Map<String, World> worlds = new LinkedHashMap<String, World>();
	public final Map<String, Player> players = new LinkedHashMap<String, Player>();
	public final PluginManager pluginManager = new PluginManager();
	public final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	public long clock;

	/** Each enabled plugin with its plugin.yml. */
	private final Map<JavaPlugin, ConfigurationSection> plugins = new LinkedHashMap<JavaPlugin, ConfigurationSection>();

	/** The console has every permission. */
	private final CommandSender console = new CommandSender()
	{
		@Override
		public void sendMessage(String message)
		{
			System.out.println("[console] " + message);
		}

		@Override
		public boolean hasPermission(String permission)
		{
			return true;
		}
	};

	public StubServer()
	{
		current = this;
	}

	public static void main(String[] args) throws Exception
	{
		StubServer server = new StubServer();
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));

		for(File jar : jars == null ? new File[0] : jars)
		{
			ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, StubServer.class.getClassLoader());
			ConfigurationSection description = describe(loader.getResourceAsStream("plugin.yml"));
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
			server.enable(plugin, new File("plugins", description.getString("name")));
		}

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));

		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			server.console(line.trim());
	}

	private static ConfigurationSection describe(InputStream pluginYml)
	{
		return YamlConfiguration.loadConfiguration(new InputStreamReader(pluginYml, StandardCharsets.UTF_8));
	}

	/** Gives the plugin its data folder, learns its commands from its plugin.yml and enables it. */
	public void enable(JavaPlugin plugin, File dataFolder)
	{
		plugins.put(plugin, describe(plugin.getResource("plugin.yml")));
		plugin.dataFolder = dataFolder;
		plugin.onEnable();
	}

	/** Runs one console line: join, move, wear, perm, tick, as, or a command. */
	public void console(String line) throws ReflectiveOperationException
	{
		String[] words = line.split(" ", 3);

		switch(words[0])
		{
			case "join":
				players.put(words[1], new Player(words[1], world(words[2])));
				pluginManager.callEvent(new PlayerJoinEvent(players.get(words[1])));
				break;
			case "move":
				players.get(words[1]).world = world(words[2]);
				pluginManager.callEvent(new PlayerChangedWorldEvent(players.get(words[1])));
				break;
			case "wear":
				String[] slot = words[2].split(" ", 2);
				String[] parts = ChatColor.translateAlternateColorCodes('&', slot[1]).split(";");
				ItemStack item = new ItemStack(Material.valueOf(parts[0]));
				item.meta.displayName = parts.length > 1 ? parts[1] : null;
				item.meta.lore = parts.length > 2 ? Arrays.asList(parts).subList(2, parts.length) : null;
				players.get(words[1]).inventory.armor[Integer.parseInt(slot[0])] = item;
				break;
			case "perm":
				players.get(words[1]).permissions.add(words[2]);
				break;
			case "tick":
				tick(Long.parseLong(words[1]));
				break;
			case "as":
				dispatch(players.get(words[1]), words[2]);
				break;
			default:
				dispatch(console, line);
		}
	}

	private World world(String name)
	{
		return worlds.computeIfAbsent(name, World::new);
	}

	/** Moves the clock tick by tick, running each task whose tick has come. */
	private void tick(long ticks)
	{
		for(long end = clock + ticks; clock < end; clock++)
			for(BukkitRunnable task : tasks)
				if(task.next <= clock)
				{
					task.next += task.period;
					task.run();
				}
	}

	/** Finds the command by the name or an alias a plugin.yml declares and hands it to that plugin. */
	private void dispatch(CommandSender sender, String line)
	{
		String[] words = line.split(" +");

		for(Map.Entry<JavaPlugin, ConfigurationSection> plugin : plugins.entrySet())
		{
			ConfigurationSection commands = plugin.getValue().getConfigurationSection("commands");

			for(String name : commands.getKeys(false))
			{
				ConfigurationSection command = commands.getConfigurationSection(name);

				if(!name.equalsIgnoreCase(words[0]) && !command.getStringList("aliases").contains(words[0].toLowerCase()))
					continue;

				if(!plugin.getKey().onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length)))
					sender.sendMessage(command.getString("usage"));

				return;
			}
		}

		sender.sendMessage("Unknown command");
	}
}
