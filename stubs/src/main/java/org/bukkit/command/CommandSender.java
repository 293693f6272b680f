// Stand-in for the Bukkit API: the members WorldRadiation calls.
package org.bukkit.command;

public interface CommandSender
{
	void sendMessage(String message);

	boolean hasPermission(String permission);
}
