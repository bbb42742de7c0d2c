/*
 * Thread that writes a byte array to a file named fileName inside the directory held in
 * GameResources.config[46], creating the directory and the file when they are absent. It
 * reports success or the reason for failure with a CommandDispatcher alert.
 */
package unnamed;

import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import calrarel.CalraRel;

public final class FileSaveThread
extends Thread {
    public byte[] data = new byte[3];
    public String fileName = "";

    static {
        CalraRel.classLoaded("bd");
    }

    public final void run() {
        FileConnection fileConnection = null;
        try {
            // Create the target directory if needed, then the file itself
            FileConnection directoryConnection = (FileConnection)Connector.open(new StringBuffer().append("file:///").append(GameResources.config[46]).toString());
            if (!directoryConnection.exists()) {
                directoryConnection.mkdir();
            }
            fileConnection = (FileConnection)Connector.open(new StringBuffer().append("file:///").append(GameResources.config[46]).append(this.fileName).toString());
            if (!fileConnection.exists()) {
                fileConnection.create();
            }
        }
        catch (Exception e) {
            // A failure opening or creating either the directory or the file stops here with an
            // alert, before any data is written.
            CommandDispatcher.showAlert("Error", new StringBuffer().append("Unable to open path ").append(GameResources.config[46]).append(" reason: ").append(e.toString()).append(" please goto settings and enter correct path i.e, F:/max99/ ").toString(), "Back", "");
            return;
        }
        String savedPath;
        try {
            DataOutputStream outputStream = fileConnection.openDataOutputStream();
            outputStream.write(this.data);
            outputStream.flush();
            outputStream.close();
            // the URL can only be read while the connection is open
            savedPath = fileConnection.getURL().substring(8);
            fileConnection.close();
        }
        catch (Exception e) {
            CommandDispatcher.showAlert("Error", new StringBuffer().append("File could not be saved, reason : ").append(e.toString()).toString(), "Back", "");
            return;
        }
        CommandDispatcher.showAlert("Info", new StringBuffer().append("File saved in ").append(savedPath).toString(), "", "Continue");
    }

    public FileSaveThread(byte[] data, String fileName) {
        this.fileName = fileName;
        this.data = data;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bd");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
