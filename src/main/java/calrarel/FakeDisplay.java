/*
 * Wraps the MIDP Display of a MIDlet (whose constructor is not open to subclasses) with the
 * members the application calls.
 */
package calrarel;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public final class FakeDisplay {

    private final Display display;

    private FakeDisplay(Display display) {
	this.display = display;
    }

    public static FakeDisplay getDisplay(FakeMIDlet midlet) {
	return new FakeDisplay(Display.getDisplay(midlet));
    }

    /** The wrapped MIDP Display, for the calls that need the real one. */
    public Display getDisplay() {
	return display;
    }

    /** Shows d; null sends the application to the background. */
    public void setCurrent(Displayable d) {
	display.setCurrent(d);
    }
}
