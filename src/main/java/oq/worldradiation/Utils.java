/*
 * Wraps a message in the configured messageformat, unless it starts with the negateformat prefix,
 * then translates & colour codes.
 */
package oq.worldradiation;

import net.md_5.bungee.api.ChatColor;

public class Utils 
{
	WorldRadiation pl;
	
	public Utils(WorldRadiation pl)
	{
		this.pl = pl;
	}
		
	public String format(String message)
	{		
		if(message.startsWith(pl.settings.getString("negateformat")))
			message = message.substring(2);
		else
			message = pl.msgConfig.getString("messageformat").replace("{message}", message);		
	
		return ChatColor.translateAlternateColorCodes('&', message);
	}	
}
