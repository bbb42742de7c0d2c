/*
 * Downloads an image on a background thread and routes it by target. A target of zero or more
 * replaces that slot of HtmlParser2.texts and repaints. -1 shows the image as a picture message. -3
 * keeps it as the tile source, stores it under "p1" and cuts it into 35 tiles. fetchImage reads
 * the whole body into bytes, also hands those bytes to a FileSaver2 thread when the target is -2,
 * and decodes them. Any other target only fetches.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Date;

import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import calrarel.CalraRel;

public final class ImageLoader2 extends Thread {
	public String url = "";
	public int target = 0;

	static {
		CalraRel.classLoaded("q");
	}

	public ImageLoader2(String url,int target)	 {
		this.url = url;
		this.target = target;
	}
  
	public final void run() {
	  try {
		Image img = fetchImage( url );
		// A null result ends the thread quietly; fetchImage has already shown an alert for read
		// errors.
		if(img==null) return;
		if(target>=0)	 {
		  HtmlParser2.texts.setElementAt(img,target);
		  MainMIDlet.canvas.repaint();
		} else if(target==-1){			
		  GameResources.pictureMessage = img;
		  CommandDispatcher.showAlert("Picture message","","","Back"); 

		} else if(target==-3) {
      GameResources.emoticonSheet = img;
      ImageStore3.saveImage("MAX99","p1",img);			
      // Tiles are 14x14, seven per row over five rows, so the source must be at least 98x70. Tile
      // i comes from x (i mod 7)*14, y (i/7)*14; tile 23, for example, comes from (28, 42).
      for(int i=0;i<7;i++)
        GameResources.emoticons[i] = Image.createImage(GameResources.emoticonSheet,i*14,0,14,14,Sprite.TRANS_NONE);
      for(int i=7;i<14;i++)
        GameResources.emoticons[i] = Image.createImage(GameResources.emoticonSheet,(i-7)*14,14,14,14,Sprite.TRANS_NONE);
      for(int i=14;i<21;i++)
        GameResources.emoticons[i] = Image.createImage(GameResources.emoticonSheet,(i-14)*14,28,14,14,Sprite.TRANS_NONE);
      for(int i=21;i<28;i++)
        GameResources.emoticons[i] = Image.createImage(GameResources.emoticonSheet,(i-21)*14,42,14,14,Sprite.TRANS_NONE);
      for(int i=28;i<35;i++)
        GameResources.emoticons[i] = Image.createImage(GameResources.emoticonSheet,(i-28)*14,56,14,14,Sprite.TRANS_NONE);
        
    }
	  } catch( Exception ex) {
			CommandDispatcher.showAlert("Error","An error occured while retrieving file , reason : " + ex.toString(),"","Back"); 
	  }
  }
	
	private Image fetchImage(String url) throws IOException {
		ContentConnection c = (ContentConnection)Connector.open( url );
		DataInputStream is = c.openDataInputStream();
		ByteArrayOutputStream out = null;
		Image outputimage = null;
		try {
			byte[] imageData = null;

			// getLength gives -1 when the length is unknown, which selects the byte-by-byte branch
			// below.
			int len = (int)c.getLength();
			if(len != -1)	{
			  out = new ByteArrayOutputStream();
			  byte[] chunk = new byte[1024];
			  int remaining = len;
			  while (remaining > 0) {
				// Reads at most what remains, in chunks of up to 1024 bytes; a 2500-byte body
				// arrives as 1024, 1024 and 452. An early end of stream throws EOFException.
				int n = is.read(chunk, 0, Math.min(chunk.length, remaining));
				if (n == -1) throw new EOFException();
				out.write(chunk, 0, n);
				remaining -= n;
			  }
			  imageData = out.toByteArray();
			  out.close();
			} else {
				out = new ByteArrayOutputStream();
				int ch;
				while ((ch = is.read()) != -1) {
				  out.write(ch);
				}
				imageData = out.toByteArray();
				out.close();
			}
			// The file name is built from the current date text. The raw bytes are saved on their
			// own thread before decoding, so the file is written even if decoding fails.
			if(target==-2)	{
				String datetime = new Date(System.currentTimeMillis()).toString();
				String fn = CommandDispatcher.buildKey(datetime);
				FileSaver2 f = new FileSaver2(imageData,fn +".png");
				f.start();
			}
			// A decoding failure lands in the catch, which alerts and leaves outputimage null.
			outputimage = Image.createImage(imageData,0,imageData.length);
		} catch( Exception ex )	 {
			CommandDispatcher.showAlert("Error","An error occured while retrieving file, reason : " +ex.getMessage(),"","Back");
        } finally {
			// A failure on the two open calls above the try skips this cleanup and reaches the
			// catch in run.
			if(is != null) is.close();
			if(c != null) c.close();
			if(out != null) out.close();
       }	
		return outputimage;
    }		

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("q");
	}

	public static void staticSuperCleaningRoutine() {}
}
