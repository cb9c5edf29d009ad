/*
 * Builds a panel where the user picks commands to run on corpses and the game line that should
 * trigger them. Each checkbox change calls makeLootString, which joins the chosen commands with
 * delim into lootstring. Each radio button change calls changeReact, which stores the matching
 * regex in reactstring. MainPnl.trigger matches each incoming line against getReact() and calls
 * doLoot on a match. setDefaults restores the choices from the shared Config, and save writes them
 * back.
 */
package jee;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class CorpsesPnl
	extends JPanel
	implements ItemListener
{

	/**
	 * Owning plugin; it supplies the Config and sends commands to the client.
	 */
	private MainPnl mom = null;
	private String lootstring = null;
	private String reactstring = null;
	
	//Events to react upon
	private JLabel rblabel = new JLabel("React upon event:");
	private ButtonGroup reacts = new ButtonGroup();
	private JRadioButton rbrip = new JRadioButton("R.I.P.");
	private JRadioButton rblich = new JRadioButton("Lich drains");
	private JRadioButton rbloc = new JRadioButton("Loc blade");
	private JRadioButton rbtsarak = new JRadioButton("Tzarakk mount");
	private JRadioButton rbnone = new JRadioButton("Nothing");

	//Do following reactions
	private JLabel cblabel = new JLabel("Do following reactions");
	private JCheckBox cblich = new JCheckBox("lich drain soul",false);
	private JCheckBox cbanim = new JCheckBox("undead wake corpse", false);
	private JCheckBox cbtin = new JCheckBox("tin corpses",false);
	private JCheckBox cbblood = new JCheckBox("loc blade drain soul",false);
	private JCheckBox cbtsarak = new JCheckBox("tsarak feed corpse",false);
	private JCheckBox cbgac = new JCheckBox("get all from corpse",false);
	private JCheckBox cbgc = new JCheckBox("get all corpse", false);
	private JCheckBox cbga = new JCheckBox("get all from ground", false);
	private JCheckBox cbeat = new JCheckBox("eat corpse", false);
	private JCheckBox cbdonate = new JCheckBox("donate 'noeq' and drop crap", false);
	private JCheckBox cbloot = new JCheckBox("loot coins, boxes, scrolls",false);
	private JCheckBox cbdig = new JCheckBox("dig grave",false);
	private JCheckBox cbarkemile = new JCheckBox("ARKEMILE",false);
	private JCheckBox cbcoin = new JCheckBox("pick up coins, boxes, scrolls", false);
	private JCheckBox cbbarb = new JCheckBox("barbarian burn", false);

	/**
	 * Separator placed between commands in lootstring; setDefaults may replace it with the
	 * configured value.
	 */
	private String delim = ";;";

	private final String LOOTLIST =
						"silver,gold,platinum,anipium,batium,mithril,"+
						"all box,all chest,all safe,all scroll,"+
						"all jade,all moonstone,all hematite,"+
						"all amber,all aquamarine,all sunstone";

	private final String LICH = "lich drain";
	private final String ANIM = "lich wake corpse talk";
	private final String TIN = "tin all";
	private final String BLOOD = "lord_chaos blood corpse";
	private final String TSARAK = "tzarakk chaosfeed corpse";
	private final String GAC = "get all from corpse";
	private final String GC = "get all corpse";
	private final String GA = "get all";
	/**
	 * Field initializers run in declaration order, so EAT and DONATE embed the ";;" value delim
	 * has here, even if setDefaults changes delim later.
	 */
	private final String EAT = "get corpse"+delim+"eat corpse";
	private final String DONATE = "donate noeq"+delim+"drop mowgles,zinc"+delim+"drop noeq";
	private final String LOOT = "get silver,gold,platinum,anipium,batium,mithril,"+
						"all box,all chest,all safe,all scroll,"+
						"all jade,all moonstone,all hematite,"+
						"all amber,all aquamarine,all sunstone from corpse";
	private final String DIG = "dig grave";
	private final String ARKEMILE = "say arkemile";
	private final String COIN = "get silver,gold,platinum,anipium,batium,mithril,"+
						"all box,all chest,all safe,all scroll,"+
						"all jade,all moonstone,all hematite,"+
						"all amber,all aquamarine,all sunstone";
	private final String BARB = "barbburn";

	/**
	 * Each pattern is matched against a whole game line. The bracketed class accepts spaces, ASCII
	 * and Nordic letters, and the punctuation ' , . _ and -.
	 */
	private final String REACT_RIP = "^[ A-ZÄÅÖa-zäåö',._-]+ is DEAD, R.I.P.$";
	private final String REACT_LICH = "^[ A-ZÄÅÖa-zäåö',._-]+ chants with an eerie hollow voice some arcane sounding words.$";
	private final String REACT_LOC = "^[ A-ZÄÅÖa-zäåö',._-]+ holds its [ A-ZÄÅÖa-zäåö',._-]+ on still form of its fallen foe.$";
	private final String REACT_TSARAK = "^A briefly glowing figure of [ A-ZÄÅÖa-zäåö',._-]+ quivers above the corpse.$";

	/**
	 * A null pattern makes MainPnl.trigger skip the corpse check, so "Nothing" disables looting.
	 */
	private final String REACT_NONE = null;

	/**
	 * Maps each checkbox label to its box. The Config stores actions by these labels, so renaming
	 * a label stops old saved actions from being found.
	 */
	private HashMap<String,JCheckBox> boxes = new HashMap<String,JCheckBox>();

	
	public CorpsesPnl(MainPnl trig)
	{
		
		mom = trig;
		// The 16 by 2 grid is filled row by row, left cell first. The adds below place 30
		// components and leave two cells empty: checkboxes on the left, and the two headings, the
		// radio buttons and blank labels on the right.
		this.setLayout(new GridLayout(16,2));


		this.add(cblabel);
		this.add(rblabel);
		this.add(cblich);
		this.add(rbnone);
		this.add(cbanim);
		this.add(rblich);
		this.add(cbtin);
		this.add(rbloc);
		this.add(cbblood);
		this.add(rbtsarak);
		this.add(cbtsarak);
		this.add(rbrip);
		this.add(cbgac);
		this.add(new JLabel());
		this.add(cbgc);
		this.add(new JLabel());
		this.add(cbga);
		this.add(new JLabel());
		this.add(cbeat);
		this.add(new JLabel());
		this.add(cbdonate);
		this.add(new JLabel());
		this.add(cbloot);
		this.add(new JLabel());
		this.add(cbdig);
		this.add(new JLabel());
		this.add(cbarkemile);
		this.add(new JLabel());
		this.add(cbcoin);
		this.add(new JLabel());
		this.add(cbbarb);
		this.add(new JLabel());

		boxes.put(cblich.getText(), cblich);
		boxes.put(cbanim.getText(), cbanim);
		boxes.put(cbtin.getText(), cbtin);
		boxes.put(cbblood.getText(), cbblood);
		boxes.put(cbtsarak.getText(), cbtsarak);
		boxes.put(cbgac.getText(), cbgac);
		boxes.put(cbgc.getText(), cbgc);
		boxes.put(cbga.getText(), cbga);
		boxes.put(cbeat.getText(), cbeat);
		boxes.put(cbdonate.getText(), cbdonate);
		boxes.put(cbloot.getText(), cbloot);
		boxes.put(cbdig.getText(), cbdig);
		boxes.put(cbarkemile.getText(), cbarkemile);
		boxes.put(cbcoin.getText(), cbcoin);
		boxes.put(cbbarb.getText(), cbbarb);

		cblich.addItemListener(this);
		cbanim.addItemListener(this);
		cbtin.addItemListener(this);
		cbblood.addItemListener(this);
		cbtsarak.addItemListener(this);
		cbgac.addItemListener(this);
		cbgc.addItemListener(this);
		cbga.addItemListener(this);
		cbeat.addItemListener(this);
		cbdonate.addItemListener(this);
		cbloot.addItemListener(this);
		cbdig.addItemListener(this);
		cbarkemile.addItemListener(this);
		cbcoin.addItemListener(this);
		cbbarb.addItemListener(this);
		// The listeners are attached before rbnone is selected, so that selection already runs
		// changeReact.
		rbnone.addItemListener(this);
		rbloc.addItemListener(this);
		rblich.addItemListener(this);
		rbrip.addItemListener(this);
		rbtsarak.addItemListener(this);

		// Grouping the buttons keeps exactly one selected, so changeReact finds a single match.
		reacts.add(rbnone);
		reacts.add(rbloc);
		reacts.add(rblich);
		reacts.add(rbrip);
		reacts.add(rbtsarak);
		
		rbnone.setSelected(true);

	}

	/**
	 * Does nothing when no Config has been loaded yet. Selecting boxes here fires
	 * itemStateChanged, so lootstring and reactstring are rebuilt as a side effect.
	 */
	public void setDefaults()
	{
		if (mom.getConfig() != null)
		{
			System.out.println("react:"+mom.getConfig().getCorpseReact());
			delim = mom.getConfig().getGenericDelim();
			// The codes are 0 none, 1 lich, 2 loc, 3 tsarak and 4 rip; save must write the same
			// numbers. Any other code leaves the current selection unchanged.
			switch(mom.getConfig().getCorpseReact())
			{
				case 0:
					rbnone.setSelected(true);
					break;
				case 1:
					rblich.setSelected(true);
					break;
				case 2:
					rbloc.setSelected(true);
					break;
				case 3:
					rbtsarak.setSelected(true);
					break;
				case 4:
					rbrip.setSelected(true);
					break;
				default:
					break;
			}
			// Each stored action must be one of the fifteen checkbox labels so the map lookup
			// finds a box. Boxes that are not listed are not cleared.
			for (int i = 0; i<mom.getConfig().getCorpseActions().length; i++)
			{
				boxes.get(mom.getConfig().getCorpseActions()[i]).setSelected(true);
			}
			
			delim = mom.getConfig().getGenericDelim();
		}
	}

	/**
	 * Expects mom.getConfig() to be non-null, which MainPnl guarantees by creating a default
	 * Config in loadPlugin.
	 */
	public void save()
	{
		Vector<String> actions = new Vector<String>();
		if (cblich.isSelected()) actions.add(cblich.getText());
		if (cbanim.isSelected()) actions.add(cbanim.getText());
		if (cbtin.isSelected()) actions.add(cbtin.getText());
		if (cbblood.isSelected()) actions.add(cbblood.getText());
		if (cbtsarak.isSelected()) actions.add(cbtsarak.getText());
		if (cbgac.isSelected()) actions.add(cbgac.getText());
		if (cbgc.isSelected()) actions.add(cbgc.getText());
		if (cbga.isSelected()) actions.add(cbga.getText());
		if (cbeat.isSelected()) actions.add(cbeat.getText());
		if (cbdonate.isSelected()) actions.add(cbdonate.getText());
		if (cbloot.isSelected()) actions.add(cbloot.getText());
		if (cbdig.isSelected()) actions.add(cbdig.getText());
		if (cbarkemile.isSelected()) actions.add(cbarkemile.getText());
		if (cbcoin.isSelected()) actions.add(cbcoin.getText());
		if (cbbarb.isSelected()) actions.add(cbbarb.getText());
		// Actions are stored in the fixed checkbox order, not in the order they were ticked.
		String[] actionArray = new String[actions.size()];
		actionArray = actions.toArray(actionArray);
		mom.getConfig().setCorpseActions(actionArray);
		if (rbnone.isSelected())
		{
			mom.getConfig().setCorpseReact(0);
		}
		else if (rblich.isSelected())
		{
			mom.getConfig().setCorpseReact(1);
		}
		else if (rbloc.isSelected())
		{
			mom.getConfig().setCorpseReact(2);
		}
		else if (rbtsarak.isSelected())
		{
			mom.getConfig().setCorpseReact(3);
		}
		else if (rbrip.isSelected())
		{
			mom.getConfig().setCorpseReact(4);
		}

		mom.getConfig().setGenericDelim(delim);
		
	}
	
	/**
	 * Rebuilds the whole string from scratch, in checkbox order, after every checkbox change.
	 * Example with delim ";;" and only tin and dig ticked: "tin all;;dig grave;;" becomes "tin
	 * all;;dig grave".
	 */
	public void makeLootString()
	{
		String looting = "";

		if (cblich.isSelected())
		{
			looting = looting+LICH+delim;
		}
		if (cbanim.isSelected())
		{
			looting = looting+ANIM+delim;
		}
		if (cbtin.isSelected())
		{
			looting = looting+TIN+delim;
		}
		if (cbblood.isSelected())
		{
			looting = looting+BLOOD+delim;
		}
		if (cbtsarak.isSelected())
		{
			looting = looting+TSARAK+delim;
		}
		if (cbgac.isSelected())
		{
			looting = looting+GAC+delim;
		}
		if (cbgc.isSelected())
		{
			looting = looting+GC+delim;
		}
		if (cbga.isSelected())
		{
			looting = looting+GA+delim;
		}
		if (cbeat.isSelected())
		{
			looting = looting+EAT+delim;
		}
		if (cbdonate.isSelected())
		{
			looting = looting+DONATE+delim;
		}
		if (cbloot.isSelected())
		{
			looting = looting+LOOT+delim;
		}
		if (cbdig.isSelected())
		{
			looting = looting+DIG+delim;	
		}
		if (cbarkemile.isSelected())
		{
			looting = looting+ARKEMILE+delim;	
		}
		if (cbcoin.isSelected())
		{
			looting = looting+COIN+delim;
		}
		if (cbbarb.isSelected())
		{
			looting = looting+BARB+delim;
		}
		
		//Strip the trailing delimiter
		if (looting != null && looting.endsWith(";;"))
		{
			looting = looting.substring(0,looting.length()-2);
		}
		
		lootstring = looting;
	}

	/**
	 * Reads the final selection rather than the event, so the deselect and select events fired on
	 * one click both leave the same pattern.
	 */
	private void changeReact()
	{
		if (rbnone.isSelected())
		{
			reactstring = REACT_NONE;
		}
		else if (rbloc.isSelected())
		{
			reactstring = REACT_LOC;
		}
		else if (rblich.isSelected())
		{
			reactstring = REACT_LICH;
		}
		else if (rbrip.isSelected())
		{
			reactstring = REACT_RIP;
		}
		else if (rbtsarak.isSelected())
		{
			reactstring = REACT_TSARAK;
		}
	}
	
	public String getReact()
	{
		return reactstring;
	}

	/**
	 * Sends the whole joined string as one client command; the client is left to split it on the
	 * delimiter. lootstring stays null until some checkbox has changed state.
	 */
	public void doLoot()
	{
		mom.doCommand(lootstring);
	}


	@Override
	public void itemStateChanged(ItemEvent ie) {
		// Both selecting and deselecting fire this, so either action rebuilds the relevant string.
		if (ie.getSource() instanceof JCheckBox)
		{
			makeLootString();
		}
		else if (ie.getSource() instanceof JRadioButton)
		{
			changeReact();
		}
		
	}


}
