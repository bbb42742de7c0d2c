/*
 * Persists Image objects as ARGB pixel records in a record store and reads them back by name.
 * saveImage writes a name, width, height, timestamp, pixel count and every pixel as ints into one
 * record and appends it. loadImage walks every record, reads the leading name and rebuilds an
 * image from the pixels of a matching record. Records are only ever added, so one name can occur
 * several times, and deleteStore drops the whole store.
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

public final class ImageStore3 {
	static {
		CalraRel.classLoaded("o");
	}

	public static void saveImage(String storename , String imagename , Image image)	{
		RecordStore recStore = null;
		// A null name returns before the store is opened, so nothing is written.
		if(imagename==null) return;
		int tempheight = image.getHeight();
		int tempwidth = image.getWidth();
		// One int per pixel: a 100x50 image gives 5000 ints, which is 20000 pixel bytes in the
		// record plus its header.
		int imgdata[]= new int[tempheight*tempwidth];
		try {
			image.getRGB( imgdata,0,tempwidth,0,0,tempwidth, tempheight );
			recStore = CalraRel.openRecordStore(storename, true , "o");
			ByteArrayOutputStream byt = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(byt);
			// This field order is the record layout that loadImage reads back, so the two methods
			// must change together.
			data.writeUTF( imagename );
			data.writeInt( tempwidth );
			data.writeInt(tempheight);
			data.writeLong( System.currentTimeMillis() );
			data.writeInt(imgdata.length);
			for(int i=0;i<imgdata.length;i++)
				data.writeInt( imgdata[i] );
			data.flush();
			data.close();
			byte dat[] = byt.toByteArray();
			// Any failure up to here is swallowed, so the caller cannot tell whether the image was
			// stored.
			recStore.addRecord(dat,0,dat.length);
		} catch( Exception ee )	{
		
		} finally {
		  try {
			  // Runs in finally so the store is closed after success or failure.
			  if(recStore != null) recStore.closeRecordStore();
		  } catch( Exception ex ) {
		
		  }
		}
	}

	public static Image loadImage(String storename,String imagename )	{
		RecordStore recStore = null;
		Image tempImage = null;
		try {
			recStore = CalraRel.openRecordStore(storename, true , "o");
			// A null filter and null comparator enumerate every record in no set order.
			RecordEnumeration en = recStore.enumerateRecords( null,null,true );
			int recordcount = en.numRecords();
			for(int i=0;i<recordcount;i++) {
				byte dat[] = recStore.getRecord( en.nextRecordId() );
				ByteArrayInputStream byt = new ByteArrayInputStream( dat );
				DataInputStream data = new DataInputStream( byt );
				String temp = data.readUTF();
				// Records with another name are passed over after reading only the name.
				if( temp.equals( imagename ) )
				{
					// it is the image
					int tempwidth = data.readInt();
					int tempheight = data.readInt();
					// The saved timestamp is read only to move past it.
					data.readLong();
					int imgdataLength = data.readInt();
					int imgdata[] =  new int[tempheight*tempwidth];
					for(i=0;i<imgdataLength;i++)
						imgdata[i] = data.readInt();
					// processAlpha is false, so the rebuilt image is treated as fully opaque.
					tempImage = Image.createRGBImage(imgdata,tempwidth,tempheight,false);
					data.close();
					byt.close();
				}
			}
		} catch( InvalidRecordIDException ex )	{
			
		} catch( Exception e ) {
		
		} finally {
		  try {
			  if(recStore != null) recStore.closeRecordStore();
		  } catch( Exception exx ) {
		
		  }
		}
		// Null when no record carries the name or when any read fails.
		return tempImage;
  }
  
  public static void deleteStore(String storeName)	{
		try {
			// Any error, such as the store not existing, is ignored.
			CalraRel.deleteRecordStore(storeName, "o");
		}
		catch (Exception ex) {
		
		}
  }	

	/**
	 * Repeats the static initializer's registration call.
	 */
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("o");
	}

	public static void staticSuperCleaningRoutine() {}
}
