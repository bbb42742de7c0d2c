/*
 * Fills a rectangle with a linear gradient, one line per row when direction is 0 and one line per
 * column for any other direction. Each line's colour is a blend of the two end colours weighted by
 * the line's position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class GradientPainter3 	{
	static {
		CalraRel.classLoaded("r");
	}

	public static void drawGradient(Graphics g, int startColour, int endColour, int x, int y, int width, int height, int direction) 	{
		int colourSteps;
    int scale;
        
        colourSteps = (direction == 0) ? height : width;
        for (int i = 0; i < colourSteps; i++)		{
            // scale falls from colourSteps to 0. With 5 steps, i=0 gives 5 (pure
            // startColour), i=2 gives 10/4=2 and i=4 gives 0 (pure endColour).
            scale = (colourSteps * (colourSteps - 1 - i)) / (colourSteps - 1);
            g.setColor(blendColour(startColour, endColour, scale, colourSteps));
            
            if (direction == 0) {
                g.drawLine(x, y + i, x + width - 1, y + i);
            } else {
                g.drawLine(x + i, y, x + i, y + height - 1);
            }
        }
    }
	private static int blendColour(int colour1, int colour2, int scale, int steps)	{
		int r;
		int g;
		int b;
        // Each channel is a weighted mean of scale parts colour1 and steps-scale parts colour2.
        // With scale 2 of 5, red from 255 to 0 gives 510/5=102.
        r = (((((colour1 >> 16) & 0xFF) * scale) + (((colour2 >> 16) & 0xFF) * (steps - scale))) / steps);
        g = (((((colour1 >> 8) & 0xFF) * scale) + (((colour2 >> 8) & 0xFF) * (steps - scale))) / steps);
        b = (((((colour1 >> 0) & 0xFF) * scale) + (((colour2 >> 0) & 0xFF) * (steps - scale))) / steps);
		// The packed result carries no alpha byte.
		return ((r << 16)|(g << 8)|(b << 0));
    }

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("r");
	}

	public static void staticSuperCleaningRoutine() {}
}
