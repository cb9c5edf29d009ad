package jee;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Tab that keeps other players' spider demons fed: the feed-list, the demon channelled now, and the
 * feed and stop commands as the user types them.
 */
public class DemonsPnl
	extends JPanel
{

	private MainPnl mom = null;

	private DefaultListModel<String> feedlist = new DefaultListModel<String>();

	/**
	 * Holds the name of the demon channelled now; empty when none is.
	 */
	private JLabel channel = new JLabel();
	private JTextField feedcmd = new JTextField();
	private JTextField stopcmd = new JTextField();

	public DemonsPnl(MainPnl trig)
	{
		mom = trig;
		this.setLayout(new BorderLayout());

		JPanel fields = new JPanel(new GridLayout(3,2));
		fields.add(new JLabel("Channelling to:"));
		fields.add(channel);
		fields.add(new JLabel("Feed command:"));
		fields.add(feedcmd);
		fields.add(new JLabel("Stop command:"));
		fields.add(stopcmd);

		this.add(new JLabel("Feed-list:"), BorderLayout.NORTH);
		this.add(new JScrollPane(new JList<String>(feedlist)), BorderLayout.CENTER);
		this.add(fields, BorderLayout.SOUTH);
	}

	public void control(String name)
	{
		// A name fed twice is listed once, so Bob, Ann, Bob gives one "feed Bob" and one "feed
		// Ann".
		if (!feedlist.contains(name))
		{
			feedlist.addElement(name);
		}
	}

	public void drain(String name)
	{
		// A name not on the list leaves it unchanged.
		feedlist.removeElement(name);
	}

	public void startChannel(String name)
	{
		channel.setText(name);
	}

	public void stopAll()
	{
		// The stop command goes only while a demon is channelled, so a second call sends nothing.
		if (!channel.getText().isEmpty())
		{
			// An empty stop command still clears the channel.
			if (!stopcmd.getText().isEmpty())
			{
				mom.doCommand(stopcmd.getText());
			}
			channel.setText("");
		}
	}

	public void startAll()
	{
		// An empty feed command sends nothing; otherwise each listed name gets one command in list
		// order, e.g. "feed Ann".
		if (!feedcmd.getText().isEmpty())
		{
			for (int i = 0; i<feedlist.size(); i++)
			{
				mom.doCommand(feedcmd.getText()+" "+feedlist.get(i));
			}
		}
	}

	/**
	 * Copies the commands into the shared Config; MainPnl writes the file afterwards.
	 */
	public void save()
	{
		mom.getConfig().setFeedCommand(feedcmd.getText());
		mom.getConfig().setStopCommand(stopcmd.getText());
	}

	public void setDefaults()
	{
		// With no config yet, the fields keep what they hold.
		if (mom.getConfig() != null)
		{
			feedcmd.setText(mom.getConfig().getFeedCommand());
			stopcmd.setText(mom.getConfig().getStopCommand());
		}
	}
}
