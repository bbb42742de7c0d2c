/*
 * Sends one text SMS on its own thread, so the caller does not wait on the network, then reports
 * the outcome in an alert. The number and text are fixed in the constructor and used when run
 * executes.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import calrarel.CalraRel;

public final class SmsSender3 extends Thread {
	public String number = "";
	public String message = "";

	static {
		CalraRel.classLoaded("p");
	}

	public SmsSender3( String num , String msg ) 	 {
		number = num;
		message = msg;
	}
	public final void run() {
		sendSms(number,message);
	}
	private static void sendSms(String number,String message) {
	   try	 {
		// Every call opens its own message connection and closes it after sending.
		MessageConnection msgConn = (MessageConnection) Connector.open("sms://:50001");
		TextMessage msg  = (TextMessage) msgConn.newMessage(MessageConnection.TEXT_MESSAGE);
		msg.setPayloadText(message);
		msg.setAddress("sms://"+number);
		msgConn.send(msg);
		msgConn.close();
		// The success alert quotes GameResources.config[42], not the number argument.
		CommandDispatcher.showAlert("info","Your authentication sms has been sent to the number '"+ GameResources.config[42] +"', now enter your" +
								" authentication code and press 'Authenticate me' button","","Continue");
		  } 
		  catch( Exception ex)	{
			// Any failure, including a bad address, ends in an error alert and nothing is retried.
			CommandDispatcher.showAlert("Error","Failed to send authentication sms , reason : "+ex.getMessage(),"","Continue");
      }
	}   

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("p");
	}

	public static void staticSuperCleaningRoutine() {}
}
