/*
 * Runs a socket session on its own thread. connect first tries the host and port in texts[7] and
 * texts[8]. If that fails it tries a fixed server and saves it to settings, and if that also fails
 * it starts an HttpFetcher3 lookup. After a connect to the configured host it sends one of two
 * opening messages, chosen by loginMode, then loops reading length-prefixed packets into
 * CommandDispatcher.handlePacket until a read fails. disconnect sets closing, so a deliberate
 * close is not reported as a lost connection.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

import calrarel.CalraRel;

public final class SocketClient2 extends Thread 
{
	public DataInputStream input;
	public OutputStream output;
	public SocketConnection connection;
	public int closing = 0;
	public int loginMode = 0;	// 1 to log in, otherwise 0
	public static String formattedAddress;
	public static String localAddress;
	/**
	 * Holds Counters.ticks from the last successful send.
	 */
	public static int lastSent;

	static
	{
		CalraRel.classLoaded("v");
		formattedAddress = "";
		localAddress = "";
		lastSent = 0;
	}

	public SocketClient2() {
		
	}
	public final void run() {
		connect();
	}
  
	private void connect() 	{
		try {
		  String host = GameResources.config[7] + ":" + GameResources.config[8];
		  connection = (SocketConnection) Connector.open("socket://" + host);
		  output = connection.openOutputStream();
		  input = connection.openDataInputStream();
		  localAddress = connection.getLocalAddress();
		 }
		catch( Exception ex1 ) {
			try
			{
			  // fall back to the built-in server and remember it in the settings
			  connection = (SocketConnection) Connector.open("socket://" + "203.0.113.10" + ":" + "20999");
			  output = connection.openOutputStream();
			  input = connection.openDataInputStream();
			  localAddress = connection.getLocalAddress();
				GameResources.recordWriter.open();
				GameResources.recordWriter.setRecord("203.0.113.10",9);
				GameResources.recordWriter.setRecord("20999",10);
				GameResources.recordWriter.close();
				return;
			}
			catch( Exception ex2 )
			{
				// Mode 10 fetches a new address and, if it differs from the current one, starts a
				// fresh SocketClient2 in login mode.
				new HttpFetcher3(GameResources.homeUrl,10).start();
			  CommandDispatcher.showAlert("Error","Searching new IP... ","","Back");
				GameResources.screen = 2;
				return;
			}
		}
		formattedAddress = CommandDispatcher.transformText(localAddress,20);
		if(loginMode==1)
		{	
			send( StringTable.buildLoginRequestMessage(GameResources.config[5]) );		
			CommandDispatcher.showAlert("Login" , "Logging in..." ,"","Back");
		}	
		else if(loginMode==0) {
      send
      (
        StringTable.buildSignupMessage(GameResources.config[0],
        GameResources.config[1],GameResources.config[2],GameResources.config[3],
        GameResources.config[4])
      );
    }		
		int lastCh = 0;
		int ch = 0;
				
		// The non-short-circuit & tests all three; disconnect nulls them, which ends the loop.
		while( (connection!=null) & (input!=null) & (output!=null) ) 
		{
			String packet = "";
			int target = 6;
			int i=1;
			// the sixth byte together with the fifth gives the packet length
			while(i<=target) {
				// lastCh keeps the previous byte, so at i==6 it holds byte five.
				lastCh = ch;
				try
				{
					ch = input.read();
				}
				catch(Exception e)
				{
					if(closing==0)
					{
						GameResources.screen = 2;
						disconnect();
						CommandDispatcher.showAlert("Error","Connection lost, reason : " + 
									   e.getMessage(),"","Back");
					}
					else
					{
						disconnect();
						GameResources.screen = 2;
						MainMIDlet.canvas.repaint();
					}
					return;
				}
				
				packet = packet + (char) ch;
				// Bytes five and six give the packet's total length, headers included, high byte
				// first. Bytes 0x01 and 0x10 give 16+256=272, so 266 more bytes follow. A value
				// under 6 ends the packet after the header.
				if(i==6)
					target = ch + lastCh * 256;
				i++;
			}	
			
			CommandDispatcher.handlePacket(packet);
	
		}	
		// disconnect sets closing to 1, so this alert shows only when no disconnect has run.
		if(closing==0)
		{
			disconnect();
			CommandDispatcher.showAlert("Error","Connection lost!","","Back");
		}
	}			

	public final void send(String s) {
		try {
			// getBytes uses the platform default encoding.
			output.write(s.getBytes());
			output.flush();
			lastSent = Counters.ticks;
		} catch(Exception ex) {
			CommandDispatcher.showAlert("Error","Error while writing to socket , reason :  " + ex.getMessage(),"","Back");
			GameResources.screen = 2;
			disconnect();
      }	
   }

   private void disconnect()	{
		try {
			// closing is set before the streams close, so a reader thread whose read now fails
			// takes the quiet branch.
			closing = 1;
			input.close();
			output.close();
			connection.close();	
			input = null;
			output = null;
			connection = null;
			GameResources.screen = 2;
			MainMIDlet.canvas.repaint();
	   }
	   catch(Exception ex )
	   {
      // If a close throws, the later closes and the nulling are skipped, but the screen still
      // changes to state 2.
      GameResources.screen = 2;
			MainMIDlet.canvas.repaint();
	   }
   }

	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("v");
		formattedAddress = "";
		localAddress = "";
		lastSent = 0;
	}

	public static void staticSuperCleaningRoutine()
	{
		// Sets the strings to null, while the initializers reset them to empty.
		formattedAddress = null;
		localAddress = null;
		lastSent = 0;
	}
}
