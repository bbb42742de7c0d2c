package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.GUIControl;
import javax.microedition.media.control.VideoControl;

import calrarel.CalraRel;

public final class CameraCapture2 extends Thread
{
    static
    {
        CalraRel.classLoaded("z");
    }

    /**
     * Replaced by the encoded bytes that getSnapshot returns.
     */
    public static byte[] snapshotData = new byte[3]; // this contain the snapshot data.
    public Player player; // this is the player, which play the video.
    public VideoControl videoControl;
    /**
     * Static and reassigned on every run, so it always refers to the latest camera form's command.
     */
    public static Command takePictureCommand; // and this is the takePicture command.
    public static Command backCommand;
    
    public final void run()
    {
        initCamera();
    }

    private void initCamera()
    {
        try
        {
            player = Manager.createPlayer("capture://video");
            // MMAPI controls are available only once the player is realized, hence the call before
            // getControl.
            player.realize();
            videoControl = (VideoControl) player.getControl("VideoControl");
            // Without a VideoControl no form is shown, but the player is still started.
            if (videoControl != null)
            {
                Form cameraForm = new Form("Take picture"); // creating a new form for the screen.
                takePictureCommand = new Command("Take picture", Command.SCREEN, 0); //creating the take picture command for the screen.
                backCommand = new Command("Back", Command.BACK, 1);
                cameraForm.addCommand(backCommand);
                cameraForm.addCommand(takePictureCommand); //adding command to the screen.
                // In LCDUI mode with a null argument, the returned object is an Item that can be
                // appended to a Form.
                Item videoItem = (Item) videoControl.initDisplayMode(GUIControl.USE_GUI_PRIMITIVE, null);
                cameraForm.append(videoItem); // adding video itme to the form.
                MainMIDlet.currentDisplayable = cameraForm;
                MainMIDlet.display.setCurrent(cameraForm);
                cameraForm.setCommandListener(MainMIDlet.canvas);
            }
            // The viewfinder shows only after the player starts.
            player.start(); //starting the player.
        }
        catch (Exception e)
        {
            CommandDispatcher.showAlert("Error", "Error while initializing camera " + e.getMessage(), "", "Back");
        }
    }

    public final void takePicture()
    {
        try
        {
            //	Create image from the snapshot data.
            snapshotData = videoControl.getSnapshot(null);
            GameResources.capturedImage = Image.createImage(snapshotData, 0, snapshotData.length);
            GameResources.screen = 19;            
            // Closing releases the camera, so this instance cannot take another picture.
            player.close(); // closing the player.
            
            MainMIDlet.currentDisplayable = MainMIDlet.canvas;
            MainMIDlet.display.setCurrent(MainMIDlet.canvas);
        }
        catch (Exception e)
        {
            player.close(); // closing the player.
            CommandDispatcher.showAlert("Error", "Error while taking picture " + e.getMessage(), "", "Back");
        }
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("z");
        snapshotData = new byte[3];
    }

    public static void staticSuperCleaningRoutine()
    {
        snapshotData = null;
        takePictureCommand = null;
        backCommand = null;
    }
}
