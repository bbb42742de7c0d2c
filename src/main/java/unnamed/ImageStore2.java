/*
 * Saves and loads Images as raw pixel records in a named record store, keyed by a string id. A
 * record holds the id as UTF, width, height, a save timestamp, the pixel count and one int per
 * pixel, and loadImage reads them back in that order, so both methods must change together.
 * Failures are swallowed and the store is closed in finally either way.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import calrarel.CalraRel;

public final class ImageStore2 {

    public static void saveImage(String rsName, String id, Image img) {
	RecordStore s = null;
	if (id == null) {
	    // A null id returns before the store is opened, so nothing is written.
	    return;
	}
	int h = img.getHeight();
	int w = img.getWidth();
	int[] rgb = new int[w * h];
	try {
	    img.getRGB(rgb, 0, w, 0, 0, w, h);
	    s = CalraRel.openRecordStore(rsName, true, "cc");
	    ByteArrayOutputStream bo = new ByteArrayOutputStream();
	    DataOutputStream da = new DataOutputStream(bo);

	    da.writeUTF(id);
	    da.writeInt(w);
	    da.writeInt(h);
	    long currentTime = System.currentTimeMillis();
	    da.writeLong(currentTime);
	    // For id "p1" and a 14x14 image the record is 4 + 4 + 4 + 8 + 4 + 196 * 4 = 808 bytes.
	    da.writeInt(rgb.length);
	    for (int count = 0; count < rgb.length; count++) {
		da.writeInt(rgb[count]);
	    }
	    da.flush();
	    da.close();
	    byte[] bytes = bo.toByteArray();

	    // Each save appends a new record, even if one with this id already exists.
	    s.addRecord(bytes, 0, bytes.length);

	}
	catch (Exception e) {

	}
	finally {
	    try {
		if (s != null) {
		    s.closeRecordStore();
		}
	    }
	    catch (Exception ex) {
	    }
	}
    }

    public static Image loadImage(String rsName, String id) {
	RecordStore s = null;
	Image img = null;
	try {
	    s = CalraRel.openRecordStore(rsName, true, "cc");
	    RecordEnumeration records = s.enumerateRecords(null, null, true);
	    int ct = records.numRecords();
	    for (int count = 0; count < ct; count++) {
		int recordId = records.nextRecordId();
		byte[] data = s.getRecord(recordId);
		ByteArrayInputStream bi = new ByteArrayInputStream(data);
		DataInputStream di = new DataInputStream(bi);
		String key = di.readUTF();
		if (key.equals(id)) {
		    int w = di.readInt();
		    int h = di.readInt();
		    // The timestamp is skipped; width, height and pixels are enough to rebuild the image.
		    di.readLong();
		    int numPixels = di.readInt();
		    int[] rgbData = new int[w * h];
		    // shares the record counter with the outer loop
		    for (count = 0; count < numPixels; count++) {
			rgbData[count] = di.readInt();
		    }

		    // processAlpha is false, so the alpha bytes in the stored pixels are ignored and the
		    // image is opaque.
		    img = Image.createRGBImage(rgbData, w, h, false);

		    di.close();
		    bi.close();
		}

	    }
	}
	catch (InvalidRecordIDException iex) {
	}
	catch (Exception e) {

	}
	finally {
	    try {
		if (s != null) {
		    s.closeRecordStore();
		}
	    }
	    catch (Exception ex) {
	    }
	}

	return img;

    }

    public static void deleteStore(String rsName) {
	try {
	    CalraRel.deleteRecordStore(rsName, "cc");
	}
	catch (Exception e) {
	}
    }
    public static void staticClinitSuperClone() {
	calrarel.CalraRel.classLoaded("cc");
    }
    public static void staticSuperCleaningRoutine() {}
    static {
	calrarel.CalraRel.classLoaded("cc");
    }
}
