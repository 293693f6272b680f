// Stand-in for the Bukkit API: the members WorldRadiation calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin
{
	/** Set by the server before onEnable. */
	public File dataFolder;

	public void onEnable()
	{
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		return false;
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	/** A file bundled in the plugin's jar, or null. */
	public InputStream getResource(String name)
	{
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	public void saveResource(String name, boolean replace)
	{
		File target = new File(dataFolder, name);

		if(target.exists() && !replace)
			return;

		try(InputStream in = getResource(name))
		{
			dataFolder.mkdirs();
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch(IOException e)
		{
			throw new RuntimeException(e);
		}
	}
}
