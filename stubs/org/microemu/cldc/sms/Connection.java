/*
 * Stand-in SMS device for MicroEmulator, not a real one (MicroEmulator 2.0.4 has no JSR-120).
 * MicroEmulator's Connector opens "sms://..." by loading org.microemu.cldc.sms.Connection and
 * calling its ConnectionImplementation.openConnection; this class is that connection and a
 * MessageConnection.
 * Nothing is sent anywhere: every message given to send() is kept in the static list "sent"
 * (String[] {address, text}, for a test in the same JVM) and appended as the line
 * "address<TAB>text" to the file named by the system property sms.outbox (default
 * ~/.microemulator/sms-outbox.txt), written in ISO-8859-1.
 */
package org.microemu.cldc.sms;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection {

    public static final List<String[]> sent = Collections.synchronizedList(new ArrayList<String[]>());

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
        return new Connection();
    }

    public Message newMessage(String type) {
        return new Text();
    }

    public void send(Message message) throws IOException {
        Text m = (Text) message;
        sent.add(new String[] {m.address, m.text});
        File outbox = new File(System.getProperty("sms.outbox",
                System.getProperty("user.home") + "/.microemulator/sms-outbox.txt"));
        File folder = outbox.getAbsoluteFile().getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        synchronized (sent) {
            FileOutputStream out = new FileOutputStream(outbox, true);
            try {
                out.write((m.address + "\t" + m.text + "\n").getBytes("ISO-8859-1"));
            } finally {
                out.close();
            }
        }
    }

    public void close() {
    }

    static final class Text implements TextMessage {

        String address;

        String text;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
