// Stand-in for the MUD client that loads the plug-in: only what the plug-in calls.
package com.mythicscape.batclient.interfaces;

/**
 * What the client loads: it hands in its GUI, then calls loadPlugin().
 */
public abstract class BatClientPlugin
{

	private ClientGUI clientGUI = null;

	public ClientGUI getClientGUI()
	{
		return clientGUI;
	}

	public void setClientGUI(ClientGUI gui)
	{
		clientGUI = gui;
	}

	public abstract void loadPlugin();
}
