// Stand-in for the Bukkit API: the members WorldRadiation calls.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
	public static PluginManager getPluginManager()
	{
		return StubServer.current.pluginManager;
	}

	public static World getWorld(String name)
	{
		return StubServer.current.worlds.get(name);
	}

	public static Logger getLogger()
	{
		return Logger.getLogger("Server");
	}
}
