/*
 * Keeps the chat server's socket on its own thread. connect tries the host and port in fields 7
 * and 8. If that fails it tries a fixed backup and saves it; if that also fails it starts an
 * HttpFetcher lookup, which reconnects later. Once connected it sends a login message chosen by
 * loginMode, then loops reading length-framed packets and passing each to
 * ChatController.handlePacket. Other threads call send, and disconnect sets closed so the reader
 * knows a later read failure was deliberate.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public final class SocketClient extends Thread {

    /**
     * 0 while the connection is live; disconnect sets it to 1. The read loop uses it to choose
     * between an error dialog and a quiet exit.
     */
    public int closed = 0;

    /**
     * 0 sends the five-field message from fields 0 to 4, 1 sends the session message from field 5,
     * and any other value sends nothing.
     */
    public int loginMode = 0;

    public SocketConnection socket;

    public OutputStream output;

    public DataInputStream input;

    public static String formattedAddress = "";

    public static String localAddress = "";

    /**
     * Holds Counters.ticks from the last successful send.
     */
    public static int lastSent = 0;

    public SocketClient() {


    }

    public void run() {
        connect();
    }

    private void connect() {

        try {

            String address = GameResources.config[7] + ":" + GameResources.config[8];

            socket = (SocketConnection) Connector.open("socket://" + address);


            output = socket.openOutputStream();
            input = socket.openDataInputStream();

            localAddress = socket.getLocalAddress();

        } catch (Exception er) {

            try {

                //use hard coded address as a backup

                socket = (SocketConnection) Connector.open("socket://203.0.113.10:20999");


                output = socket.openOutputStream();
                input = socket.openDataInputStream();

                localAddress = socket.getLocalAddress();

                //save the address and port numbers

                GameResources.recordWriter.open();

                // The backup host and port go into settings slots 9 and 10 within one begin/commit
                // pair.
                GameResources.recordWriter.setRecord("203.0.113.10", 9);

                GameResources.recordWriter.setRecord("20999", 10);

                GameResources.recordWriter.close();

                return;

            } catch (Exception ere2) {
                //ask the lookup service for the new address and port number;
                //the fetcher saves them and reconnects

                String url = GameResources.homeUrl;

                // Mode 10 makes the fetcher compare the looked-up address with fields 7 and 8. If
                // it differs, it starts a new SocketClient with loginMode 1.
                new HttpFetcher(url, 10).start();

                ChatController.showDialog("Error", "Searching new IP... ", "", "Back");

                GameResources.screen = 2;

                return;
            }


        }

        formattedAddress = ChatController.transform(localAddress, 20);

        if (loginMode == 0) {
            send(
                    MessageEncoder.buildSignupMessage(
                            GameResources.config[0],
                            GameResources.config[1],
                            GameResources.config[2],
                            GameResources.config[3],
                            GameResources.config[4]
                    )
            );
        } else if (loginMode == 1) {

            send(
                    MessageEncoder.buildLoginRequestMessage(GameResources.config[5])
            );


            ChatController.showDialog("Login", "Logging in...", "", "Back");

        }


        StringBuffer commandMessage = null;
        int ch = 0;
        int pos = 0;
        int lastCh = 0;
        int messageSize = 0;

        while (socket != null & input != null & output != null) {

            commandMessage = new StringBuffer();
            // Each packet starts with six header bytes. When pos reaches 6, messageSize becomes
            // the fifth byte * 256 + the sixth byte, so the loop keeps reading up to that total,
            // which includes the header. For example, header bytes 0x01 and 0x02 give a
            // 258-character packet. A size below 6 ends the packet at the header.
            messageSize = 6;

            // the 5th and 6th bytes hold the packet length
            for (pos = 1; pos <= messageSize; ++pos) {

                lastCh = ch;
                try {
                    ch = input.read();
                } catch (Exception er) {
                    // If closed is still 0 the failure was unexpected and a "Connection lost"
                    // dialog is shown. After disconnect the thread just resets the screen and
                    // exits.
                    if (closed == 0) {
                        GameResources.screen = 2;
                        disconnect();
                        ChatController.showDialog("Error", "Connection lost, reason : " + er.getMessage(), "", "Back");
                        return;
                    } else {
                        disconnect();
                        GameResources.screen = 2;
                        MainMIDlet.canvas.repaint();
                        return;
                    }

                }

                // Each byte becomes one char, so handlePacket receives a string of raw byte
                // values.
                commandMessage.append((char) ch);
                if (pos == 6) {
                    messageSize = ch + (lastCh * 256);
                }

            }
            ChatController.handlePacket(commandMessage.toString());

        }

        // The dialog is shown only when the loop ended without disconnect having marked the
        // connection closed.
        if (closed == 0) {
            //on connection lost raise an error message

            disconnect();
            ChatController.showDialog("Error", "Connection lost!", "", "Back");
        }

    }

    /**
     * May be called from any thread. A write failure shows a dialog and disconnects, which sets
     * closed so the reading thread then exits quietly.
     */
    public void send(String data) {
        try {
            output.write(data.getBytes());
            output.flush();
            lastSent = Counters.ticks;
        } catch (Exception er) {
            //raise an error message
            ChatController.showDialog("Error", "Error while writing to socket , reason :  " + er.getMessage(), "", "Back");
            GameResources.screen = 2;
            disconnect();
        }

    }

    private void disconnect() {

        try {
            // closed is set first so that the reader, which fails once the streams close, takes
            // the quiet path. If a close throws, the remaining fields keep their values, but the
            // screen still resets to 2.
            closed = 1;
            input.close();
            output.close();
            socket.close();
            input = null;
            output = null;
            socket = null;
            GameResources.screen = 2;
            MainMIDlet.canvas.repaint();
        } catch (Exception er) {
            GameResources.screen = 2;
            MainMIDlet.canvas.repaint();
        }

    }

    static {
        calrarel.CalraRel.classLoaded("bp");

        formattedAddress = "";
        localAddress = "";
        lastSent = 0;
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("bp");

        formattedAddress = "";
        localAddress = "";
        lastSent = 0;
    }

    /**
     * Clears the statics to null rather than the empty strings the initialiser uses.
     */
    public static void staticSuperCleaningRoutine() {
        formattedAddress = null;
        localAddress = null;
        lastSent = 0;
    }

}
