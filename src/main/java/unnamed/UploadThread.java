/*
 * Thread that posts a byte array to an HTTP URL as a single-file multipart form, showing progress
 * alerts as it goes. On success it sends a notice through CommandDispatcher.connection naming the
 * recipient and the file. All inputs are fixed in the constructor, and run performs exactly one
 * upload. Every failure is caught and printed, and then whatever was opened is closed.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import calrarel.CalraRel;

public final class UploadThread
extends Thread {
    public String fileName = "";
    public String uploadUrl = "";
    public int mediaType = 0;
    public String recipient = "";
    public byte[] data = new byte[5];

    static {
        CalraRel.classLoaded("bb");
    }

    public UploadThread(byte[] data, String fileName, String uploadUrl, String recipient, int mediaType) {
        this.fileName = fileName;
        this.uploadUrl = uploadUrl;
        this.mediaType = mediaType;
        this.recipient = recipient;
        this.data = data;
    }

    public final void run() {
        this.uploadMedia();
    }

    // Posts the data as a multipart form upload, then notifies the recipient.
    private void uploadMedia() {
        HttpConnection connection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            connection = (HttpConnection)Connector.open(this.uploadUrl);
            connection.setRequestMethod("POST");
            byte[] payload = this.data;
            // Each delimiter line is two dashes longer than the boundary declared in the
            // Content-Type header, as the multipart format requires. Changing the boundary means
            // changing it in all three strings.
            String header = "-----------------------------4664151417711\r\n";
            header = new StringBuffer().append(header).append("Content-Disposition: form-data; name=\"uploadedfile\"; filename=\"").append(this.fileName).append("\"").append("\r\n").toString();
            header = new StringBuffer().append(header).append("Content-Type: image/png\r\n").toString();
            String headerEnd = new StringBuffer().append(header).append("\r\n").toString();
            String footer = "\r\n-----------------------------4664151417711--\r\n";
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=---------------------------4664151417711");
            CommandDispatcher.showAlert("Uploading", "Initializing...", "Back", "");
            outputStream = connection.openOutputStream();
            outputStream.write(headerEnd.getBytes());
            int offset = 0;
            int chunkSize = 1024;
            // Writes in chunks of at most 1024 bytes and shortens the last one. For example, a
            // 2500-byte payload goes out as 1024, 1024 and 452 bytes, with offset ending at 2500.
            // An empty payload still runs the loop once and writes zero bytes.
            do {
                CommandDispatcher.showAlert("Sending ..", new StringBuffer().append("Transferring ").append(offset).append(" bytes ").toString(), "Back", "");
                if (offset + chunkSize > payload.length) {
                    chunkSize = payload.length - offset;
                }
                outputStream.write(payload, offset, chunkSize);
            } while ((offset += chunkSize) < payload.length);
            outputStream.write(footer.getBytes());
            outputStream.flush();
            inputStream = connection.openInputStream();
            byte[] readBuffer = new byte[512];
            int bytesRead;
            do {
                // Drains the response to the console. The continue jumps to the loop test, so the
                // loop ends at the first read that returns zero or -1.
                if ((bytesRead = inputStream.read(readBuffer)) <= 0) continue;
                CalraRel.out.println(new String(readBuffer, 0, bytesRead));
            } while (bytesRead > 0);
            // Type 0 sends code "2" and type 1 sends code "4". Any other type is uploaded but gets
            // no completion alert and no notice.
            if (this.mediaType == 0) {
                CommandDispatcher.showAlert("Picture", "Picture sent!", "Back", "");
                CommandDispatcher.connection.send(StringTable.buildMediaMessage(this.recipient, "2", this.fileName));
            } else if (this.mediaType == 1) {
                CommandDispatcher.showAlert("Voice message", "Voice message sent!", "Back", "");
                CommandDispatcher.connection.send(StringTable.buildMediaMessage(this.recipient, "4", this.fileName));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Each close has its own catch, so a stream that is still null because an earlier step
            // failed does not stop the others from being closed.
            try {
                outputStream.close();
            }
            catch (Exception e) {}
            try {
                inputStream.close();
            }
            catch (Exception e) {}
            try {
                connection.close();
            }
            catch (Exception e) {}
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bb");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
