// Stand-in for the Bukkit API: the members WorldRadiation calls.
package org.bukkit;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

/**
 * A plain class in this stub, unlike Bukkit, where World is an interface.
 */
public class World
{
	private final String name;

	public World(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public List<Player> getPlayers()
	{
		return StubServer.current.players.values().stream().filter(player -> player.getWorld() == this).collect(Collectors.toList());
	}
}
