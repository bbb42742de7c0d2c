/*
 * Fetches a URL on its own thread and acts by mode. Mode 2 reads ten bytes and stops. Mode 0
 * copies the <ip> and <port> values into texts[7] and texts[8]. Mode 10 does the same, then starts
 * a new SocketClient2 login and saves the values to settings slots 9 and 10. Any other mode parses
 * the body with HtmlParser2 and switches to screen 14.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import calrarel.CalraRel;

public final class HttpFetcher3 extends Thread {
  public DataInputStream input;
  public String url = "";
  public int mode = 0;	

  static {
    CalraRel.classLoaded("w");
  }

  public HttpFetcher3(String url,int mode)	{
    this.url = url;
    this.mode = mode;
  }

  public final void run()	{
    try	{
	  HttpConnection conn = (HttpConnection) Connector.open(url);
	  // The output stream is opened but never written.
	  conn.openOutputStream();
	  input = conn.openDataInputStream();
	  String body = "";
	  int ch;
	  int count;
	  if(mode==2)
	  {
		for(count=0;count<10;count++)
		{
		  ch = input.read();
	  	}
		return;
	  }	
      while((ch = input.read()) != -1 ) 		body = body + (char)ch;
	  if(mode==0)
	  {
	    GameResources.config[7] = HtmlParser2.extractBetween(body,"<ip>","</ip>");
	    GameResources.config[8] = HtmlParser2.extractBetween(body,"<port>","</port>");
		MainMIDlet.canvas.repaint();
		return;
	  }


      if(mode==10)
	  {
	    String ip = HtmlParser2.extractBetween(body,"<ip>","</ip>");
	    String port = HtmlParser2.extractBetween(body,"<port>","</port>");
		// If the fetched address matches the one already held, it alerts and stops rather than
		// reconnecting to the same server.
		if((ip.compareTo(GameResources.config[7])==0) & (port.compareTo(GameResources.config[8])==0) )
		{
			CommandDispatcher.showAlert("Error","Unable to connect to server, try again after some time","Back","");
			return;
		}
		GameResources.config[7] = ip;
		GameResources.config[8] = port;
		MainMIDlet.canvas.repaint();
	  	try	
		{
		  // Replaces the dispatcher's connection without closing the previous SocketClient2.
		  CommandDispatcher.connection = null;
		  CommandDispatcher.connection = new SocketClient2();
	      CommandDispatcher.connection.loginMode = 1;       
    	  CommandDispatcher.connection.start();			
		}
		catch( Exception ex )
  		{
	  		CommandDispatcher.showAlert("Error",ex.getMessage(),"Back","");	
  		}
			// The address is saved even when starting the client threw.
			GameResources.recordWriter.open();
			GameResources.recordWriter.setRecord(GameResources.config[7],9);
			GameResources.recordWriter.setRecord(GameResources.config[8],10);
			GameResources.recordWriter.close();
	  	return; 
      }  	

	  // HtmlParser2's texts and tags are static and shared, so they are cleared before each parse
	  // or the new page would append to the old one.
	  HtmlParser2.texts.removeAllElements();
	  HtmlParser2.tags.removeAllElements();	
	  new HtmlParser2(body);	
      // Clears texts 50 to 69 before the parsed page is shown.
      for(count=50;count<70;count++) GameResources.config[count] = "";
	  // Remembers the screen to return to, unless already on screen 14, so a second page load does
	  // not record 14 as its own way back.
	  if(GameResources.screen!=14) GameResources.previousScreen = GameResources.screen;
	  GameResources.screen = 14;
	  // Resets screen 14's stored value to 0 and its height to the display height.
	  GameResources.screenPosition[14] = 0; GameResources.screenOffset[14] = GameResources.lineHeight ;
	  MainMIDlet.canvas.repaint();

	  input.close();
	  conn.close();
    }
    catch(Exception e) {
	  CommandDispatcher.showAlert("Error","Error while retrieving url : " + url + " reason : " + e.toString(),"","Continue");  
    }
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("w");
  }

  public static void staticSuperCleaningRoutine() {}
}
