/*
 * Fetches a URL on a background thread and acts on the reply by action code. Action 2 reads at
 * most ten bytes and stops; 0 copies the ip and port tags into GameResources.config[7] and [8]; 10
 * does the same only when either value changed, then starts a new SocketClient2 and saves both to
 * records 9 and 10. Any other code parses the body with HtmlParser and switches to screen 14.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpFetcher2 extends Thread {

    public DataInputStream input;
    public String url = "";
    public int action = 0;

    public HttpFetcher2(String url, int action) {
	this.url = url;
	this.action = action;
    }

    public final void run() {
	HttpConnection c = null;

	String content = "";
	int ch = 0;

	try {
	    c = (HttpConnection) Connector.open(url);
	    c.openOutputStream();
	    input = c.openDataInputStream();

	    if (action == 2) {
		for (int i = 0; i < 10; i++) {
		    ch = input.read();
		}
		return;
	    }
	    while ((ch = input.read()) != -1) {
		// Each byte becomes one char, so the body is treated as single-byte text.
		content += (char) ch;
	    }

	    if (action == 0) {
		GameResources.config[7] = HtmlParser.extractBetween(content, "<ip>", "</ip>");
		GameResources.config[8] = HtmlParser.extractBetween(content, "<port>", "</port>");
		MainMIDlet.canvas.repaint();
		return;
	    }
	    else if (action == 10) //reset
	    {
		String ip = HtmlParser.extractBetween(content, "<ip>", "</ip>");
		String port = HtmlParser.extractBetween(content, "<port>", "</port>");
		// The non-short-circuit & evaluates both comparisons; only an unchanged ip and port
		// together stop the reset.
		if ((ip.compareTo(GameResources.config[7]) == 0) & (port.compareTo(GameResources.config[8]) == 0)) {
		    CommandDispatcher.showAlert("Error", "Unable to connect to server, try again after some time", "Back", "");
		    return;
		}
		GameResources.config[7] = ip;
		GameResources.config[8] = port;
		MainMIDlet.canvas.repaint();
		try {
		    CommandDispatcher.connection = null;
		    CommandDispatcher.connection = new SocketClient2();
		    CommandDispatcher.connection.loginMode = 1;
		    CommandDispatcher.connection.start();
		}
		catch (Exception ex) {

		    CommandDispatcher.showAlert("Error", ex.getMessage(), "Back", "");
		}
		GameResources.recordWriter.open();
		GameResources.recordWriter.setRecord(GameResources.config[7], 9);
		// setRecord overwrites records 9 and 10, which must already exist or the wrapper just logs
		// the failure.
		GameResources.recordWriter.setRecord(GameResources.config[8], 10);
		GameResources.recordWriter.close();
		return;

	    }
	    HtmlParser.values.removeAllElements();
	    HtmlParser.tags.removeAllElements();
	    new HtmlParser(content);
	    for (int i = 50; i < 70; i++) {
		GameResources.config[i] = "";
	    }
	    if (GameResources.screen != 14) {
		// previousScreen is saved only when arriving from another screen, so reloading while on 14
		// keeps the screen to go back to.
		GameResources.previousScreen = GameResources.screen;
	    }
	    GameResources.screen = 14;
	    GameResources.screenPosition[14] = 0;
	    GameResources.screenOffset[14] = GameResources.lineHeight;
	    MainMIDlet.canvas.repaint();
	    input.close();
	    c.close();

	}
	catch (Exception ex) {
	    CommandDispatcher.showAlert("Error", "Error while retrieving url : " + url + " reason : " + ex.toString(), "", "Continue");
	}
    }
    public static void staticClinitSuperClone() {
	calrarel.CalraRel.classLoaded("d");
    }
    public static void staticSuperCleaningRoutine() {}
    static {
	calrarel.CalraRel.classLoaded("d");
    }
}
