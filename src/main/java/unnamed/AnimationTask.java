/*
 * A repeating timer task that drives a two-phase blink. Phase 0 and phase 1 set opposite blink
 * states and, when option 8 is on, swap AppResources.icons between the alternate set and the
 * frames captured at construction. After each tick it repaints the whole canvas on certain
 * screens, or only the header strip when an indicator is active.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Image;

public final class AnimationTask extends TimerTask {

    public int phase = 0;

    /**
     * The 50-element array is replaced in the constructor by the current AppResources.icons. The
     * task must therefore be built while the primary icon set is installed, or phase 1 restores
     * the wrong set.
     */
    public Image[] frames = new Image[50];

    public AnimationTask() {
        frames = AppResources.icons;
    }

    public void run() {

        // Wraps the counter, so phases run 0, 1, 0, 1 and so on.
        if (phase == 2) {
            phase = 0;
        }

        if (phase == 0) {

            AppResources.blinkStates[0] = 0;
            AppResources.blinkStates[1] = 1;
            AppResources.blinkStates[2] = 0;
            AppResources.blinkStates[3] = 1;


            // altIcons[4] being non-null is the test that the alternate set has been filled. Both
            // operands are evaluated because the operator is &.
            if (AppResources.options[8] == 1 & AppResources.altIcons[4] != null) {
                AppResources.icons = AppResources.altIcons;
            }


        } else if (phase == 1) {
            AppResources.blinkStates[0] = 1;
            AppResources.blinkStates[1] = 0;
            AppResources.blinkStates[2] = 1;
            AppResources.blinkStates[3] = 0;

            if (AppResources.options[8] == 1) {
                AppResources.icons = frames;
            }


        }

        ++phase;

        // A full repaint happens only on screens 7, 14 or 21, with option 8 on and no overlay.
        boolean enterDraw = (AppResources.screen == 7 | AppResources.screen == 14 | AppResources.screen == 21) & AppResources.options[8] == 1 & AppResources.overlay == 0;

        boolean control = (AppResources.indicators[0] + AppResources.indicators[1] + AppResources.indicators[2] + AppResources.indicators[3]) != 0 & AppResources.overlay == 0;


        if (enterDraw) {
            ScreenState.canv.repaint();
        } else if (control) {
            AppResources.repaintMode = 0;
            ScreenState.canv.repaint(0, 0, AppResources.screenWidth, AppResources.headerHeight + 8);
        }

    }

    static {
        calrarel.CalraRel.classLoaded("bn");
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("bn");
    }

    public static void staticSuperCleaningRoutine() {}

}
