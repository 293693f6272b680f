// Stand-in for the Bukkit API: the members WorldRadiation calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection
{
	private boolean copyDefaults;

	public FileConfiguration(Map<?, ?> values)
	{
		super(values, null);
	}

	public void setDefaults(ConfigurationSection defaults)
	{
		this.defaults = defaults;
	}

	public Options options()
	{
		return new Options();
	}

	/** Writes the values as YAML; with copyDefaults, the default keys missing here are written too. */
	public void save(File file) throws IOException
	{
		Map<String, Object> out = new LinkedHashMap<String, Object>(values);

		if(copyDefaults && defaults != null)
			for(String key : defaults.getKeys(false))
				out.putIfAbsent(key, defaults.get(key));

		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);

		// Unlike Bukkit's save, which first creates missing parent folders, this one opens the
		// file directly, so its folder must already exist.
		try(Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
		{
			new Yaml(options).dump(out, writer);
		}
	}

	public class Options
	{
		public void copyDefaults(boolean value)
		{
			copyDefaults = value;
		}
	}
}
