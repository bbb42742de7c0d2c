/*
 * Timer task that alternates between two display phases each time it fires. Each phase flips a
 * four-entry blink pattern in GameState and, when flag 8 is set, swaps GameState.currentFrames
 * between activeFrames and the frame set captured at construction. It then requests a repaint
 * whose extent depends on the current screen and the pending counts.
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
        // after phase 0 has switched to activeFrames.
        this.frames = GameState.currentFrames;
    }

    public final void run() {
        // The phase runs 0, 1, 0, 1 and so on: after phase 1 the increment gives 2, which the next
        // run resets to 0 before branching.
        if (this.phase == 2) {
            this.phase = 0;
        }
        if (this.phase == 0) {
            GameState.blinkPattern[0] = 0;
            GameState.blinkPattern[1] = 1;
            GameState.blinkPattern[2] = 0;
            GameState.blinkPattern[3] = 1;
            // The non-short-circuit & evaluates both sides, so activeFrames[4] is read even when
            // flag 8 is not 1.
            if (GameState.flags[8] == 1 & GameState.activeFrames[4] != null) {
                GameState.currentFrames = GameState.activeFrames;
            }
        } else if (this.phase == 1) {
            GameState.blinkPattern[0] = 1;
            GameState.blinkPattern[1] = 0;
            GameState.blinkPattern[2] = 1;
            GameState.blinkPattern[3] = 0;
            if (GameState.flags[8] == 1) {
                GameState.currentFrames = this.frames;
            }
        }
        ++this.phase;
        // A full repaint happens only on screens 7, 14 and 21, with flag 8 set and not paused.
        // Otherwise, any nonzero pending count clears dirtyFlag and repaints the screen area plus
        // 8 extra rows below it.
        if (((GameState.screenId == 7 || GameState.screenId == 0xE || GameState.screenId == 0x15) & GameState.flags[8] == 1 & GameState.paused == 0)) {
            max99.canv.repaint();
        } else if ((GameState.pendingCounts[0] + GameState.pendingCounts[1] + GameState.pendingCounts[2] + GameState.pendingCounts[3] != 0 & GameState.paused == 0)) {
            GameState.dirtyFlag = 0;
            max99.canv.repaint(0, 0, GameState.screenWidth, GameState.screenHeight + 8);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("a");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
