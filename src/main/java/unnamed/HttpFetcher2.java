/*
 * Fetches a URL on a background thread and acts on the reply by action code. Action 2 reads at
 * most ten bytes and stops; 0 copies the ip and port tags into MainCanvas.strings[7] and [8]; 10
 * does the same only when either value changed, then starts a new ServerThread and saves both to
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
	String URL = url;
	HttpConnection c = null;

	String content = "";
	int it = 0;

	try {
	    c = (HttpConnection) Connector.open(URL);
	    c.openOutputStream();
	    input = c.openDataInputStream();

	    if (action == 2) {
		for (int i = 0; i < 10; i++) {
		    it = input.read();
		}
		return;
	    }
	    while ((it = input.read()) != -1) {
		// Each byte becomes one char, so the body is treated as single-byte text.
		content = new StringBuffer().append(content).append((char) it).toString();
	    }

	    if (action == 0) {
		MainCanvas.strings[7] = HtmlParser.extractBetween(content, "<ip>", "</ip>");
		MainCanvas.strings[8] = HtmlParser.extractBetween(content, "<port>", "</port>");
		max99.canv.repaint();
		return;
	    }
	    else if (action == 10) //reset
	    {
		String x = "";
		String y = "";

		x = HtmlParser.extractBetween(content, "<ip>", "</ip>");
		y = HtmlParser.extractBetween(content, "<port>", "</port>");
		// The non-short-circuit & evaluates both comparisons; only an unchanged ip and port
		// together stop the reset.
		if ((x.compareTo(MainCanvas.strings[7]) == 0) & (y.compareTo(MainCanvas.strings[8]) == 0)) {
		    Alerts.showDialog("Error", "Unable to connect to server, try again after some time", "Back", "");
		    return;
		}
		MainCanvas.strings[7] = x;
		MainCanvas.strings[8] = y;
		max99.canv.repaint();
		try {
		    Alerts.worker = null;
		    Alerts.worker = new ServerThread();
		    Alerts.worker.mode = 1;
		    Alerts.worker.start();
		}
		catch (Exception ex) {

		    Alerts.showDialog("Error", ex.getMessage(), "Back", "");
		}
		MainCanvas.recordStore.open();
		MainCanvas.recordStore.setRecord(MainCanvas.strings[7], 9);
		// setRecord overwrites records 9 and 10, which must already exist or the wrapper just logs
		// the failure.
		MainCanvas.recordStore.setRecord(MainCanvas.strings[8], 10);
		MainCanvas.recordStore.close();
		return;

	    }
	    HtmlParser.values.removeAllElements();
	    HtmlParser.tags.removeAllElements();
	    new HtmlParser(content);
	    for (int i = 50; i < 70; i++) {
		MainCanvas.strings[i] = "";
	    }
	    if (MainCanvas.screen != 14) {
		// previousScreen is saved only when arriving from another screen, so reloading while on 14
		// keeps the screen to go back to.
		MainCanvas.previousScreen = MainCanvas.screen;
	    }
	    MainCanvas.screen = 14;
	    MainCanvas.screenLevels[14] = 0;
	    MainCanvas.screenTypes[14] = MainCanvas.defaultScreen;
	    max99.canv.repaint();
	    input.close();
	    c.close();

	}
	catch (Exception ex) {
	    Alerts.showDialog("Error", new StringBuffer().append("Error while retrieving url : ").append(url).append(" reason : ").append(ex.toString()).toString(), "", "Continue");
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
