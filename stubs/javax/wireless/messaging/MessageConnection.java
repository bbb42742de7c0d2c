/*
 * Stand-in for the JSR-120 (Wireless Messaging API) interface
 * javax.wireless.messaging.MessageConnection, which MicroEmulator 2.0.4 does not ship. Only the
 * members the client calls are declared; close() comes from javax.microedition.io.Connection.
 * Connector.open("sms://...") gives org.microemu.cldc.sms.Connection, the stand-in SMS device.
 */
package javax.wireless.messaging;

import java.io.IOException;

public interface MessageConnection extends javax.microedition.io.Connection {

    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message message) throws IOException;
}
