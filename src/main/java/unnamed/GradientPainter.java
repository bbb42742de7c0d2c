/*
 * Fills a rectangle with a two-colour linear gradient by drawing one-pixel lines. dir 0 draws
 * horizontal lines from top to bottom; any other value draws vertical lines from left to right.
 * blendColor mixes the two colours for each line.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GradientPainter {

    public static void drawGradient(Graphics g, int startColor, int endColor, int x, int y, int width, int height, int dir) {

        int distance = (dir == 0 ? height : width);
        for (int c = 0; c < distance; ++c) {

            // The weight of startColor falls from distance on the first line to 0 on the last. For
            // example, height 5 gives weights 5, 3, 2, 1, 0. The distance must be at least 2,
            // since 1 divides by zero; 0 or less draws nothing.
            g.setColor(blendColor(startColor, endColor, distance * (distance - 1 - c) / (distance - 1), distance));
            if (dir == 0) {
                g.drawLine(x, y + c, x + width - 1, y + c);
            } else {
                g.drawLine(x + c, y, x + c, y + height - 1);
            }
        }

    }

    /**
     * Mixes each of red, green and blue separately as (t * a + (range - t) * b) / range, and drops
     * the alpha byte. For example, red 0xFF against 0x00 with t 3 and range 5 gives 765 / 5 = 153.
     */
    private static int blendColor(int v1, int v2, int t, int range) {
        return ((t * ((v1 >> 16) & 0xFF) + ((range - t) * ((v2 >> 16) & 0xFF))) / range) << 16 | ((t * ((v1 >> 8) & 0xFF) + ((range - t) * ((v2 >> 8) & 0xFF))) / range) << 8 | (t * (v1 & 0xFF) + ((range - t) * (v2 & 0xFF))) / range;
    }

    static {
        calrarel.CalraRel.classLoaded("bl");
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("bl");
    }

    public static void staticSuperCleaningRoutine() {}

}
