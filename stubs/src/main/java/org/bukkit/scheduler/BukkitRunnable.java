// Stand-in for the Bukkit API: the members WorldRadiation calls.
package org.bukkit.scheduler;

import org.bukkit.StubServer;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable
{
	/** The tick of the next run, and the ticks between runs. */
	public long next, period;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period)
	{
		next = StubServer.current.clock + delay;
		this.period = period;
		StubServer.current.tasks.add(this);
	}
}
