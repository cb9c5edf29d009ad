// Stand-in for the MUD client that loads the plug-in: only what the plug-in calls.
package com.mythicscape.batclient.interfaces;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A window of tabs, which opens with one tab of its own.
 */
public class BatWindow
	extends JFrame
{

	private JTabbedPane tabs = new JTabbedPane();

	public BatWindow(String title, int x, int y, int width, int height)
	{
		super(title);
		setBounds(x, y, width, height);
		tabs.addTab(title, new JPanel());
		add(tabs);
	}

	public void removeTabAt(int index)
	{
		tabs.removeTabAt(index);
	}

	public void newTab(String title, Component component)
	{
		tabs.addTab(title, component);
	}
}
