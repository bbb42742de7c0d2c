/*
 * A thread that writes a byte array to a file called fileName inside the directory held in
 * GameResources.config[46], creating the directory and the file when they are absent. run() rejects
 * names that could leave that directory, then opens the directory and file, then writes. Each
 * stage shows its own error dialog and returns, so the Info dialog appears only when all three
 * stages succeed.
 */
package unnamed;

import javax.microedition.io.file.FileConnection;

public final class FileSaver extends java.lang.Thread {
    public byte[] content;
    public String fileName;

    public final void run() {
        FileConnection file;
        // The name is checked before any connection is opened.
        if (!isPlainFileName(this.fileName)) {
            String message = new StringBuffer().append("File could not be saved, reason : invalid file name ").append(this.fileName).toString();
            ChatController.showDialog("Error", message, "Back", "");
            return;
        }
        try {
            FileConnection directory = ((javax.microedition.io.file.FileConnection) javax.microedition.io.Connector.open(new StringBuffer().append("file:///").append(GameResources.config[46]).toString()));
            if (!directory.exists()) {
                directory.mkdir();
            }
            file = ((javax.microedition.io.file.FileConnection) javax.microedition.io.Connector.open(new StringBuffer().append("file:///").append(GameResources.config[46]).append(this.fileName).toString()));
            // An existing file is reused rather than created again.
            if (!file.exists()) {
                file.create();
            }
        } catch (Exception e) {
            String message = new StringBuffer().append("Unable to open path ").append(GameResources.config[46]).append(" reason: ").append(e.toString()).append(" please goto settings and enter correct path i.e, F:/max99/ ").toString();
            ChatController.showDialog("Error", message, "Back", "");
            return;
        }
        try {
            // The whole array is written in one call, and the stream is closed before the file
            // connection.
            java.io.DataOutputStream output = file.openDataOutputStream();
            output.write(this.content);
            output.flush();
            output.close();
            file.close();
        } catch (Exception e) {
            String message = new StringBuffer().append("File could not be saved, reason : ").append(e.toString()).toString();
            ChatController.showDialog("Error", message, "Back", "");
            return;
        }
        String info = new StringBuffer().append("File saved in ").append(file.getURL().substring(8)).toString();
        ChatController.showDialog("Info", info, "", "Continue");
        return;
    }

    /**
     * Rejects null, "." and "..", and any name containing /, \ or %. For example, "../x" fails on
     * '/', while "a.png" passes.
     */
    private static boolean isPlainFileName(String name) {
        if (name == null || name.equals(".") || name.equals("..")) {
            return false;
        }
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('%') < 0;
    }

    public FileSaver(byte[] content, String fileName) {
        super();
        this.fileName = fileName;
        // The content array is kept by reference.
        this.content = content;
        return;
    }

    static {
        calrarel.CalraRel.classLoaded("bx");
    }

    public static void staticClinitSuperClone() {
        // Makes the same registration call as the static initializer.
        calrarel.CalraRel.classLoaded("bx");
        return;
    }

    public static void staticSuperCleaningRoutine() {
        return;
    }
}
