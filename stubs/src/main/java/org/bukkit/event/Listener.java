// Stand-in for the Bukkit API: the members WorldRadiation calls.
package org.bukkit.event;

public interface Listener
{
}
