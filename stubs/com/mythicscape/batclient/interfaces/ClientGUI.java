// Stand-in for the MUD client that loads the plug-in: only what the plug-in calls.
package com.mythicscape.batclient.interfaces;

/**
 * The client's side that a plug-in prints to, sends game commands through and opens windows with.
 */
public interface ClientGUI
{
	void printText(String window, String text);

	void doCommand(String command);

	BatWindow createBatWindow(String title, int x, int y, int width, int height);
}
