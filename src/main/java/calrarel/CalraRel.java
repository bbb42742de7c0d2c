/*
 * The small runtime the application's classes call: a console stream, the hook each class calls
 * when its static state is set up, record-store access on behalf of a registered class, and a
 * first look at form commands. The record stores are the MIDP ones; the class key only names the
 * caller.
 */
package calrarel;

import java.io.PrintStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class CalraRel {

    public static PrintStream out = System.out;

    /**
     * Called from each class's static initializer with its registered key; ClassManager resets or
     * cleans the class under the same key. Nothing has to happen here.
     */
    public static void classLoaded(String key) {
    }

    public static RecordStore openRecordStore(String name, boolean create, String classKey) throws RecordStoreException {
	return RecordStore.openRecordStore(name, create);
    }

    public static void deleteRecordStore(String name, String classKey) throws RecordStoreException {
	RecordStore.deleteRecordStore(name);
    }

    /**
     * The names of the MIDlet's record stores, or null when it has none.
     */
    public static String[] listRecordStores(String classKey) {
	return RecordStore.listRecordStores();
    }

    /**
     * Sees a form's command before its own listener does; true means it was consumed here. The
     * runtime consumes none.
     */
    public static boolean previewCommandAction(CommandListener listener, Command c, Displayable d) {
	return false;
    }
}
