// Stand-in for the MUD client that loads the plug-in: only what the plug-in calls.
package com.mythicscape.batclient.interfaces;

/**
 * The client passes each line that the game sends; it shows the returned text, or the line as it
 * came where that is null.
 */
public interface BatClientPluginTrigger
{
	String trigger(String text, String orig);
}
