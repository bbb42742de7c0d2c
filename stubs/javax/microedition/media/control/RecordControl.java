/*
 * Stand-in for the JSR-135 (MMAPI) interface javax.microedition.media.control.RecordControl, which
 * MicroEmulator 2.0.4 does not ship. Only the members the client calls are declared. The stand-in
 * microphone behind it is in javax.microedition.media.Manager.
 */
package javax.microedition.media.control;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.media.Control;

public interface RecordControl extends Control {

    void setRecordStream(OutputStream stream);

    void startRecord();

    void commit() throws IOException;
}
