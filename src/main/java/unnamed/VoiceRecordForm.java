/*
 * Form that, depending on the static mode, either records ten seconds of microphone audio or plays
 * a URL, showing itself and then returning the display to the canvas. run reads mode and
 * playbackUrl when it starts, so both must be set before it runs. Mode 1 records, mode 0 plays,
 * and any other value, such as the initial 3, only shows the form. A finished recording is stored
 * in the static lastRecording, and a notice with code "3" and an empty file name is sent for the
 * recipient. A failure stays on the form until Back.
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

public final class VoiceRecordForm
extends Form
implements CommandListener,
PlayerListener,
Runnable {
    public String recipient = "";
    public String playbackUrl = "";
    public static int mode;
    private StringItem statusItem;
    private StringItem errorItem;
    private final Command backCommand;
    private Player player;
    private byte[] recordedData = null;
    public static byte[] lastRecording;

    static {
        CalraRel.classLoaded("bc");
        mode = 3;
        lastRecording = new byte[9];
    }

    public final void run() {
        MainMIDlet.currentDisplayable = this;
        MainMIDlet.display.setCurrent(this);
        // In mode 1 the calling thread sleeps through the whole recording, so run blocks whatever
        // thread calls it for at least ten seconds.
        if (mode == 1) {
            // Record ten seconds of audio, then notify the recipient
            try {
                this.player = Manager.createPlayer("capture://audio?encoding=pcm");
                this.player.realize();
                RecordControl recordControl = (RecordControl)this.player.getControl("RecordControl");
                ByteArrayOutputStream recordStream = new ByteArrayOutputStream();
                recordControl.setRecordStream(recordStream);
                recordControl.startRecord();
                this.player.start();
                this.statusItem.setText("Record voice message");
                Thread.sleep(10000L);
                this.statusItem.setText("done!");
                // commit ends recording and flushes the captured audio into recordStream, so
                // toByteArray must come after it. The player is closed only once the bytes have
                // been taken.
                recordControl.commit();
                this.recordedData = recordStream.toByteArray();
                this.player.close();
                lastRecording = this.recordedData;
                // This is reached only when every step above succeeds. Any exception skips it,
                // leaves lastRecording unchanged and keeps this form, with the error, on screen.
                CommandDispatcher.connection.send(StringTable.buildMediaMessage(this.recipient, "3", ""));
                MainMIDlet.currentDisplayable = MainMIDlet.canvas;
                MainMIDlet.display.setCurrent(MainMIDlet.canvas);
                MainMIDlet.canvas.setCommandListener(MainMIDlet.canvas);
            }
            catch (IOException e) {
                this.errorItem.setLabel("Error");
                this.errorItem.setText(e.toString());
            }
            catch (MediaException e) {
                this.errorItem.setLabel("Error");
                this.errorItem.setText(e.toString());
            }
            catch (Exception e) {
                this.errorItem.setLabel("Error");
                this.errorItem.setText(e.toString());
            }
            // A failed recording releases the microphone too; closing a closed player does nothing.
            if (this.player != null) {
                this.player.close();
            }
        } else if (mode == 0) {
            // Playback returns to the canvas before the player is created; a playback error brings
            // this form back to show it.
            MainMIDlet.currentDisplayable = MainMIDlet.canvas;
            MainMIDlet.display.setCurrent(MainMIDlet.canvas);
            MainMIDlet.canvas.setCommandListener(MainMIDlet.canvas);
            try {
                Player player = Manager.createPlayer(this.playbackUrl);
                player.addPlayerListener(this);
                player.prefetch();
                player.start();
            }
            catch (IOException e) {
                this.errorItem.setLabel("Error");
                this.errorItem.setText(e.toString());
                MainMIDlet.currentDisplayable = this;
                MainMIDlet.display.setCurrent(this);
            }
            catch (MediaException e) {
                this.errorItem.setLabel("Error");
                this.errorItem.setText(e.toString());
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

    public VoiceRecordForm(String recipient) {
        super("Voice message");
        this.recipient = recipient;
        this.statusItem = new StringItem("Record", "Audio recording");
        this.append(this.statusItem);
        this.errorItem = new StringItem("", "");
        this.append(this.errorItem);
        this.backCommand = new Command("Back", Command.BACK, 1);
        this.addCommand(this.backCommand);
        this.setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        // CalraRel sees every command first. A true result means it consumed the command, and the
        // Back handling below is skipped.
        if (CalraRel.previewCommandAction(this, command, displayable)) {
            return;
        }
        if (command == this.backCommand) {
            MainMIDlet.currentDisplayable = MainMIDlet.canvas;
            MainMIDlet.display.setCurrent(MainMIDlet.canvas);
            MainMIDlet.canvas.setCommandListener(MainMIDlet.canvas);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bc");
        mode = 3;
        lastRecording = new byte[9];
    }

    public static void staticSuperCleaningRoutine() {
        mode = 0;
        lastRecording = null;
    }
}
