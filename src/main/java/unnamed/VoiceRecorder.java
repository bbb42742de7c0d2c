/*
 * A form that, when run on a thread, either records a fixed ten-second PCM voice clip or plays
 * audio from a URL, depending on the static mode. Mode 1 captures microphone input into memory,
 * keeps it in the static lastRecording, and notifies through CommandDispatcher.connection with
 * code "3". Mode 0 switches straight back to MainMIDlet.canvas and starts playback of mediaUrl;
 * other modes only show the form. The Back command returns the display and command handling to
 * MainMIDlet.canvas. Callers set mode and mediaUrl before starting the thread.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.RecordControl;

import calrarel.CalraRel;

public final class VoiceRecorder extends Form implements CommandListener, PlayerListener, Runnable {

    public String recipient = "";

    public String mediaUrl = "";
    	/**
    	 * Shared by every instance; load-time value 3 matches neither branch of run(), so the form
    	 * is shown without recording or playing.
    	 */
    	public static int mode;
    	
    	    private StringItem statusItem;
    	    private StringItem errorItem;
    	
    	private final Command backCommand;
    	private Player player;
    	private byte[] recordedData = null;
    	/**
    	 * Keeps the last finished recording after run() returns so other code can read it; starts
    	 * as a 9-byte array.
    	 */
    	public static byte[] lastRecording;

    	static {
    		CalraRel.classLoaded("j");
    		mode = 3;
    		lastRecording = new byte[9];
    	}
    	
    	
    	public final void run()
    	{
    	    // Shows this form before branching so the status and error items are visible during
    	    // recording.
    	    MainMIDlet.currentDisplayable = this;
    		MainMIDlet.display.setCurrent(this);
    	    if (mode == 1) {
    	        try {
    	            player = Manager.createPlayer("capture://audio?encoding=pcm");
    	            player.realize();

    	            // get the RecordControl, set the record stream
    	            RecordControl rc = (RecordControl)player.getControl("RecordControl");
    	            ByteArrayOutputStream output = new ByteArrayOutputStream();
    	            rc.setRecordStream(output);
    	            rc.startRecord();
    	            player.start();
    	            statusItem.setText("Record voice message");
    	         
    	            // The clip length is set only by this ten-second sleep of the thread running run().
    	            Thread.sleep(10 * 1000);
    	          statusItem.setText("done!");
    	            // commit has to come before toByteArray so the captured audio is flushed into
    	            // output; the player is closed only after the bytes are copied.
    	            rc.commit();
    	       
    	            recordedData = output.toByteArray();
    	            player.close();
    	          
    	            lastRecording = recordedData;
    	            CommandDispatcher.connection.send(StringTable.buildMediaMessage(this.recipient,
    	            "3", ""));
    	            MainMIDlet.currentDisplayable = MainMIDlet.canvas;
    	            MainMIDlet.display.setCurrent(MainMIDlet.canvas);
    	            MainMIDlet.canvas.setCommandListener(MainMIDlet.canvas);
    	        } catch(IOException ioe) {
    	            errorItem.setLabel("Error");
    	            errorItem.setText(ioe.toString());
    	        } catch(MediaException me) {
    	            errorItem.setLabel("Error");
    	            errorItem.setText(me.toString());
    	        } catch(Exception e) 
    		{
    			errorItem.setLabel("Error");
    	            errorItem.setText(e.toString());
    		}
    	       
    	        // After a caught error the form stays on screen to show it, and the player is
    	        // released; closing a closed player does nothing.
    	        if (player != null) {
    	            player.close();
    	        }
    	    } else if (mode == 0) {
    	    	
    			// The display switches back before playback starts, so the form is no longer on
    			// screen while the clip plays; an error brings it back.
    			MainMIDlet.currentDisplayable = MainMIDlet.canvas;
    			MainMIDlet.display.setCurrent(MainMIDlet.canvas);
    	    	MainMIDlet.canvas.setCommandListener(MainMIDlet.canvas);
    	        try {
    	            // create a player for the media URL
    	            Player player = Manager.createPlayer(mediaUrl);
    	            player.addPlayerListener(this);
    	            player.prefetch();
    	            player.start();
    	        } catch (IOException ioe) {
    	            errorItem.setLabel("Error");
    	            errorItem.setText(ioe.toString());
    	            MainMIDlet.currentDisplayable = this;
    	            MainMIDlet.display.setCurrent(this);
    	        } catch (MediaException me) {
    	            errorItem.setLabel("Error");
    	            errorItem.setText(me.toString());
    	            MainMIDlet.currentDisplayable = this;
    	            MainMIDlet.display.setCurrent(this);
    	        }
    	    }
    	}

    	public final void playerUpdate(Player player, String event, Object eventData) {
    	    // Each playback closes its own player once the clip has played.
    	    if (event.equals(PlayerListener.END_OF_MEDIA)) {
    	        player.close();
    	    }
    	}
    	
    	
    	  public VoiceRecorder (String recipient) {
    	        super("Voice message");
    	        
    	    this.recipient = recipient;

    	        this.statusItem = new StringItem("Record", "Audio recording");
    	        this.append(statusItem);
    	        this.errorItem = new StringItem("", "");
    	        this.append(errorItem);

    	        this.backCommand = new Command("Back", Command.BACK, 1);
    	        this.addCommand(this.backCommand);

    	        this.setCommandListener(this);
    	    }

    	    
    	    public final void commandAction(Command c, Displayable s) {
    	        // CalraRel.previewCommandAction sees each command first; when it returns true, the
    	        // command is not handled here.
    	        if (CalraRel.previewCommandAction(this, c, s)) {
    	            return;
    	        }
    	
    	        if (c == this.backCommand) {
    				MainMIDlet.currentDisplayable = MainMIDlet.canvas;
    				MainMIDlet.display.setCurrent(MainMIDlet.canvas);
    				 MainMIDlet.canvas.setCommandListener(MainMIDlet.canvas);
    	        }
    	    }

	/**
	 * Repeats the static initializer so the class's static state can be reset to its load-time
	 * values on demand.
	 */
	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("j");
		mode = 3;
		lastRecording = new byte[9];
	}

	/**
	 * After this reset, mode is 0, so a later run() that does not set mode takes the playback
	 * branch.
	 */
	public static void staticSuperCleaningRoutine()
	{
		mode = 0;
		lastRecording = null;
	}
}
