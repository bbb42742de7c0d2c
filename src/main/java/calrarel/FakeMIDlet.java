/*
 * The MIDlet base class the application extends; the MIDP MIDlet does all the work.
 */
package calrarel;

import javax.microedition.midlet.MIDlet;

public abstract class FakeMIDlet extends MIDlet {
}
