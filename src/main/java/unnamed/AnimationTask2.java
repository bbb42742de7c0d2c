/*
 * Timer task that alternates between two phases, one per run. Each run flips the four blinkStates
 * flags and, while GameResources.settings[8] is 1, swaps GameResources.currentFrames between tiles
 * and the frame array captured at construction. Unless paused, it then repaints the whole canvas
 * on screens 7, 14 or 21, or only the top band when any indicator is on.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class AnimationTask2 extends TimerTask 
{
	public int phase = 0;
	public Image frames[] = new Image[50];

	static
	{
		CalraRel.classLoaded("t");
	}

	public AnimationTask2()		
	{
		// Captures the current frames, which phase 1 restores later; the 50-slot array made in the
		// field initializer is replaced.
		frames = GameResources.currentFrames;
	}
		
	public final void run()
	{	
		// Wraps phase back to 0, so only phases 0 and 1 reach the checks below.
		if(phase==2) phase=0;
				
		if(phase==0)
		{	
			GameResources.blinkStates[0] = 0;  GameResources.blinkStates[1] = 1;    
			GameResources.blinkStates[2] = 0;  GameResources.blinkStates[3] = 1; 
			// The non-short-circuit & evaluates both sides, and the frames switch to tiles only
			// once tiles[4] is loaded.
			if((GameResources.settings[8]==1) & (GameResources.tiles[4]!=null))
			{
				GameResources.currentFrames = GameResources.tiles;
			}
		}	
		else if(phase==1)
		{	
			GameResources.blinkStates[0] = 1;  GameResources.blinkStates[1] = 0;    
			GameResources.blinkStates[2] = 1;  GameResources.blinkStates[3] = 0; 
			if(GameResources.settings[8]==1 )
				GameResources.currentFrames = frames;
		}
		
		phase++;
		if((((GameResources.screen==7) | (GameResources.screen==14) | 
			(GameResources.screen==21) )& (GameResources.settings[8]==1 ) & (GameResources.paused==0)))
		{	
			MainMIDlet.canvas.repaint();
		}	
		else if( (((GameResources.indicators[0] + GameResources.indicators[1] + 
				GameResources.indicators[2] + GameResources.indicators[3])!=0) & (GameResources.paused==0)) )
		{
			// Resets screenY, then repaints only a band of full width and height plus 8 pixels.
			GameResources.screenY = 0;
			MainMIDlet.canvas.repaint(0,0,GameResources.screenWidth,GameResources.lineHeight + 8);

		}
	}

	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("t");
	}

	public static void staticSuperCleaningRoutine() {}
}
