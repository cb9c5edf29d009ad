package jee;

import javax.swing.JPanel;

/**
 * Declared by MainPnl, which never creates it.
 */
public class InfoPnl
	extends JPanel
{
}
