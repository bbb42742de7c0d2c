/*
 * Starts the app with a single GameResources canvas built in the constructor and shown by startApp;
 * the display, current screen and canvas sit in static fields so other classes can reach them, and
 * staticSuperCleaningRoutine nulls all three.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import calrarel.FakeDisplay;
import calrarel.FakeMIDlet;

public class MainMIDlet extends FakeMIDlet {
    
    public static FakeDisplay display;
    public static Displayable currentDisplayable;
    
    public static GameResources canvas;

    public MainMIDlet() {
	canvas = new GameResources(this);
	currentDisplayable = canvas;
    }

    public void startApp() {
	// The display is looked up here, so it stays null until startApp runs.
	display = FakeDisplay.getDisplay(this);
	display.setCurrent(canvas);
    }

    public void pauseApp() {}

    public void destroyApp(boolean unconditional) {}

    public void exitMIDlet() {
	destroyApp(true);
	notifyDestroyed();
    }

    public static void staticClinitSuperClone() {
	calrarel.CalraRel.classLoaded("ca");
    }

    public static void staticSuperCleaningRoutine() {
	display = null;
	currentDisplayable = null;
	canvas = null;
    }
    static {
	calrarel.CalraRel.classLoaded("ca");
    }
}
