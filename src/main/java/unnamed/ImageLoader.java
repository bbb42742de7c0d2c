/*
 * Downloads one image on a background thread and routes it by target: a non-negative target
 * replaces that slot in HtmlParser.values and repaints the canvas, -1 shows a picture-message
 * dialog, -2 only saves the raw bytes as a .png through FileSaver, and -3 keeps it in
 * GameResources, saves it to the MAX99 store and cuts it into frames. fetchImage buffers the whole
 * body before decoding, and errors end in dialogs rather than thrown exceptions.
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

public final class ImageLoader extends Thread {

    public String url = "";
    public int target = 0;

    public ImageLoader(String url, int target) {
	this.url = url;
	this.target = target;
    }

    public final void run() {
	try {
	    Image loaded = fetchImage(url);
	    if (loaded == null) {
		// fetchImage returns null after showing its own error dialog, so nothing more is reported
		// here.
		return;
	    }
	    if (target < 0) {
		if (target == -1) {
		    GameResources.pictureMessage = loaded;
		    ChatController.showDialog("Picture message", "", "", "Back");
		}
		if (target == -3) {
		    GameResources.emoticonSheet = loaded;
		    ImageStore2.saveImage("MAX99", "p1", loaded);

		    // The sheet is cut into five rows of seven 14x14 tiles, frame i from column i % 7 and
		    // row i / 7; frame 16 comes from x 28, y 28, and a sheet smaller than 98x70 throws
		    // into the dialog below.
		    for (int i = 0; i < 7; i++) {
			GameResources.emoticons[i] = Image.createImage(GameResources.emoticonSheet, i * 14, 0, 14, 14, Sprite.TRANS_NONE);
		    }
		    for (int i = 7; i < 14; i++) {
			GameResources.emoticons[i] = Image.createImage(GameResources.emoticonSheet, (i - 7) * 14, 14, 14, 14, Sprite.TRANS_NONE);
		    }
		    for (int i = 14; i < 21; i++) {
			GameResources.emoticons[i] = Image.createImage(GameResources.emoticonSheet, (i - 14) * 14, 28, 14, 14, Sprite.TRANS_NONE);
		    }
		    for (int i = 21; i < 28; i++) {
			GameResources.emoticons[i] = Image.createImage(GameResources.emoticonSheet, (i - 21) * 14, 42, 14, 14, Sprite.TRANS_NONE);
		    }
		    for (int i = 28; i < 35; i++) {
			GameResources.emoticons[i] = Image.createImage(GameResources.emoticonSheet, (i - 28) * 14, 56, 14, 14, Sprite.TRANS_NONE);
		    }
		}
	    }
	    else {
		// setElementAt needs target below the vector's size; otherwise the exception ends in the
		// error dialog.
		HtmlParser.values.setElementAt(loaded, target);
		MainMIDlet.canvas.repaint();
	    }
	}
	catch (Exception ex) {
	    ChatController.showDialog("Error", "An error occured while retrieving file , reason : " + ex.toString(), "", "Back");
	}
    }

    private Image fetchImage(String URL) throws IOException {
	ContentConnection c = (ContentConnection) Connector.open(URL);
	DataInputStream dis = c.openDataInputStream();
	ByteArrayOutputStream baos = null;
	int ch;

	Image img = null;
	try {
	    // getLength gives -1 when the server sends no length, and the body is then read one byte
	    // at a time until end of stream.
	    int length = (int) c.getLength();
	    if (length != -1) {

		byte imageData[] = readBytes(dis, length);
		if (target == -2) {
		    // The file name is the current date string passed through ChatController.toKey, plus
		    // .png.
		    String fileKey = new Date(System.currentTimeMillis()).toString();
		    fileKey = ChatController.toKey(fileKey);
		    FileSaver fs = new FileSaver(imageData, fileKey + ".png");
		    fs.start();
		}
		img = Image.createImage(imageData, 0, imageData.length);
	    }
	    else // Length not available...
	    {
		baos = new ByteArrayOutputStream();
		while ((ch = dis.read()) != -1) {
		    baos.write(ch);
		}
		byte imageData[] = baos.toByteArray();
		baos.close();
		if (target == -2) {
		    String fileKey = new Date(System.currentTimeMillis()).toString();
		    fileKey = ChatController.toKey(fileKey);
		    FileSaver fs = new FileSaver(imageData, fileKey + ".png");
		    fs.start();
		}
		img = Image.createImage(imageData, 0, imageData.length);

	    }
	}
	catch (Exception ex) {
	    ChatController.showDialog("Error", "An error occured while retrieving file, reason : " + ex.getMessage(), "", "Back");
	}
	finally {
	    // Closing in finally releases the stream and connection even when reading or decoding
	    // fails.
	    if (dis != null) {
		dis.close();
	    }
	    if (c != null) {
		c.close();
	    }
	    if (baos != null) {
		baos.close();
	    }
	}
	return img;
    }

    /**
     * Reads exactly length bytes in chunks of at most 1024, so 2500 bytes arrive as 1024, 1024 and
     * 452; a stream that ends early throws EOFException rather than giving a short array.
     */
    private static byte[] readBytes(DataInputStream dis, int length) throws IOException {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	byte[] buf = new byte[1024];
	int remaining = length;
	while (remaining > 0) {
	    int n = dis.read(buf, 0, Math.min(buf.length, remaining));
	    if (n == -1) {
		throw new EOFException();
	    }
	    out.write(buf, 0, n);
	    remaining -= n;
	}
	return out.toByteArray();
    }
    public static void staticClinitSuperClone() {
	calrarel.CalraRel.classLoaded("ce");
    }
    public static void staticSuperCleaningRoutine() {}
    static {
	calrarel.CalraRel.classLoaded("ce");
    }
}
