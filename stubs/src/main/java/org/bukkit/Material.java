// Stand-in for the Bukkit API: the members WorldRadiation calls.
package org.bukkit;

public enum Material
{
	LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS,
	IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
	DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS;

	public static Material getMaterial(String name)
	{
		for(Material material : values())
			if(material.name().equals(name))
				return material;

		return null;
	}
}
