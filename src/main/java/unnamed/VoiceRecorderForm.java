/*
 * A form that either records about ten seconds of PCM audio or plays audio from mediaUrl, chosen
 * by the static mode, which must be set before run() executes. run() first makes the form current.
 * In mode 1 it captures into memory, publishes the bytes in lastRecording and sends a notification
 * to the recipient. In mode 0 it returns to MainMIDlet.canvas and starts playback. Every path
 * through run but a failure, which stays on the form, ends like the Back command with
 * MainMIDlet.canvas current and acting as its own command listener.
 */
package unnamed;

public final class VoiceRecorderForm extends javax.microedition.lcdui.Form implements javax.microedition.lcdui.CommandListener, javax.microedition.media.PlayerListener, Runnable {
    public String recipient;
    public String mediaUrl;
    /**
     * 1 records and 0 plays. Any other value, including the initial 3, leaves the form shown and
     * does nothing.
     */
    public static int mode;
    private javax.microedition.lcdui.StringItem statusItem;
    private javax.microedition.lcdui.StringItem messageItem;
    private final javax.microedition.lcdui.Command backCommand;
    private javax.microedition.media.Player recorder;
    private byte[] recordedData;
    /**
     * Holds the bytes of the most recent successful recording. It is replaced only after commit
     * succeeds.
     */
    public static byte[] lastRecording;

    public final void run() {
        MainMIDlet.currentDisplayable = this;
        MainMIDlet.display.setCurrent(this);
        // The form is made current before this branch, so its status text stays visible during the
        // blocking recording.
        if (VoiceRecorderForm.mode == 1) {
            try {
                this.recorder = javax.microedition.media.Manager.createPlayer("capture://audio?encoding=pcm");
                this.recorder.realize();
                javax.microedition.media.control.RecordControl recordControl = ((javax.microedition.media.control.RecordControl) this.recorder.getControl("RecordControl"));
                java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
                // RecordControl writes the captured audio into this in-memory stream rather than
                // into a file.
                recordControl.setRecordStream(output);
                recordControl.startRecord();
                // Recording only begins once the player is started as well as startRecord being
                // called.
                this.recorder.start();
                this.statusItem.setText("Record voice message");
                // Records for a fixed ten seconds
                Thread.sleep(10000);
                this.statusItem.setText("done!");
                // commit finalizes the recorded stream, so toByteArray must come after it to get
                // complete data.
                recordControl.commit();
                this.recordedData = output.toByteArray();
                this.recorder.close();
                VoiceRecorderForm.lastRecording = this.recordedData;
                ChatController.connection.send(MessageEncoder.buildMediaMessage(this.recipient, "3", ""));
                MainMIDlet.currentDisplayable = MainMIDlet.canvas;
                MainMIDlet.display.setCurrent(MainMIDlet.canvas);
                MainMIDlet.canvas.setCommandListener(MainMIDlet.canvas);
            } catch (java.io.IOException e) {
                this.messageItem.setLabel("Error");
                this.messageItem.setText(e.toString());
            } catch (javax.microedition.media.MediaException e) {
                this.messageItem.setLabel("Error");
                this.messageItem.setText(e.toString());
            } catch (java.lang.Exception e) {
                this.messageItem.setLabel("Error");
                this.messageItem.setText(e.toString());
            }
            // A failed recording releases the microphone too; closing a closed player does nothing.
            if (this.recorder != null) {
                this.recorder.close();
            }
        } else {
            if (VoiceRecorderForm.mode == 0) {
                // The canvas is restored before playback begins, so audio plays behind it; an
                // error brings this form back. The player is local and closes itself at its end.
                MainMIDlet.currentDisplayable = MainMIDlet.canvas;
                MainMIDlet.display.setCurrent(MainMIDlet.canvas);
                MainMIDlet.canvas.setCommandListener(MainMIDlet.canvas);
                try {
                    javax.microedition.media.Player player = javax.microedition.media.Manager.createPlayer(this.mediaUrl);
                    player.addPlayerListener(this);
                    player.prefetch();
                    player.start();
                } catch (java.io.IOException e) {
                    this.messageItem.setLabel("Error");
                    this.messageItem.setText(e.toString());
                    MainMIDlet.currentDisplayable = this;
                    MainMIDlet.display.setCurrent(this);
                } catch (javax.microedition.media.MediaException e) {
                    this.messageItem.setLabel("Error");
                    this.messageItem.setText(e.toString());
                    MainMIDlet.currentDisplayable = this;
                    MainMIDlet.display.setCurrent(this);
                }
            }
        }
        return;
    }

    public final void playerUpdate(javax.microedition.media.Player player, String event, Object eventData) {
        // Each playback closes its own player once the clip has played.
        if (event.equals(javax.microedition.media.PlayerListener.END_OF_MEDIA)) {
            player.close();
        }
        return;
    }

    public VoiceRecorderForm(String recipient) {
        super("Voice message");
        this.mediaUrl = "";
        this.recordedData = null;
        this.recipient = recipient;
        this.statusItem = new javax.microedition.lcdui.StringItem("Record", "Audio recording");
        this.append(this.statusItem);
        this.messageItem = new javax.microedition.lcdui.StringItem("", "");
        this.append(this.messageItem);
        this.backCommand = new javax.microedition.lcdui.Command("Back", javax.microedition.lcdui.Command.BACK, 1);
        this.addCommand(this.backCommand);
        this.setCommandListener(this);
        return;
    }

    public final void commandAction(javax.microedition.lcdui.Command command, javax.microedition.lcdui.Displayable displayable) {
        // The command is handled here only when previewCommandAction returns false.
        if (!calrarel.CalraRel.previewCommandAction(this, command, displayable)) {
            if (command == this.backCommand) {
                MainMIDlet.currentDisplayable = MainMIDlet.canvas;
                MainMIDlet.display.setCurrent(MainMIDlet.canvas);
                MainMIDlet.canvas.setCommandListener(MainMIDlet.canvas);
            }
        }
        return;
    }

    static {
        calrarel.CalraRel.classLoaded("bw");
        // Starts in a mode that neither branch of run handles, with a 9-byte array rather than
        // null.
        VoiceRecorderForm.mode = 3;
        VoiceRecorderForm.lastRecording = new byte[9];
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("bw");
        VoiceRecorderForm.mode = 3;
        VoiceRecorderForm.lastRecording = new byte[9];
        return;
    }

    public static void staticSuperCleaningRoutine() {
        // Resets to the playback mode and clears the recording, unlike the initializer's values.
        VoiceRecorderForm.mode = 0;
        VoiceRecorderForm.lastRecording = null;
        return;
    }    
}
