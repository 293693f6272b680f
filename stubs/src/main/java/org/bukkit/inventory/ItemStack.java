// Stand-in for the Bukkit API: the members WorldRadiation calls.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;

public class ItemStack
{
	private final Material type;
	public final Meta meta = new Meta();

	public ItemStack(Material type)
	{
		this.type = type;
	}

	public Material getType()
	{
		return type;
	}

	public Meta getItemMeta()
	{
		// Returns the live meta, whereas Bukkit returns a copy that needs setItemMeta.
		return meta;
	}

	public static class Meta
	{
		public String displayName;
		public List<String> lore;

		public String getDisplayName()
		{
			return displayName;
		}

		public List<String> getLore()
		{
			return lore;
		}
	}
}
