// Stand-in for the MUD client that loads the plug-in, and for its game server: each line of
// standard input stands for one that the game sent, and commands are printed, not sent.
package client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.mythicscape.batclient.interfaces.BatWindow;
import com.mythicscape.batclient.interfaces.ClientGUI;

import jee.MainPnl;

public class Start
	implements ClientGUI
{

	public void printText(String window, String text)
	{
		System.out.print(text);
	}

	public void doCommand(String command)
	{
		System.out.println("> " + command);
	}

	public BatWindow createBatWindow(String title, int x, int y, int width, int height)
	{
		return new BatWindow(title, x, y, width, height);
	}

	public static void main(String[] args) throws IOException
	{
		MainPnl plugin = new MainPnl();
		plugin.setClientGUI(new Start());
		plugin.loadPlugin();

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			String shown = plugin.trigger(line, line);
			System.out.println(shown != null ? shown : line);
		}
		System.exit(0);
	}
}
