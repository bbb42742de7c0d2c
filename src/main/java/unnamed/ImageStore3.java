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
		int height = image.getHeight();
		int width = image.getWidth();
		// One int per pixel: a 100x50 image gives 5000 ints, which is 20000 pixel bytes in the
		// record plus its header.
		int imgdata[]= new int[height*width];
		try {
			image.getRGB( imgdata,0,width,0,0,width, height );
			recStore = CalraRel.openRecordStore(storename, true , "o");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// This field order is the record layout that loadImage reads back, so the two methods
			// must change together.
			dos.writeUTF( imagename );
			dos.writeInt( width );
			dos.writeInt(height);
			dos.writeLong( System.currentTimeMillis() );
			dos.writeInt(imgdata.length);
			for(int i=0;i<imgdata.length;i++)
				dos.writeInt( imgdata[i] );
			dos.flush();
			dos.close();
			byte bytes[] = baos.toByteArray();
			// Any failure up to here is swallowed, so the caller cannot tell whether the image was
			// stored.
			recStore.addRecord(bytes,0,bytes.length);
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
		Image image = null;
		try {
			recStore = CalraRel.openRecordStore(storename, true , "o");
			// A null filter and null comparator enumerate every record in no set order.
			RecordEnumeration en = recStore.enumerateRecords( null,null,true );
			int recordcount = en.numRecords();
			for(int i=0;i<recordcount;i++) {
				byte bytes[] = recStore.getRecord( en.nextRecordId() );
				ByteArrayInputStream bais = new ByteArrayInputStream( bytes );
				DataInputStream dis = new DataInputStream( bais );
				String recordName = dis.readUTF();
				// Records with another name are passed over after reading only the name.
				if( recordName.equals( imagename ) )
				{
					// it is the image
					int width = dis.readInt();
					int height = dis.readInt();
					// The saved timestamp is read only to move past it.
					dis.readLong();
					int imgdataLength = dis.readInt();
					int imgdata[] =  new int[height*width];
					for(i=0;i<imgdataLength;i++)
						imgdata[i] = dis.readInt();
					// processAlpha is false, so the rebuilt image is treated as fully opaque.
					image = Image.createRGBImage(imgdata,width,height,false);
					dis.close();
					bais.close();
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
		return image;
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
