/*
 * Describes one configured item and tests whether a worn item matches it, so that its reduction
 * can be applied. The constructor reads one YAML section and turns & colour codes in the name and
 * lore into chat colours. matches treats each criterion left unset as matching anything.
 */
package oq.worldradiation;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

/*
 * This is a data holder class. Public so that it doesn't need getters for a bunch of unchanging data...
 */

public class ItemProperty 
{	
public final double reduction;
	
	public final Material material;	
	public final String name;	
	public final List<String> lore;
			
	public ItemProperty(ConfigurationSection data)
	{	
		reduction = data.getDouble("reduction");
		material = Material.getMaterial(data.getString("type"));
		
		if(data.getString("name") == null)
			name = null;
		else	
			name = ChatColor.translateAlternateColorCodes('&', data.getString("name"));
	
		// Each lore line is colour-translated in order; a missing lore key gives an empty list
		// here, which matches any lore.
		lore = data.getStringList("lore").stream().map(new Function<String, String>() 
		{
			@Override
			public String apply(String t) 
			{	
				return ChatColor.translateAlternateColorCodes('&', t);							
			}
		}).collect(Collectors.toList());			
	}
	
	public boolean matches(ItemStack armorPiece)	
	{	
		if(armorPiece == null) return false;
		
		// A null material, as when the type string names no Material, matches any item type.
		if(material != null && material != armorPiece.getType())			
			return false;								
		
		if(name != null && !name.equals(armorPiece.getItemMeta().getDisplayName()))
			return false;
		
		if(lore != null && !lore.isEmpty() && !lore.equals(armorPiece.getItemMeta().getLore()))
			return false;
		
		return true;
					
	}
}
