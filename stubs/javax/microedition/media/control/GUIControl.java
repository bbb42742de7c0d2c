/*
 * Stand-in for the JSR-135 (MMAPI) interface javax.microedition.media.control.GUIControl, which
 * MicroEmulator 2.0.4 does not ship. Only the member the client uses is declared.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;

public interface GUIControl extends Control {

    int USE_GUI_PRIMITIVE = 0;
}
