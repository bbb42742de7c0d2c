/*
 * Writes a byte array to a file on a background thread, under the folder path in
 * GameResources.config[46], creating the folder and the file if they are missing. A failure while
 * opening or writing shows an alert and stops. A closing alert reports the file's location.
 */
package unnamed;

import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import calrarel.CalraRel;

public final class FileSaver2 extends Thread {

	public byte[] content = new byte[3];
	public String fileName = "";

	static {
		CalraRel.classLoaded("k");
	}

	public final void run() {
		FileConnection directory = null;
		FileConnection file = null;
		try {
			directory = (FileConnection) Connector
					.open("file:///"
							+ GameResources.config[46]);
			if (!directory.exists()) {
				directory.mkdir(); // create the folder if it does not exist
			}
			// Path and name are joined directly, so the config entry must end with a separator, as
			// in the alert's example.
			file = (FileConnection) Connector.open("file:///"
					+ GameResources.config[46] + this.fileName);
			if (!file.exists()) {
				file.create();
			}
		} catch (Exception error) {
			CommandDispatcher.showAlert("Error", "Unable to open path "
					+ GameResources.config[46]
					+ " reason: " + error.toString()
					+ " please goto settings and enter correct path i.e, F:/max99/ ", "Back", "");
			return;
		}

		try {
			DataOutputStream output = file.openDataOutputStream();
			output.write(this.content);
			output.flush();
			output.close();
			file.close();
		} catch (Exception error) {
			CommandDispatcher.showAlert("Error", "File could not be saved, reason : " + error.toString(), "Back", "");
			return;
		}
		CommandDispatcher.showAlert("Info", "File saved in " + file.getURL().substring(8), "", "Continue");
	}

	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("k");

	}

	public static void staticSuperCleaningRoutine()
	{
	}
	
	
	public FileSaver2(byte[] content, String fileName)
	{
		super();
		this.fileName = fileName;
		this.content = content;
	}
	
	
}
