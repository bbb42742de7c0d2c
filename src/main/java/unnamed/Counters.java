/*
 * The one-second clock task: counts ticks (read by SocketClient2 when it sends), clears the
 * contact status notice four seconds after it was set, and repaints the header band, where the
 * canvas draws the clock.
 */
package unnamed;

import java.util.TimerTask;

import calrarel.CalraRel;

public final class Counters extends TimerTask {

    public static int ticks;

    static {
	CalraRel.classLoaded("bf");
	ticks = 0;
    }

    public final void run() {
	ticks++;
	if ((CommandDispatcher.lastStatusTime != -1)
		& (System.currentTimeMillis() > CommandDispatcher.lastStatusTime + 4000)) {
	    CommandDispatcher.lastStatusTime = -1;
	    GameResources.statusMessage = "";
	}
	if (GameResources.paused == 0) {
	    MainMIDlet.canvas.repaint(0, 0, GameResources.screenWidth, GameResources.lineHeight + 8);
	}
    }

    public static void staticClinitSuperClone() {
	CalraRel.classLoaded("bf");
    }

    public static void staticSuperCleaningRoutine() {
	ticks = 0;
    }
}
