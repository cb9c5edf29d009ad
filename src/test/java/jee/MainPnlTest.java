package jee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import client.Start;

/**
 * Loads the plug-in with the stand-in client, whose printed text and commands land in {@code out}.
 */
public class MainPnlTest
{

	/**
	 * Kept so tearDown can put the real stream back.
	 */
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final List<MainPnl> loaded = new ArrayList<MainPnl>();

	@Before
	public void setUp()
	{
		// Each test starts without saved settings from an earlier run.
		new File("glauplug.cfg").delete();
		// Autoflush, so each println reaches the buffer at once.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void tearDown()
	{
		System.setOut(stdout);
		for (MainPnl plugin : loaded)
		{
			SwingUtilities.getWindowAncestor(plugin.corpses).dispose();
		}
	}

	private MainPnl load()
	{
		// The client GUI must be set before loadPlugin, which needs it.
		MainPnl plugin = new MainPnl();
		plugin.setClientGUI(new Start());
		plugin.loadPlugin();
		loaded.add(plugin);
		return plugin;
	}

	/** What the client printed since the last call. */
	private String sent(MainPnl plugin, String... lines)
	{
		// Cleared first, so only the output of these lines is returned.
		out.reset();
		for (String line : lines)
		{
			plugin.trigger(line, line);
		}
		return out.toString();
	}

	/**
	 * Depth-first and recursive, so it also finds nested descendants in getComponents order.
	 */
	static <T extends Component> List<T> find(Container parent, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for (Component child : parent.getComponents())
		{
			if (type.isInstance(child))
			{
				found.add(type.cast(child));
			}
			if (child instanceof Container)
			{
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}

	private static void select(CorpsesPnl corpses, String... labels)
	{
		for (AbstractButton button : find(corpses, AbstractButton.class))
		{
			// Only exact text matches are ticked, and a label with no match is silently ignored.
			if (Arrays.asList(labels).contains(button.getText()))
			{
				button.setSelected(true);
			}
		}
	}

	private static void type(DemonsPnl demons, String feed, String stop)
	{
		find(demons, JTextField.class).get(0).setText(feed);
		find(demons, JTextField.class).get(1).setText(stop);
	}

	@Test
	public void loadsWindowWithFourTabs()
	{
		MainPnl plugin = load();

		assertTrue(out.toString().startsWith("---im in your client, loading your plugin... ---\n"));
		JTabbedPane tabs = (JTabbedPane) plugin.corpses.getParent();
		assertEquals("Stuff", ((JFrame) SwingUtilities.getWindowAncestor(tabs)).getTitle());
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tabs.getTabCount(); i++)
		{
			titles.add(tabs.getTitleAt(i));
		}
		// The window opens with its own tab titled "Stuff". The list does not contain it, so the
		// plug-in must have removed that tab.
		assertEquals(Arrays.asList("Corpses", "Demons", "Vote here", "Vote here too"), titles);
	}

	@Test
	public void corpseLineSendsTickedActionsAndOtherLinesNothing()
	{
		MainPnl plugin = load();
		select(plugin.corpses, "tin corpses", "get all from corpse", "R.I.P.");

		assertEquals("> tin all;;get all from corpse\n", sent(plugin, "Orc is DEAD, R.I.P."));
		// A null result makes the client show the line as it came.
		assertNull(plugin.trigger("Orc is DEAD, R.I.P.", "Orc is DEAD, R.I.P."));
		assertEquals("", sent(plugin, "Orc is alive."));
	}

	@Test
	public void savedSettingsComeBackOnRecovering() throws Exception
	{
		// The file is not a serialized Config, yet loading still works and the settings keep their
		// defaults.
		Files.write(new File("glauplug.cfg").toPath(), "not a config".getBytes());
		MainPnl first = load();
		assertEquals(0, first.getConfig().getCorpseReact());
		select(first.corpses, "tin corpses", "eat corpse", "Lich drains");
		type(first.demons, "feed", "stop");
		first.trigger("SAVED.", "SAVED.");

		MainPnl second = load();
		second.trigger("Recovering character.", "Recovering character.");

		// This reply only appears if the ticked choices came back on the second plug-in.
		assertEquals("> tin all;;get corpse;;eat corpse\n",
				sent(second, "Xi chants with an eerie hollow voice some arcane sounding words."));
		assertEquals("feed", find(second.demons, JTextField.class).get(0).getText());
		assertEquals("stop", find(second.demons, JTextField.class).get(1).getText());
	}

	@Test
	public void demonsAreFedAndStopped()
	{
		MainPnl plugin = load();
		type(plugin.demons, "feed", "stop");
		String stars = "*****************************************************";

		// Bob is named twice but is listed once, because control skips names already on the
		// feed-list.
		sent(plugin, "You feed Bob's spider demon's hunger with your ritual.",
				"You feed Ann's spider demon's hunger with your ritual.",
				"You feed Bob's spider demon's hunger with your ritual.");
		// The feed commands follow the order in which the demons were added.
		assertEquals("> feed Bob\n> feed Ann\n", sent(plugin, "You are not in combat right now."));
		// Two star lines give only one stop, because stopAll clears the channel after sending.
		assertEquals("> stop\n", sent(plugin, "You now feed Bob's spider demon!", stars, stars));
		// After Bob draws power he is no longer fed, so only Ann is.
		assertEquals("> feed Ann\n", sent(plugin, "Bob's spider demon draws power from you.",
				"You are not in combat right now."));
	}

	@Test
	public void emptyDemonCommandsSendNothing()
	{
		MainPnl plugin = load();

		// With both fields empty, startAll and stopAll each send nothing.
		assertEquals("", sent(plugin, "You feed Bob's spider demon's hunger with your ritual.",
				"You are not in combat right now.", "You now feed Bob's spider demon!",
				"*****************************************************"));
	}
}
