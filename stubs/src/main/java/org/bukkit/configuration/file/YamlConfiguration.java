// Stand-in for the Bukkit API: the members WorldRadiation calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
	public YamlConfiguration(Map<?, ?> values)
	{
		super(values);
	}

	/** Empty when the file is missing. */
	public static YamlConfiguration loadConfiguration(File file)
	{
		try(Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
		{
			return loadConfiguration(reader);
		}
		catch(IOException e)
		{
			return new YamlConfiguration(new HashMap<String, Object>());
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader)
	{
		// Malformed YAML throws here, whereas Bukkit logs it and returns an empty configuration.
		Object data = new Yaml().load(reader);

		return new YamlConfiguration(data instanceof Map ? (Map<?, ?>) data : new HashMap<String, Object>());
	}
}
