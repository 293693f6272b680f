/*
 * Applies world radiation damage to players, scaled down by the armor they wear, and sends players
 * the notice for worlds that deal damage.
 */
package oq.worldradiation.managers;

import oq.worldradiation.ItemProperty;
import oq.worldradiation.WorldRadiation;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class WorldManager 
{
	WorldRadiation pl;
	
	public WorldManager(WorldRadiation pl)
	{
		this.pl = pl;
	}
	

	public void damageAllIn(World currentWorld, double baseDamage) 
	{	
		
		for(Player player : currentWorld.getPlayers())
		{				
			player.damage(baseDamage * calculateDamage(player.getInventory().getArmorContents()));			
		}
	}
	
	/**
	 * Starts at full damage and subtracts each armor slot's reduction, clamping at zero:
	 * reductions of 0.25 and 0.25 give 0.5, so a base of 2.0 deals 1.0; four pieces at 0.3 give
	 * -0.2, which is clamped to 0.
	 */
	private double calculateDamage(ItemStack[] armors)
	{
		double percentageOfBase = 1.0;
		
		for(ItemStack armorPiece : armors)
		{			
			percentageOfBase -= getPiecePercentage(armorPiece);	
		}
				
		percentageOfBase = percentageOfBase < 0 ? 0 : percentageOfBase;
		
		return percentageOfBase;
	}
	
	private double getPiecePercentage(ItemStack armorPiece)
	{	
		// The first matching rule in items.yml order wins; unmatched slots, including null ones,
		// reduce nothing.
		for(ItemProperty itemProperty : pl.validList)
		{			
			if(!itemProperty.matches(armorPiece))
				continue;
			
			return itemProperty.reduction;			
		}
		
		return 0;				
	}
	
	public void welcome(Player player)
	{	
		if(pl.settings.getConfigurationSection("worlddamage") == null) return;		
		
		if(pl.settings.getConfigurationSection("worlddamage").getKeys(false)
				.contains(player.getWorld().getName()))
		{
			player.sendMessage(pl.utils.format((pl.msgConfig.getString("worldnotice").replace("{damage}", "" + pl.settings.getConfigurationSection("worlddamage").getDouble(player.getWorld().getName())))				
					.replace("{time}", "" + (int)(pl.settings.getDouble("interval") / 20))));
		}	
	}
}
