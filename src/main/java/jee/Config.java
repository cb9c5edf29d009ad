/*
 * A plain bean of the plug-in's settings. Being Serializable, the whole object is written out and
 * read back as one, and each field starts from the default set here. Only version has no setter,
 * so it stays 1.0.
 */
package jee;

import java.io.Serializable;

/**
 * The settings that MainPnl writes to glauplug.cfg on "SAVED." and that the panels take back on
 * "Recovering character.".
 */
public class Config
	implements Serializable
{

	private double version = 1.0;
	private int corpseReact = 0;
	/**
	 * Starts as an empty array, not null. The setter keeps the very array it is given, so later
	 * changes to that array show here too.
	 */
	private String[] corpseActions = new String[0];
	private String genericDelim = ";;";
	private String feedCommand = "";
	private String stopCommand = "";

	public double getVersion()
	{
		return version;
	}

	public int getCorpseReact()
	{
		return corpseReact;
	}

	public void setCorpseReact(int react)
	{
		corpseReact = react;
	}

	public String[] getCorpseActions()
	{
		return corpseActions;
	}

	public void setCorpseActions(String[] actions)
	{
		corpseActions = actions;
	}

	public String getGenericDelim()
	{
		return genericDelim;
	}

	public void setGenericDelim(String delim)
	{
		genericDelim = delim;
	}

	public String getFeedCommand()
	{
		return feedCommand;
	}

	public void setFeedCommand(String command)
	{
		feedCommand = command;
	}

	public String getStopCommand()
	{
		return stopCommand;
	}

	public void setStopCommand(String command)
	{
		stopCommand = command;
	}
}
