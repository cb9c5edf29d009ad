/*
 * Starts a throwaway HTTP server on loopback that serves a vote page linking to "/next" and a
 * thanks page at "/next". It then checks that VotePnl shows the first page and loads the second
 * when a link activation is fired. Waits poll the pane's text, because the page can load on
 * another thread.
 */
package jee;

import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class VotePnlTest
{

	@Test
	public void showsPageAndFollowsLink() throws Exception
	{
		// Port 0 lets the system pick a free port. A backlog of 0 takes the default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = (exchange.getRequestURI().getPath().equals("/next")
					? "<html><body>Thanks for voting</body></html>"
					: "<html><body>Vote <a href=\"/next\">here</a></body></html>").getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/html");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try
		{
			// Uses the port that was actually bound.
			String base = "http://localhost:" + server.getAddress().getPort();
			JEditorPane page = MainPnlTest.find(new VotePnl(base + "/vote"), JEditorPane.class).get(0);
			waitFor(page, "Vote");

			// Fires the event directly rather than simulating a mouse click.
			page.fireHyperlinkUpdate(new HyperlinkEvent(page, HyperlinkEvent.EventType.ACTIVATED, new URL(base + "/next")));
			waitFor(page, "Thanks for voting");
		}
		finally
		{
			// Stopped in finally, so the port is freed even when an assertion fails.
			server.stop(0);
		}
	}

	private static void waitFor(JEditorPane page, String text) throws InterruptedException
	{
		// Polls at most 100 times at 50 ms each, about 5 seconds in all.
		for (int i = 0; i < 100 && !page.getText().contains(text); i++)
		{
			Thread.sleep(50);
		}
		// On failure, the message shows what the pane held.
		assertTrue(page.getText(), page.getText().contains(text));
	}
}
