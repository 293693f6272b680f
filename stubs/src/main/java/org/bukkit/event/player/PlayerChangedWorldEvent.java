// Stand-in for the Bukkit API: the members WorldRadiation calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChangedWorldEvent extends PlayerEvent
{
	public PlayerChangedWorldEvent(Player player)
	{
		super(player);
	}
}
