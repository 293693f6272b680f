// Stand-in for the Bukkit API: the members WorldRadiation calls.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender
{
	private final String name;
	public World world;
	public final Set<String> permissions = new HashSet<String>();
	public final Inventory inventory = new Inventory();
	public double health = 20;

	public Player(String name, World world)
	{
		this.name = name;
		this.world = world;
	}

	public World getWorld()
	{
		return world;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public void damage(double amount)
	{
		health = Math.max(0, health - amount);
		System.out.println(name + " took " + amount + " damage (health " + health + ")");
	}

	@Override
	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission)
	{
		// Only names added to the set count here; Bukkit also applies operator status and
		// permission defaults.
		return permissions.contains(permission);
	}

	public static class Inventory
	{
		/** Helmet, chestplate, leggings and boots; null where the slot is empty. */
		public final ItemStack[] armor = new ItemStack[4];

		public ItemStack[] getArmorContents()
		{
			return armor;
		}
	}
}
