package jee;

import com.mythicscape.batclient.interfaces.BatClientPlugin;
import com.mythicscape.batclient.interfaces.BatClientPluginTrigger;
import com.mythicscape.batclient.interfaces.BatWindow;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Plugin entry point: loads the saved Config, builds the tabbed window and routes incoming lines
 * to the panels.
 */
public class MainPnl
	extends BatClientPlugin
	implements BatClientPluginTrigger
{

	private double version = 1.0;
	private String filename = "glauplug.cfg";

	DemonsPnl demons = null;
	CorpsesPnl corpses = null;
	VotePnl vote = null;
	VotePnl vote2 = null;
	InfoPnl info = null;
	
	Config config = null;
	
	public MainPnl()
	{

	}

	public void loadPlugin()
	{

		getClientGUI().printText("generic", "---im in your client, loading your plugin... ---\n");

		//Read the cfg
		try (FileInputStream fis = new FileInputStream (filename);
			ObjectInputStream ois = new ObjectInputStream (fis))
		{
			// Any read or cast failure is only printed and leaves config null, which is replaced
			// by a fresh Config below.
			config = (Config) ois.readObject ();
			
			System.out.println(config.getCorpseReact());
			System.out.println(config.getCorpseActions());
		} // end try-catch block for object reading
		catch (Exception e)
		{
			System.out.println(e);
			//Catch incompatible config file exceptions
			//Catch file not found
		} // end try-catch block for object reading


		//If the read config is old version, ignore it
		if (config != null && config.getVersion() != version)
		{
			// A file saved with a different version number is dropped, so defaults are used
			// instead.
			config = null;
		}


		
		BatWindow win = getClientGUI().createBatWindow("Stuff", 300, 300, 500, 300);   
		win.removeTabAt(0);

		demons = new DemonsPnl(this);
		corpses = new CorpsesPnl(this);
		vote = new VotePnl("http://www.bat.org/u/DIs");
		vote2 = new VotePnl("http://www.bat.org/u/HrP");
		
		win.newTab("Corpses", corpses);
		win.newTab("Demons", demons);
		win.newTab("Vote here", vote);
		win.newTab("Vote here too", vote2);

		win.setVisible(true);

		//If there isnt an older compatible cfg loaded, create new (with defaults)
		if (config == null)
		{
			// Panels only take values from config when "Recovering character." arrives. Loading
			// alone does not apply them.
			config = new Config();
		}
	}


	
	public void doTest()
	{
		doEcho("nyt tää vois kyl ehkä sittenki natsaa!\n");

	}

	public Config getConfig()
	{
		return config;
	}

	public void doCommand(String command)
	{
		getClientGUI().doCommand(command);
	}
	
	public void doEcho(String echo)
	{
		getClientGUI().printText("generic", echo);
	}
	
	public String trigger(String text, String orig)
	{
		// Demon lines are tested before the corpse pattern, so a line matching both goes only to
		// the demon panel.
		if (orig.matches("^You feed ([A-Za-z]+)'s spider demon's hunger with your ritual.$"))
		{
			//send demon and target to feed-list
			String temp = orig;
			// Leaves only the name, for example "You feed Bob's spider demon's hunger with your
			// ritual." gives "Bob".
			temp = temp.replaceAll("You feed "," "); 
			temp = temp.replaceAll("'s spider demon's hunger with your ritual.", " "); 
			temp = temp.trim();
			
			demons.control(temp);
			return text;
		}
		else if (orig.matches("^([A-Za-z]+)'s spider demon draws power from you.$"))
		{
			String temp = orig;
			temp = temp.replaceAll("'s spider demon draws power from you.", " ");
			temp = temp.trim();
			//remove demon and target to feed-list and start draining
			demons.drain(temp);
			return text;
		}
		else if (orig.matches("^You now feed ([A-Za-z]+)'s spider demon!$"))
		{		
			String temp = orig;
			temp = temp.replaceAll("You now feed "," "); 
			temp = temp.replaceAll("'s spider demon!", " ");
			temp = temp.trim();
			demons.startChannel(temp);
			return text;
		}
		else if (orig.matches("^[*]{53}"))
		{		
			demons.stopAll();
			return text; 
		}
		else if(orig.matches("^You are not in combat right now.$"))
		{
			demons.startAll();
			return text;
		}
		else if(corpses != null && 
				corpses.getReact() != null && 
				orig.matches(corpses.getReact()))
		{
			// There is no return here, so a matched corpse line falls through to the final null
			// like unmatched lines.
			corpses.doLoot();
		}
		else if(orig.matches("^SAVED.$"))
		{
			//Save corpse and demon stuff
			corpses.save();
			demons.save();

			//Write the file
			// false overwrites the file instead of appending, so it holds a single Config
			// object.
			try (FileOutputStream fos = new FileOutputStream(filename, false); 
				ObjectOutputStream outStream = new ObjectOutputStream(fos))
			{ 
				outStream.writeObject(config); 
				outStream.flush(); 
			} 
			catch (Exception e) 
			{ 
				System.out.println(e);
			} 
		}
		else if(orig.matches("^Recovering character.$"))
		{
			corpses.setDefaults();
			demons.setDefaults();
		}
		

		return null;
	}


	
}
