/*
 * Loads plugin YAML files from the data folder and fills missing keys from copies bundled in the
 * jar. The settings and messages files are cached in settingsList, written back after each load so
 * that added defaults reach disk, and exposed as the plugin's settings and msgConfig fields. Other
 * files, such as items, are read fresh from disk by getConcreteData.
 */
package oq.worldradiation.managers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import oq.worldradiation.WorldRadiation;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager 
{
	public WorldRadiation pl;
	
	/**
	 * Keyed by file name without .yml; filled only by reloadAllSettingsData.
	 */
	public Map<String, FileConfiguration> settingsList = new HashMap<String, FileConfiguration>();
		
	final String[] pluginConfigNames = {"settings", "messages"};
	
	public FileManager(WorldRadiation pl)
	{		
		this.pl = pl;
	}		
	
	public void saveLocalData(String name)
	{							
        if(!settingsList.containsKey(name))
		{
			Bukkit.getLogger().info("Can't save " + name + " as it does not exist locally!");
			return;
		}
        
		try 
		{
			settingsList.get(name).save(new File(pl.getDataFolder(), name + ".yml"));
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	public void saveData(String name, FileConfiguration newData)
	{		 	
		try {
			newData.save(new File(pl.getDataFolder(), name + ".yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}			
	}
	
			
	/**
	 * Logs and returns null for any name never loaded by reloadAllSettingsData.
	 */
	public FileConfiguration getLocalData(String name)
	{	
		if(!settingsList.containsKey(name))
		{			
			Bukkit.getLogger().info("Can't get " + name + " as it does not exist locally!");
			return null;
		}
		
		return settingsList.get(name);		
	}	
	
	public FileConfiguration getConcreteData(String name)
	{				
		return initDataFrom(name);
	}
	
	
	/**
	 * Without a bundled resource the file is loaded as is, and a missing file gives an empty
	 * configuration.
	 */
	public FileConfiguration initDataFrom(String name)
	{	
		File dataFile = new File(pl.getDataFolder(), name + ".yml");
				
		FileConfiguration data = YamlConfiguration.loadConfiguration(dataFile);
		
		InputStream defResource = pl.getResource(name + ".yml");
		if(defResource != null)
		{
			// The bundled copy is written out only when no file exists, and the file is then
			// loaded again so that the copied version is used.
			if(!dataFile.exists())
				pl.saveResource(name + ".yml", false);
						           
			data = YamlConfiguration.loadConfiguration(dataFile);
												
			Reader defConfigStream = null;
			
			try 
			{
				defConfigStream = new InputStreamReader(defResource, "UTF-8");
			} 
			catch (UnsupportedEncodingException e) 
			{
				e.printStackTrace();
			}
			      
			if (defConfigStream != null) 
			{	              
				FileConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
				data.setDefaults(defConfig);
				// copyDefaults makes the jar's values for missing keys part of data itself, so
				// saving writes them out.
				data.options().copyDefaults(true);				
			}			
			
			try 
			{
				defResource.close();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
				
		return data;
	}	
	
	public void reloadAllSettingsData()
	{
		for(String name : pluginConfigNames)
		{
			FileConfiguration data = initDataFrom(name);
		
			settingsList.put(name, data);
			// Saving right after loading writes the merged defaults to the file in the data
			// folder.
			saveLocalData(name);
		}			
		
		updateShortCuts();
	}
		
	private void updateShortCuts()
	{
		pl.msgConfig = getLocalData("messages");
		pl.settings = getLocalData("settings");
	}		
}
