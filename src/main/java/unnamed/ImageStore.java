/*
 * Stores images in a record store and finds them again by name. saveImage reads the image's ARGB
 * pixels and writes the name, width, height, a timestamp, the pixel count and every pixel into one
 * new record. loadImage walks all records, reads the leading name of each, and rebuilds an image
 * from a record whose name matches. deleteStore drops the whole store. Each call opens and closes
 * the store itself, and every failure is swallowed, so callers see only a null result or nothing
 * at all.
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

public final class ImageStore {

    static {
        CalraRel.classLoaded("bi");
    }

    /*
-----------------------------------------------------------------
method      : saveImage
parameters  : String storeName,String name,Image img
              The first parameter is the store name , the second
            : parameter is the name of the record in the datastore
            : and the third parameter is an Image object representing the actual
            : image that we are recording
return      : void
-----------------------------------------------------------------
*/
    public static void saveImage(String storeName, String name, Image img) {
        // Stays null until the open succeeds, so the finally block closes only a store that was
        // actually opened.
        RecordStore recordStore = null;

        //do nothing if we dont have an id
        if (name == null) {
            // A null name returns before the image or the store is touched, so nothing is written.
            return;
        }

        //get the size of the image
        int height = img.getHeight();
        int width = img.getWidth();
        // One int per pixel. For example, a 14x14 image gives 196 ints, which is 784 bytes of
        // pixel data in the record.
        int pixels[] = new int[width * height];

        // Any failure from pixel extraction, opening or writing is swallowed, so no record is
        // added and the caller is not told.
        try {
            //get the RGB pixels of the image
            img.getRGB(pixels, 0, width, 0, 0, width, height);

            //open the record store for image storage
            recordStore = CalraRel.openRecordStore(storeName, true , "bi");

            // Each record holds the name, the width and the height of the image,
            // the creation time, the pixel count and the pixels.
            // Each pixel is written as an int value of 4 bytes

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            //write the data to the output stream

            DataOutputStream dos = new DataOutputStream(outputStream);
            // The field order here is the exact order loadImage reads back, so a change on one
            // side must be mirrored on the other. writeUTF puts a two-byte length before the text.
            // A record is therefore 2 + name bytes + 20 header bytes + 4 per pixel. addRecord
            // always appends, so saving the same name twice leaves two records.
            dos.writeUTF(name);
            dos.writeInt(width);
            dos.writeInt(height);
            // The timestamp is written but loadImage reads it only to skip past it.
            dos.writeLong(System.currentTimeMillis());
            // This equals width * height, and loadImage rejects a record where the two disagree.
            dos.writeInt(pixels.length);
            for (int i = 0; i < pixels.length; ++i) {
                dos.writeInt(pixels[i]);
            }
            // Flushing and closing before toByteArray ensures every written byte is in
            // outputStream.
            dos.flush();
            dos.close();

            //convert the output stream to a byte array

            byte[] bytes = outputStream.toByteArray();

            //add a record to the record store

            recordStore.addRecord(bytes, 0, bytes.length);


        } catch (Exception err) {
        } finally {
            // Runs on success and on failure, so the store is never left open by this method.
            try {

                // Close the record store

                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
            } catch (Exception ignored) {
            }
        }

        return;
    }

    /*
    -----------------------------------------------------------------
    method      : loadImage
    parameters  : String storeName,String id
                  The first parameter is the store name , the second
                : parameter is the name of the record to fetch
    return      : Image
    -----------------------------------------------------------------
    */

    public static Image loadImage(String storeName, String id) {
        RecordStore recordStore = null;
        // Stays null when no record matches, when a match fails validation, or when an error
        // occurs.
        Image recordImage = null;
        try {

            // Open / Create the record store

            recordStore = CalraRel.openRecordStore(storeName, true , "bi");

            // Loop and read all the records in the store

            RecordEnumeration enumeration =
                    recordStore.enumerateRecords(null, null, true);
            // The enumeration covers every record, with no filter and no comparator, so the scan
            // order is whatever the store yields.
            int numRecords = enumeration.numRecords();

            for (int i = 0; i < numRecords; ++i) {

                // Get the next record as a byte array

                byte[] bytes = recordStore.getRecord(enumeration.nextRecordId());

                // Read the byte array as an stream

                ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);

                // Read the record name, which is stored first

                DataInputStream dis = new DataInputStream(inputStream);

                // Every record begins with its name, so the name can be compared before the rest
                // of the record is read.
                String recordId = dis.readUTF();
                //detect if the record id is the id we are looking for

                if (recordId.equals(id)) {

                    //reconstruct the image

                    // Read the width and height of the image

                    int width = dis.readInt();
                    int height = dis.readInt();

                    //skip the creation time

                    dis.readLong();

                    // Read the pixels in (ARGB) format

                    int numPixels = dis.readInt();
                    // Guards against corrupt records. Both sizes must be positive, the count must
                    // equal width * height, and at least 4 bytes per pixel must remain. For
                    // example, width 10 and height 5 need numPixels 50 and at least 200 remaining
                    // bytes. Otherwise the record is skipped and recordImage is unchanged.
                    if (width > 0 && height > 0 && numPixels == width * height
                            && numPixels <= dis.available() / 4) {
                        int[] pixels = new int[(width * height)];

                        // the outer loop counter is reused here
                        for (i = 0; i < numPixels; ++i) {
                            pixels[i] = dis.readInt();
                        }

                        // Create the image and release the resource

                        recordImage = Image.createRGBImage(pixels, width, height, false);
                    }
                    dis.close();
                    inputStream.close();
                }

            }

        } catch (InvalidRecordIDException e) {
            // No more records
        } catch (Exception err) {
        } finally {
            try {

                // Close the record store

                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
            } catch (Exception ignored) {
            }
        }

        // Returns null unless a matching record passed validation.
        return recordImage;

    }

    /**
     * Removes the whole named store and every image in it. Errors, such as the store not existing,
     * are ignored.
     */
    public static void deleteStore(String storeName) {
        try {
            CalraRel.deleteRecordStore(storeName , "bi");
        } catch (Exception er) {
        }
    }

    /**
     * Repeats the registration call from the static initialiser.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bi");
    }

    public static void staticSuperCleaningRoutine() {}

}
