/*
 * Plugin entry point: on enable it loads settings and messages, builds the armor-item rule list
 * from items.yml, registers the reload command and starts a repeating task that damages players in
 * each world listed under worlddamage. Commands are dispatched by matching the command name
 * against each PluginCommand's name and aliases.
 */
package oq.worldradiation;

import java.util.ArrayList;

import oq.worldradiation.abstracts.PluginCommand;
import oq.worldradiation.commands.RadiationReload;
import oq.worldradiation.managers.EventManager;
import oq.worldradiation.managers.FileManager;
import oq.worldradiation.managers.WorldManager;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class WorldRadiation extends JavaPlugin
{
	public ArrayList<PluginCommand> commandList = new ArrayList<PluginCommand>();
	/**
	 * Replaced as a whole on load and on reload; WorldManager reads it to find each armor piece's
	 * reduction.
	 */
	public ArrayList<ItemProperty> validList;
	
	public FileManager fileManager = new FileManager(this);
	public WorldManager worldManager = new WorldManager(this);
	public Utils utils = new Utils(this);
	
	public FileConfiguration msgConfig;
	public FileConfiguration settings;
	
	@Override
    public void onEnable()
    {    	
		Bukkit.getPluginManager().registerEvents(new EventManager(this), this);
		// Must run before the timer is scheduled, because the timer reads settings.interval once
		// at that point; a later reload does not change the period.
		fileManager.reloadAllSettingsData();
		
        ArrayList<ItemProperty> newList = new ArrayList<ItemProperty>();
		for(String key : fileManager.getConcreteData("items").getKeys(false))
			newList.add(new ItemProperty(fileManager.getConcreteData("items").getConfigurationSection(key)));	
		
		validList = newList;
			
		commandList.add(new RadiationReload(this));	
				
		new BukkitRunnable()
		{
			@Override
			public void run() 
			{
				// Settings are read again on every run, so damage values changed by a reload apply
				// from the next run.
				if(settings.getConfigurationSection("worlddamage") == null) return;				
										
				for(String worldName : settings.getConfigurationSection("worlddamage").getKeys(false))
				{
					World currentWorld = Bukkit.getWorld(worldName);
					
					if(currentWorld == null)
					{					
						Bukkit.getLogger().info(worldName + " is not a valid world. Check your settings.yml");
						continue;
					}
					
					worldManager.damageAllIn(currentWorld, settings.getConfigurationSection("worlddamage").getDouble(worldName));	
				}
			
			}			
		}.runTaskTimer(this, 0, settings.getLong("interval"));
    }
		
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{	
		String sentCmd = cmd.getName().toLowerCase();
		
		for(PluginCommand currentCmd : commandList)
		{
			// Only the first command whose name or aliases hold the lower-cased command name runs;
			// returning false lets Bukkit show its own usage text.
			if(!sentCmd.equals(currentCmd.name) && !currentCmd.aliases.contains(sentCmd))
				continue;
			
			currentCmd.execute(sender, cmd, commandLabel, args);
												
			return true;				
		}
		
		return false;
	}	
}
