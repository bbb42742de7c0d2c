/*
 * Fills a rectangle with a two-colour gradient drawn one line at a time, rows when type is 0 and
 * columns otherwise.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GradientPainter2 {

    public static void drawGradient(Graphics g, int c1, int c2, int x, int y, int width, int height, int type) {
	int range = (type == 0) ? height : width;
	for (int i = 0; i < range; i++) {
	    // blend falls from range to 0, so the first line is c1 and the last c2; with range 5 it
	    // runs 5, 3, 2, 1, 0.
	    int blend = (range * (range - 1 - i)) / (range - 1);
	    int c = blendColor(c1, c2, blend, range);
	    g.setColor(c);
	    if (type == 0) {
		g.drawLine(x, y + i, x + width - 1, y + i);
	    }
	    else {
		g.drawLine(x + i, y, x + i, y + height - 1);
	    }
	}
    }

    /**
     * Mixes each 8-bit channel as n parts c1 to d - n parts c2; any alpha byte is dropped.
     */
    private static int blendColor(int c1, int c2, int n, int d) {
	int Red = (((c1 >> 16) & 0xFF) * n + ((c2 >> 16) & 0xFF) * (d - n)) / d;
	int Green = (((c1 >> 8) & 0xFF) * n + ((c2 >> 8) & 0xFF) * (d - n)) / d;
	int Blue = (((c1 >> 0) & 0xFF) * n + ((c2 >> 0) & 0xFF) * (d - n)) / d;
	return (Red << 16) | (Green << 8) | (Blue << 0);
    }

    public static void staticClinitSuperClone() {
	calrarel.CalraRel.classLoaded("cf");
    }
    public static void staticSuperCleaningRoutine() {}
    static {
	calrarel.CalraRel.classLoaded("cf");
    }
}
