/*
 * Downloads an image on its own thread and routes it according to mode. fetchImage reads the whole
 * response body into bytes, either up to the announced length or until the end of the stream. In
 * mode -2 it also starts a file-save thread with those raw bytes, and it then decodes them. run
 * places the decoded image into a slot of the text list, installs it as the sliced icon sheet, or
 * shows it as a picture message. Errors become alerts, and a null image ends run quietly.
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

public final class ImageDownloader extends Thread {


    public String url = "";

    /*
    mode - if mode is 0 or more the image is stored at that index of the
         text list , if -1 it is shown as a picture message , if -2 it is
         also saved to a file , if -3 it is stored and sliced as the icon sheet
    */
    public int mode = 0;

    public ImageDownloader(String url, int mode) {
        this.url = url;
        this.mode = mode;
    }

    public void run() {
        try {
            Image image = fetchImage(url);
            if (image == null) {
                return;
            }
            // A non-negative mode is used as an index into HtmlParser2.texts. An out-of-range
            // index throws and is caught by the alert below.
            if (mode >= 0) {
                HtmlParser2.texts.setElementAt(image, mode);
                MainMIDlet.canvas.repaint();
            } else {

                if (mode == -3) {
                    GameResources.emoticonSheet = image;
                    //save the image to the RMS

                    ImageStore.saveImage("MAX99", "p1", image);

                    //slice the image into pieces

                    for (int c = 0; c < 7; ++c) {

                        GameResources.emoticons[c] = Image.createImage(GameResources.emoticonSheet, c * 14, 0, 14, 14, Sprite.TRANS_NONE);
                    }

                    for (int c = 7; c < 14; ++c) {

                        GameResources.emoticons[c] = Image.createImage(GameResources.emoticonSheet, (c - 7) * 14, 14, 14, 14, Sprite.TRANS_NONE);
                    }

                    for (int c = 14; c < 21; ++c) {

                        GameResources.emoticons[c] = Image.createImage(GameResources.emoticonSheet, (c - 14) * 14, 28, 14, 14, Sprite.TRANS_NONE);
                    }

                    for (int c = 21; c < 28; ++c) {

                        GameResources.emoticons[c] = Image.createImage(GameResources.emoticonSheet, (c - 21) * 14, 42, 14, 14, Sprite.TRANS_NONE);
                    }

                    for (int c = 28; c < 35; ++c) {

                        GameResources.emoticons[c] = Image.createImage(GameResources.emoticonSheet, (c - 28) * 14, 56, 14, 14, Sprite.TRANS_NONE);
                    }


                    // Returns without a repaint; the sliced icons show on the next paint.
                    return;
                }

                // Mode -2 falls through both tests, so its only extra effect is the file save done
                // in fetchImage.
                if (mode == -1) {

                    GameResources.pictureMessage = image;
                    CommandDispatcher.showAlert("Picture message", "", "", "Back");


                }

            }
        } catch (Exception er) {
            // Also catches failures from opening the connection, which fetchImage lets propagate.
            CommandDispatcher.showAlert("Error", "An error occured while retrieving file , reason : " + er.toString(), "", "Back");
        }
    }

    //download the image "url" and return an image object as return value

    private Image fetchImage(String url) throws IOException {
        ContentConnection c = (ContentConnection) Connector.open(url);
        DataInputStream dis = c.openDataInputStream();
        ByteArrayOutputStream baos = null;
        byte[] b;
        Image image = null;
        try {
            // getLength gives -1 when the server announces no length, which selects the
            // byte-by-byte branch below.
            int len = (int) c.getLength();
            if (len != -1) {
                baos = new ByteArrayOutputStream();
                byte[] chunk = new byte[1024];
                int remaining = len;
                // Reads in chunks of at most 1024 bytes, capped by what remains. For example, a
                // length of 2500 needs at least three reads: 1024, 1024 and 452, or more if a read
                // returns fewer bytes. An early end of the stream throws EOFException, which
                // leaves the image null.
                while (remaining > 0) {
                    int n = dis.read(chunk, 0, Math.min(chunk.length, remaining));
                    if (n == -1) {
                        throw new EOFException();
                    }
                    baos.write(chunk, 0, n);
                    remaining -= n;
                }
                b = baos.toByteArray();
                baos.close();
            } else {
                baos = new ByteArrayOutputStream();
                int ch;
                // With no known length, bytes are read one at a time until read returns -1.
                while ((ch = dis.read()) != -1) {

                    baos.write(ch);
                }
                b = baos.toByteArray();
                baos.close();
            }

            // The raw bytes are handed to the saver before decoding, so a file is written even if
            // createImage then fails.
            if (mode == -2) {


                // The file name comes from the current date string passed through buildKey, with
                // ".png" added whatever the content is.
                String newId = new Date(System.currentTimeMillis()).toString();

                newId = CommandDispatcher.buildKey(newId);

                FileSaveThread fSaveThread = new FileSaveThread(b, newId + ".png");
                fSaveThread.start();

            }

            image = Image.createImage(b, 0, b.length);

        } catch (Exception er) {
            CommandDispatcher.showAlert("Error", "An error occured while retrieving file, reason : " + er.getMessage(), "", "Back");
        } finally {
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
        return image;
    }

    static {
        calrarel.CalraRel.classLoaded("bk");
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("bk");
    }

    public static void staticSuperCleaningRoutine() {}

}
