/*
 * Fetches a URL on its own thread, reads the whole body into a string with one char per byte, and
 * acts by mode. Mode 2 reads ten bytes and stops. Mode 0 stores the ip and port tags in fields 7
 * and 8. Mode 10 does the same, then reconnects and saves the address unless it is unchanged. Any
 * other mode parses the body as a page and shows screen 14. Every failure becomes an error dialog.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpFetcher extends Thread {

    public DataInputStream input;

    public String url = "";

    public int mode = 0;

    public HttpFetcher(String url, int mode) {
        this.url = url;
        this.mode = mode;
    }

    public void run() {
        try {

            String body = "";

            HttpConnection c = (HttpConnection) Connector.open(this.url);
            // An output stream is opened before the input is read.
            c.openOutputStream();

            input = c.openDataInputStream();
            int ch = 0;

            if (mode == 2) {
                // Mode 2 reads up to ten bytes, discards them and returns before any parsing.
                for (int i = 0; i < 10; ++i) {
                    ch = input.read();
                }
                return;
            }

            while ((ch = input.read()) != -1) {
                body += (char) ch;

            }

            if (mode == 0) {
                GameResources.config[7] = HtmlParser.extractBetween(body, "<ip>", "</ip>");
                GameResources.config[8] = HtmlParser.extractBetween(body, "<port>", "</port>");
                MainMIDlet.canvas.repaint();
                return;
            }

            if (mode == 10) {
                String ip = HtmlParser.extractBetween(body, "<ip>", "</ip>");
                String port = HtmlParser.extractBetween(body, "<port>", "</port>");
                // An unchanged address means the lookup offered nothing new, so the user is told
                // and no reconnect is tried.
                boolean equal = (ip.compareTo(GameResources.config[7]) == 0 & port.compareTo(GameResources.config[8]) == 0);

                if (equal) {
                    ChatController.showDialog("Error", "Unable to connect to server, try again after some time", "Back", "");
                    return;
                }

                GameResources.config[7] = ip;
                GameResources.config[8] = port;
                MainMIDlet.canvas.repaint();

                try {
                    ChatController.connection = null;

                    ChatController.connection = new SocketClient();
                    // loginMode must be set before start so that connect sends the session
                    // message.
                    ChatController.connection.loginMode = 1;
                    ChatController.connection.start();


                } catch (Exception er) {
                    ChatController.showDialog("Error", er.getMessage(), "Back", "");

                }

                //save the new ip address and port number

                GameResources.recordWriter.open();

                GameResources.recordWriter.setRecord(GameResources.config[7], 9);

                GameResources.recordWriter.setRecord(GameResources.config[8], 10);

                GameResources.recordWriter.close();

                return;
            }

            // The parser's shared lists are cleared before a new HtmlParser is built from the
            // body.
            HtmlParser.values.removeAllElements();
            HtmlParser.tags.removeAllElements();


            new HtmlParser(body);

            //clear text fields

            for (int i = 50; i < 70; ++i) {
                GameResources.config[i] = "";
            }


            // previousScreen is updated only when the current screen is not 14, so repeated
            // fetches keep the screen to return to.
            if (GameResources.screen != 14) {
                GameResources.previousScreen = GameResources.screen;
            }
            GameResources.screen = 14;
            GameResources.screenPosition[(14)] = 0;
            // Resets the page's selection and scrolls it to start just below the header.
            GameResources.screenOffset[14] = GameResources.lineHeight;

            MainMIDlet.canvas.repaint();

            input.close();
            c.close();


        } catch (Exception er) {
            // Covers open, read and parse failures in every mode, including a malformed URL.
            ChatController.showDialog("Error", "Error while retrieving url : " + this.url + " reason : " + er.toString(), "", "Continue");
        }
    }

    static {
        calrarel.CalraRel.classLoaded("bq");
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("bq");
    }

    public static void staticSuperCleaningRoutine() {}

}
