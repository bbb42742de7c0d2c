/*
 * Runs a camera viewfinder on its own thread and captures a still image. run opens the capture
 * player, places its video item on a form with Take picture and Back commands, and hands those
 * commands to MainMIDlet.canvas. takeSnapshot relies on the player and videoControl that run set
 * up: it decodes the capture into an Image for GameResources, sets the next screen, closes the
 * player and shows the canvas again.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

import calrarel.CalraRel;

public final class CameraCapture extends Thread {
    public static byte[] snapshotData;
    public static Command takePictureCommand;
    public static Command backCommand;
    public Player player;
    public VideoControl videoControl;

    static {
        CalraRel.classLoaded("bt");
        snapshotData = new byte[3];
    }

    public final void run() {
        this.startCamera();
    }

    private void startCamera() {
        Form form = null;
        try {
            this.player = Manager.createPlayer("capture://video");
            this.player.realize();
            this.videoControl = (VideoControl) this.player.getControl("VideoControl");
            if (this.videoControl != null) {
                form = new Form("Take picture");
                takePictureCommand = new Command("Take picture", Command.OK, 0);
                backCommand = new Command("Back", Command.BACK, 1);
                form.addCommand(backCommand);
                form.addCommand(takePictureCommand);

                // The GUI-primitive display mode returns an Item that can be appended to the Form.
                Item videoItem = (Item) this.videoControl.initDisplayMode(VideoControl.USE_GUI_PRIMITIVE, null);
                form.append(videoItem);
                MainMIDlet.currentDisplayable = form;
                MainMIDlet.display.setCurrent(form);
                form.setCommandListener(MainMIDlet.canvas);
            }
            // The player is started even when no VideoControl was found, in which case no form is
            // shown.
            this.player.start();
        } catch (Exception ex) {
            ChatController.showDialog("Error", "Error while initializing camera " + ex.getMessage(), "", "Back");
        }
    }

    public final void takeSnapshot() {
        try {
            // Passing null asks for the default snapshot encoding; the bytes are kept in
            // snapshotData and decoded on the next line.
            snapshotData = this.videoControl.getSnapshot(null);
            GameResources.capturedImage = Image.createImage(snapshotData, 0, snapshotData.length);
            GameResources.screen = 19;
            this.player.close();
            MainMIDlet.currentDisplayable = MainMIDlet.canvas;
            MainMIDlet.display.setCurrent(MainMIDlet.canvas);
        } catch (Exception ex) {
            // The player is closed on failure as well, so the camera is not left open.
            this.player.close();
            ChatController.showDialog("Error", "Error while taking picture " + ex.getMessage(), "", "Back");
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bt");
        snapshotData = new byte[3];
    }

    public static void staticSuperCleaningRoutine() {
        snapshotData = null;
        takePictureCommand = null;
        backCommand = null;
    }
}
