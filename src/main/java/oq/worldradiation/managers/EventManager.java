/*
 * Listens for players joining and changing worlds, and in both cases asks WorldManager to send the
 * radiation notice, which it sends only for worlds listed under worlddamage.
 */
package oq.worldradiation.managers;

import oq.worldradiation.WorldRadiation;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class EventManager implements Listener
{
	WorldRadiation pl;
	
	public EventManager(WorldRadiation pl)
	{
		this.pl = pl;
	}
	
	@EventHandler
	public void playerJoinEvent(PlayerJoinEvent e)
	{
		pl.worldManager.welcome(e.getPlayer());		
	}
	
	@EventHandler
	public void playerChangedWorldEvent(PlayerChangedWorldEvent e)
	{			
		pl.worldManager.welcome(e.getPlayer());
	}
}
