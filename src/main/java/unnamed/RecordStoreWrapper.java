/*
 * Wraps one fixed record store as string records, catching every exception and printing it to
 * standard error instead of passing it on. open must run first because the other methods use the
 * store it fills; callers bracket each use with open and close.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

import calrarel.CalraRel;

public final class RecordStoreWrapper {

    private RecordStore store = null;

    public final void open() {
	try {
	    store = CalraRel.openRecordStore("max99_2.04", true, "cb");
	}
	catch (Exception re) {
	    logError(re.toString());
	}

    }

    public final void close() {
	try {
	    store.closeRecordStore();
	}
	catch (Exception re) {
	    logError(re.toString());
	}
    }

    public final int getRecordCount() {
	try {
	    return store.getNumRecords();
	}
	catch (Exception re) {
	    logError(re.toString());
	    // A failed count reads as zero, the same as an empty store.
	    return 0;
	}
    }

    public final void clear() {
	if (CalraRel.listRecordStores("cb") != null) {
	    try {
		int records = store.getNumRecords();
		int id = 0;
		while (id < records) {
		    store.deleteRecord(id);
		    id++;
		}
	    }
	    catch (Exception re) {
		logError(re.toString());
	    }

	}
    }

    public final int addRecord(String data) {
	// The string is encoded with the platform default charset, matching the decoding in getRecord.
	byte temp[] = data.getBytes();
	try {
	    return store.addRecord(temp, 0, temp.length);
	}
	catch (Exception re) {
	    logError(re.toString());
	}
	// Zero means failure; RMS record IDs start at 1, so it never clashes with a real ID.
	return 0;
    }

    public final void setRecord(String data, int id) {
	byte[] temp = data.getBytes();
	try {
	    store.setRecord(id, temp, 0, temp.length);
	}
	catch (Exception re) {
	    logError(re.toString());
	}
    }

    public final String getRecord(int id) {
	byte temp[] = new byte[5];
	int length = 0;
	try {
	    temp = new byte[store.getRecordSize(id)];
	    length = store.getRecord(id, temp, 0);
	}
	catch (Exception re) {
	    logError(re.toString());
	    // Resetting length makes any failure return an empty string, whichever buffer temp holds
	    // at that point.
	    length = 0;
	}
	return new String(temp, 0, length);
    }

    private static void logError(String msg) {
	System.err.println("Msg: " + msg);
    }
    public static void staticClinitSuperClone() {
	calrarel.CalraRel.classLoaded("cb");
    }
    public static void staticSuperCleaningRoutine() {}
    static {
	calrarel.CalraRel.classLoaded("cb");
    }
}
