/*
 * Stand-in for the JSR-135 (MMAPI) interface javax.microedition.media.control.VideoControl, which
 * MicroEmulator 2.0.4 does not ship. Only the members the client calls are declared. The stand-in
 * camera behind it is in javax.microedition.media.Manager.
 */
package javax.microedition.media.control;

import javax.microedition.media.MediaException;

public interface VideoControl extends GUIControl {

    Object initDisplayMode(int mode, Object arg);

    byte[] getSnapshot(String imageType) throws MediaException;
}
