/*
 * Timer task that alternates between two display phases each time it fires. Each phase flips a
 * four-entry blink pattern (GameResources.blinkStates) and, when flag 8 is set, swaps
 * GameResources.currentFrames between tiles and the frame set captured at construction. It then
 * requests a repaint whose extent depends on the current screen and the indicators.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class PhaseAnimationTask
extends TimerTask {
    public int phase = 0;
    public Image[] frames = new Image[50];

    static {
        CalraRel.classLoaded("a");
    }

    public PhaseAnimationTask() {
        // Captures the frames that are current at construction, so that phase 1 can put them back
        // after phase 0 has switched to tiles.
        this.frames = GameResources.currentFrames;
    }

    public final void run() {
        // The phase runs 0, 1, 0, 1 and so on: after phase 1 the increment gives 2, which the next
        // run resets to 0 before branching.
        if (this.phase == 2) {
            this.phase = 0;
        }
        if (this.phase == 0) {
            GameResources.blinkStates[0] = 0;
            GameResources.blinkStates[1] = 1;
            GameResources.blinkStates[2] = 0;
            GameResources.blinkStates[3] = 1;
            // The non-short-circuit & evaluates both sides, so tiles[4] is read even when
            // flag 8 is not 1.
            if (GameResources.settings[8] == 1 & GameResources.tiles[4] != null) {
                GameResources.currentFrames = GameResources.tiles;
            }
        } else if (this.phase == 1) {
            GameResources.blinkStates[0] = 1;
            GameResources.blinkStates[1] = 0;
            GameResources.blinkStates[2] = 1;
            GameResources.blinkStates[3] = 0;
            if (GameResources.settings[8] == 1) {
                GameResources.currentFrames = this.frames;
            }
        }
        ++this.phase;
        // A full repaint happens only on screens 7, 14 and 21, with flag 8 set and not paused.
        // Otherwise, any nonzero indicator clears screenY and repaints the header band,
        // lineHeight plus 8 rows.
        if (((GameResources.screen == 7 || GameResources.screen == 14 || GameResources.screen == 21) & GameResources.settings[8] == 1 & GameResources.paused == 0)) {
            MainMIDlet.canvas.repaint();
        } else if ((GameResources.indicators[0] + GameResources.indicators[1] + GameResources.indicators[2] + GameResources.indicators[3] != 0 & GameResources.paused == 0)) {
            GameResources.screenY = 0;
            MainMIDlet.canvas.repaint(0, 0, GameResources.screenWidth, GameResources.lineHeight + 8);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("a");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
