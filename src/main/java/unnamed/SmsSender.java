/*
 * Sends one text message on a background thread and reports the outcome with an alert. The
 * constructor keeps the destination and the body, and start() leads through run to sendSms.
 * sendSms opens a message connection, builds a text message for the address, sends it and closes
 * the connection. It then shows a success alert, or an error alert with the exception message if
 * any step throws.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender extends Thread {

    public String address = "";

    public String text = "";

    public SmsSender(String address, String text) {
        this.address = address;
        this.text = text;
    }

    public void run() {
        sendSms(address, text);
    }

    private static void sendSms(String address, String text) {
        try {
            MessageConnection conn = (MessageConnection) Connector.open("sms://:50001");
            TextMessage txtMessage = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
            txtMessage.setPayloadText(text);
            txtMessage.setAddress("sms://" + address);
            conn.send(txtMessage);
            conn.close();
            // The number quoted in this alert comes from GameResources.config[42], not from the
            // address parameter.
            CommandDispatcher.showAlert("info", "Your authentication sms has been sent to the number '" + GameResources.config[42] + "', now enter your authentication code and press 'Authenticate me' button", "", "Continue");
        } catch (Exception er) {
            CommandDispatcher.showAlert("Error", "Failed to send authentication sms , reason : " + er.getMessage(), "", "Continue");
        }
    }

    static {
        calrarel.CalraRel.classLoaded("bj");
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("bj");
    }

    public static void staticSuperCleaningRoutine() {}

}
