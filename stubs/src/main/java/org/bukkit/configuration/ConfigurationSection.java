// Stand-in for the Bukkit API: the members WorldRadiation calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The values of one YAML mapping, in file order. A key missing here is read from the defaults
 * section at the same place, when there is one.
 */
public class ConfigurationSection
{
	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();
	protected ConfigurationSection defaults;

	public ConfigurationSection(Map<?, ?> values, ConfigurationSection defaults)
	{
		for(Map.Entry<?, ?> entry : values.entrySet())
			this.values.put(String.valueOf(entry.getKey()), entry.getValue());

		this.defaults = defaults;
	}

	public Object get(String path)
	{
		Object value = values.get(path);

		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path)
	{
		Object value = get(path);

		return value == null ? null : value.toString();
	}

	public double getDouble(String path)
	{
		Object value = get(path);

		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public long getLong(String path)
	{
		Object value = get(path);

		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<String>();
		Object value = get(path);

		if(value instanceof List)
			for(Object line : (List<?>) value)
				list.add(String.valueOf(line));

		return list;
	}

	/** The keys of this mapping itself; deep is not supported. */
	public Set<String> getKeys(boolean deep)
	{
		return values.keySet();
	}

	public ConfigurationSection getConfigurationSection(String path)
	{
		ConfigurationSection defaultSection = defaults == null ? null : defaults.getConfigurationSection(path);
		Object value = values.get(path);

		return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value, defaultSection) : defaultSection;
	}
}
