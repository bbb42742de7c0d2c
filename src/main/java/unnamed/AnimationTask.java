/*
 * A repeating timer task that drives a two-phase blink. Phase 0 and phase 1 set opposite blink
 * states and, when option 8 is on, swap GameResources.currentFrames between the alternate set and
 * the frames captured at construction. After each tick it repaints the whole canvas on certain
 * screens, or only the header strip when an indicator is active.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Image;

public final class AnimationTask extends TimerTask {

    public int phase = 0;

    /**
     * The 50-element array is replaced in the constructor by the current
     * GameResources.currentFrames. The task must therefore be built while the primary icon set is
     * installed, or phase 1 restores the wrong set.
     */
    public Image[] frames = new Image[50];

    public AnimationTask() {
        frames = GameResources.currentFrames;
    }

    public void run() {

        // Wraps the counter, so phases run 0, 1, 0, 1 and so on.
        if (phase == 2) {
            phase = 0;
        }

        if (phase == 0) {

            GameResources.blinkStates[0] = 0;
            GameResources.blinkStates[1] = 1;
            GameResources.blinkStates[2] = 0;
            GameResources.blinkStates[3] = 1;


            // GameResources.tiles[4] being non-null is the test that the alternate set has been
            // filled. Both operands are evaluated because the operator is &.
            if (GameResources.settings[8] == 1 & GameResources.tiles[4] != null) {
                GameResources.currentFrames = GameResources.tiles;
            }


        } else if (phase == 1) {
            GameResources.blinkStates[0] = 1;
            GameResources.blinkStates[1] = 0;
            GameResources.blinkStates[2] = 1;
            GameResources.blinkStates[3] = 0;

            if (GameResources.settings[8] == 1) {
                GameResources.currentFrames = frames;
            }


        }

        ++phase;

        // A full repaint happens only on screens 7, 14 or 21, with option 8 on and no overlay.
        boolean repaintAll = (GameResources.screen == 7 | GameResources.screen == 14 | GameResources.screen == 21) & GameResources.settings[8] == 1 & GameResources.paused == 0;

        boolean repaintHeader = (GameResources.indicators[0] + GameResources.indicators[1] + GameResources.indicators[2] + GameResources.indicators[3]) != 0 & GameResources.paused == 0;


        if (repaintAll) {
            MainMIDlet.canvas.repaint();
        } else if (repaintHeader) {
            GameResources.screenY = 0;
            MainMIDlet.canvas.repaint(0, 0, GameResources.screenWidth, GameResources.lineHeight + 8);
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
