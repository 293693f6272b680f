/*
 * Runs the WorldRadiation plugin end to end. Each test writes YAML into a temporary data folder,
 * enables the plugin on a new StubServer, feeds it console lines and checks what standard output
 * shows. Damage lines come from the stub's Player.damage, and replies come from sendMessage. run
 * needs server to be set, so enable or a hand-built server must come first.
 */
package oq.worldradiation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.StubServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the real plugin through a clean StubServer with console lines, as the server does.
 */
public class WorldRadiationTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	StubServer server;

	/** Writes the named files (name, YAML, ...) into the data folder, then enables the plugin. */
	WorldRadiation enable(String... files) throws IOException
	{
		write(files);
		// A new StubServer becomes the one Bukkit's static calls reach, so anything from an
		// earlier enable in the same test is left behind.
		server = new StubServer();
		WorldRadiation plugin = new WorldRadiation();
		server.enable(plugin, folder.getRoot());
		return plugin;
	}

	void write(String... files) throws IOException
	{
		// Arguments pair a name with its content; an odd count throws on the last name.
		for(int i = 0; i < files.length; i += 2)
			Files.write(new File(folder.getRoot(), files[i] + ".yml").toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
	}

	/** Runs console lines and returns what the server printed. */
	String run(String... lines) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The stub server and its players print to System.out, so output is captured there.
		System.setOut(new PrintStream(printed, true, "UTF-8"));

		try
		{
			for(String line : lines)
				server.console(line);
		}
		finally
		{
			// Restored in finally so that a failing line does not leave output captured.
			System.setOut(out);
		}

		return printed.toString("UTF-8");
	}

	@Test
	public void enableWritesDefaultFilesAndRestoresDeletedKeys() throws Exception
	{
		enable();
		for(String name : new String[] {"settings", "messages", "items"})
			assertTrue(name, new File(folder.getRoot(), name + ".yml").exists());

		// Only worlddamage is given, and the check below expects the missing default interval to
		// be written back while world: 3.0 is kept.
		enable("settings", "worlddamage:\n  world: 3.0\n");
		String settings = new String(Files.readAllBytes(new File(folder.getRoot(), "settings.yml").toPath()), StandardCharsets.UTF_8);
		assertTrue(settings, settings.contains("interval: 100") && settings.contains("world: 3.0"));
	}

	@Test
	public void radiationDamagesWornPiecesInConfiguredWorldsOnly() throws Exception
	{
		enable("settings", "worlddamage:\n  world: 4\n",
				"items", "boots: {type: DIAMOND_BOOTS, reduction: 0.25}\nhelmet: {type: DIAMOND_HELMET, reduction: 0.5}\n");
		// Reductions add up: 4 × (1 − 0.25 − 0.5) = 1.0 for alice, and bob is in the unconfigured
		// lobby.
		String out = run("join alice world", "join bob lobby", "wear alice 0 DIAMOND_BOOTS", "wear alice 3 DIAMOND_HELMET", "tick 1");
		assertTrue(out, out.contains("alice took 1.0 damage (health 19.0)"));
		assertFalse(out, out.contains("bob took"));
	}

	@Test
	public void worldNoticeOnJoinAndMoveIntoConfiguredWorlds() throws Exception
	{
		enable("settings", "interval: 50\nworlddamage:\n  world: 3.0\n", "messages", "messageformat: '<{message}>'\nworldnotice: '{damage} every {time}'\n");
		// An interval of 50 shows as {time} 2, wrapped by messageformat.
		assertEquals("[alice] <3.0 every 2>", run("join alice world").trim());
		assertEquals("", run("join bob lobby"));
		assertEquals("[bob] <3.0 every 2>", run("move bob world").trim());
	}

	@Test
	public void reloadNeedsPermissionAndNoArgumentsThenTakesChangesOnDisk() throws Exception
	{
		enable("settings", "worlddamage:\n  world: 2\n", "items", "helmet: {type: DIAMOND_HELMET, reduction: 0.25}\n");
		run("join alice world", "wear alice 3 DIAMOND_HELMET");
		write("settings", "worlddamage:\n  world: 4\n", "items", "helmet: {type: DIAMOND_HELMET, reduction: 0.5}\n");

		// The reload is refused without radiation.admin, so the tick still uses the old files: 2 ×
		// (1 − 0.25) = 1.5.
		String out = run("as alice radiationreload", "tick 1");
		assertTrue(out, out.contains("You do not have permission") && out.contains("alice took 1.5 damage"));
		assertTrue(run("perm alice radiation.admin", "as alice radiationreload now").contains("Usage: /radiationreload"));
		// The alias also reloads, and the new files give 4 × (1 − 0.5) = 2.0 within the default
		// interval of 100.
		assertTrue(run("as alice radiationrl").contains("Plugin reloaded!"));
		assertTrue(run("tick 100").contains("alice took 2.0 damage"));
	}

	@Test
	public void reloadClosesTheBundledFiles() throws Exception
	{
		final int[] open = {0};
		server = new StubServer();
		server.enable(new WorldRadiation()
		{
			@Override
			public InputStream getResource(String name)
			{
				open[0]++;
				return new FilterInputStream(super.getResource(name))
				{
					@Override
					public void close() throws IOException
					{
						open[0]--;
						super.close();
					}
				};
			}
		}, folder.getRoot());
		// Reset after enable so that only streams the reload opens and closes are counted.
		open[0] = 0;
		run("radiationreload");
		assertEquals(0, open[0]);
	}

	@Test
	public void fileManagerSavesReadsBackAndKnowsOnlyLoadedFiles() throws Exception
	{
		WorldRadiation plugin = enable();
		plugin.fileManager.saveData("extra", YamlConfiguration.loadConfiguration(new StringReader("key: value\n")));
		assertEquals("value", plugin.fileManager.getConcreteData("extra").getString("key"));
		assertNull(plugin.fileManager.getLocalData("items"));
	}

	@Test
	public void itemsMatchOnEverySetCriterionAndTheFirstEntryWins() throws Exception
	{
		enable("settings", "worlddamage:\n  world: 4\n", "items", "mask: {type: DIAMOND_HELMET, name: Mask, lore: [a, b], reduction: 0.5}\n"
				+ "helmet: {type: DIAMOND_HELMET, reduction: 0.25}\nany: {reduction: 0.1}\n");
		// alice meets every mask criterion, giving 4 × 0.5 = 2.0 with no later entry added. bob's
		// lore order b, a fails mask and falls to helmet: 4 × 0.75 = 3.0. carl's iron helmet
		// reaches only any: 4 × 0.9 = 3.6.
		String out = run("join alice world", "wear alice 3 DIAMOND_HELMET;Mask;a;b", "join bob world", "wear bob 3 DIAMOND_HELMET;Mask;b;a",
				"join carl world", "wear carl 3 IRON_HELMET;Mask;a;b", "join dave world", "wear dave 3 DIAMOND_HELMET;Other;a;b", "tick 1");
		assertTrue(out, out.contains("alice took 2.0 damage") && out.contains("bob took 3.0 damage")
				&& out.contains("carl took 3.6 damage") && out.contains("dave took 3.0 damage"));
	}

	@Test
	public void strongArmourNeverHealsAndUnknownWorldsAreSkipped() throws Exception
	{
		enable("settings", "worlddamage:\n  nowhere: 5\n  world: 4\n", "items", "heavy: {type: DIAMOND_HELMET, reduction: 1.5}\n");
		String out = run("join alice world", "wear alice 3 DIAMOND_HELMET", "join bob world", "tick 1");
		// 4 × (1 − 1.5) would be −2, but alice takes 0.0. The world nowhere is not on the server
		// and is skipped, while bob takes the full 4.0.
		assertTrue(out, out.contains("alice took 0.0 damage (health 20.0)") && out.contains("bob took 4.0 damage"));
	}

	@Test
	public void negateFormatSkipsMessageFormat() throws Exception
	{
		enable("messages", "messageformat: '<{message}>'\nnopermissions: '!!No.'\n");
		// The !! prefix is dropped and messageformat is skipped, so the text arrives bare.
		assertEquals("[alice] No.", run("join alice lobby", "as alice radiationreload").trim());
	}
}
