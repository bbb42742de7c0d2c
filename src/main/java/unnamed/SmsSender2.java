/*
 * Sends one text message from a background thread and reports the result in a dialog; the
 * constructor keeps the number and text, and run passes them to sendSms.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender2 extends Thread {

    public String number = "";
    public String text = "";

    public SmsSender2(String msisdn, String message) {
	number = msisdn;
	text = message;
    }

    public final void run() {
	sendSms(number, text);
    }

    private static void sendSms(String msisdn, String message) {
	try {
	    MessageConnection connection = (MessageConnection) Connector.open("sms://:50001");
	    TextMessage textMessage = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
	    textMessage.setPayloadText(message);
	    textMessage.setAddress(new StringBuffer().append("sms://").append(msisdn).toString());
	    connection.send(textMessage);
	    connection.close();
	    // The number shown to the user comes from GameResources.config[42], not from the msisdn
	    // argument.
	    ChatController.showDialog("info", new StringBuffer().append("Your authentication sms has been sent to the number '").append(GameResources.config[42]).append("', now enter your authentication code and press 'Authenticate me' button").toString(), "", "Continue");

	}
	catch (Exception e) {
	    // Failures while opening, casting or sending all land here and are shown with their
	    // message.
	    ChatController.showDialog("Error", new StringBuffer().append("Failed to send authentication sms , reason : ").append(e.getMessage()).toString(), "", "Continue");

	}
    }
    public static void staticClinitSuperClone() {
	calrarel.CalraRel.classLoaded("cd");
    }
    public static void staticSuperCleaningRoutine() {}
    static {
	calrarel.CalraRel.classLoaded("cd");
    }
}
