/*
 * Handles /radiationreload and its alias radiationrl: after checking radiation.admin and that no
 * arguments were given, it reloads settings and messages and rebuilds the item rule list.
 */
package oq.worldradiation.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import oq.worldradiation.ItemProperty;
import oq.worldradiation.WorldRadiation;
import oq.worldradiation.abstracts.PluginCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class RadiationReload extends PluginCommand
{
	public RadiationReload(WorldRadiation pl)
    {
		super(pl);
		
    	name = "radiationreload";
    	usage = "/radiationreload";
    	    	
    	correctArgs = 0;
    	
    	aliases = new HashSet<String>(Arrays.asList("radiationrl"));
    }
	
	public void execute(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{					
		// Permission is checked before the argument count, so users without it never see the usage
		// text.
		if(!hasPermission(sender, "radiation.admin", true)) return;		
		
		if(!isArgsNumberCorrect(args.length))
		{	
			sendUsage(sender);		
			return;
		}
		
		pl.fileManager.reloadAllSettingsData();
		
		ArrayList<ItemProperty> newList = new ArrayList<ItemProperty>();				
		
		// getConcreteData reads items.yml from disk on every call, so the file is read once for
		// its keys and again for each entry.
		for(String key : pl.fileManager.getConcreteData("items").getKeys(false))
		{		
			newList.add(new ItemProperty(pl.fileManager.getConcreteData("items").getConfigurationSection(key)));
		}	
		
		pl.validList = newList;
		
		sender.sendMessage(pl.utils.format("Plugin reloaded!"));
	}
}
