/*
 * Base for plugin commands: subclasses set name, usage, correctArgs and aliases in their
 * constructor and implement execute, using the helpers here to check permission and argument count
 * and to send formatted replies.
 */
package oq.worldradiation.abstracts;

import java.util.HashSet;
import java.util.Set;

import oq.worldradiation.WorldRadiation;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class PluginCommand 
{	
	public String name;
	
	public WorldRadiation pl;
	
	public String usage;
	
	public int correctArgs;
	
	public Set<String> aliases = new HashSet<String>();
	
	public abstract void execute(CommandSender sender, Command cmd, String commandLabel, String[] args);
		
	public PluginCommand(WorldRadiation pl)
	{
		this.pl = pl;
	}
		
	/**
	 * Requires an exact count; with correctArgs 0, any argument fails the check.
	 */
	public boolean isArgsNumberCorrect(int testedArgsNumb)
	{
		if(correctArgs == testedArgsNumb)
			return true;
		
		return false;		
	}
		
	public void sendUsage(CommandSender target)
	{	
		target.sendMessage(pl.utils.format(pl.msgConfig.getString("usage").replace("{usage}", usage)));
	}	
	
	/**
	 * The no-permission message is sent only when sendMessage is true.
	 */
	public boolean hasPermission(CommandSender target, String permission, boolean sendMessage)
	{	
		if(target.hasPermission(permission)) return true;
		
		if(sendMessage)
			target.sendMessage(pl.utils.format(pl.msgConfig.getString("nopermissions")));
									
		return false;
	}
}
