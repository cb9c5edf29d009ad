/*
 * Shows an HTML page in a read-only pane that this panel also listens to, so an activated link
 * loads its URL into the same pane. A page that fails to load is only printed to standard output.
 */
package jee;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Tab that shows a vote page; a link clicked on it opens in the same pane.
 */
public class VotePnl
	extends JPanel
	implements HyperlinkListener
{

	private JEditorPane page = new JEditorPane();

	public VotePnl(String address)
	{
		this.setLayout(new BorderLayout());
		// JEditorPane reports link activations only while it is not editable.
		page.setEditable(false);
		page.addHyperlinkListener(this);
		this.add(new JScrollPane(page), BorderLayout.CENTER);

		try
		{
			page.setPage(address);
		}
		catch (Exception e)
		{
			System.out.println(e);
		}
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent he)
	{
		// Entered and exited events, raised as the mouse passes over a link, are ignored.
		if (he.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
			try
			{
				page.setPage(he.getURL());
			}
			catch (Exception e)
			{
				System.out.println(e);
			}
		}
	}
}
