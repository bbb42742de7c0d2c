/*
 * Runs as its own thread to POST a byte array to a URL as a single multipart/form-data part,
 * showing progress through ChatController dialogs. start() leads to run(), which calls upload().
 * upload() writes the part header, then the payload in 1024-byte chunks, then the closing
 * boundary, and echoes the server response to CalraRel.out. It then picks a notification for the
 * recipient from mediaType and sends it. The streams and the connection are closed afterwards on
 * both the normal path and the caught-Exception path.
 */
package unnamed;

public final class MediaUploader extends Thread {
    public String fileName;
    public String url;
    public int mediaType;
    public String recipient;
    public byte[] data;

    /**
     * Every field holds exactly its argument; data keeps the caller's array reference.
     */
    public MediaUploader(byte[] data, String fileName, String url, String recipient, int mediaType) {
        super();
        this.fileName = fileName;
        this.url = url;
        this.mediaType = mediaType;
        this.recipient = recipient;
        this.data = data;
        return;
    }
    
    public void run() {
        this.upload();
        return;
    }
    
    private void upload() {
        java.io.InputStream responseStream = null;
        java.io.OutputStream requestStream = null;
        javax.microedition.io.HttpConnection connection = null;
        try {
            connection = ((javax.microedition.io.HttpConnection) javax.microedition.io.Connector.open(this.url));
            connection.setRequestMethod("POST");
            // A null data array throws at the length check below and lands in the generic catch,
            // so no notification is sent.
            byte[] payload = this.data;
            // Header of the single multipart/form-data part and the closing boundary
            String boundaryLine = "-----------------------------4664151417711\r\n";
            String dispositionHeader = new StringBuffer().append(boundaryLine).append("Content-Disposition: form-data; name=\"uploadedfile\"; filename=\"").append(this.fileName).append("\"").append("\r\n").toString();
            // The part is always labelled image/png, whatever mediaType says.
            String typeHeader = new StringBuffer().append(dispositionHeader).append("Content-Type: image/png\r\n").toString();
            String partHeader = new StringBuffer().append(typeHeader).append("\r\n").toString();
            // The leading CRLF ends the payload bytes, and the trailing -- marks the final
            // delimiter of the body.
            String closingBoundary = "\r\n-----------------------------4664151417711--\r\n";
            // This boundary must match the delimiter lines above once multipart's leading -- is
            // added, or the server cannot split the body.
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=---------------------------4664151417711");
            ChatController.showDialog("Uploading", "Initializing...", "Back", "");
            requestStream = connection.openOutputStream();
            requestStream.write(partHeader.getBytes());
            int offset = 0;
            int chunkSize = 1024;
            // Example with 2500 bytes: writes 1024 at 0 and 1024 at 1024, then shrinks chunkSize
            // to 452 at offset 2048, and the loop stops at 2500. An empty array runs once and
            // writes zero bytes.
            do {
                // offset is read before the write, so the dialog shows bytes already sent,
                // starting at 0.
                String progressText = new StringBuffer().append("Transferring ").append(offset).append(" bytes ").toString();
                ChatController.showDialog("Sending ..", progressText, "Back", "");
                if ((chunkSize + offset) > payload.length) {
                    chunkSize = (payload.length - offset);
                }
                requestStream.write(payload, offset, chunkSize);
                offset = (chunkSize + offset);
            } while(offset < payload.length);
            requestStream.write(closingBoundary.getBytes());
            requestStream.flush();
            // Opening the input stream completes the request and obtains the response.
            responseStream = connection.openInputStream();
            byte[] buffer = new byte[512];
            int bytesRead;
            // Reads until read returns 0 or -1, printing each chunk as text.
            do {
                bytesRead = responseStream.read(buffer);
                if (bytesRead > 0) {
                    calrarel.CalraRel.out.println(new String(buffer, 0, bytesRead));
                }
            } while(bytesRead > 0);
            // Only mediaType 0 or 1 shows a success dialog and sends a message. Any other value
            // finishes silently.
            if (this.mediaType == 0) {
                ChatController.showDialog("Picture", "Picture sent!", "Back", "");
                ChatController.connection.send(MessageEncoder.buildMediaMessage(this.recipient, "2", this.fileName));
            } else {
                if (this.mediaType == 1) {
                    ChatController.showDialog("Voice message", "Voice message sent!", "Back", "");
                    ChatController.connection.send(MessageEncoder.buildMediaMessage(this.recipient, "4", this.fileName));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            try {
                requestStream.close();
            } catch (Exception ignored) {
            }
            try {
                responseStream.close();
            } catch (Exception ignored) {
            }
            try {
                connection.close();
            } catch (Exception ignored) {
            }
            throw t;
        }
        // Each close has its own try, so a stream left null by an early failure cannot stop the
        // remaining closes.
        try {
            requestStream.close();
        } catch (Exception ignored) {
        }
        try {
            responseStream.close();
        } catch (Exception ignored) {
        }
        try {
            connection.close();
        } catch (Exception ignored) {
        }
        return;
    }

    static {
        calrarel.CalraRel.classLoaded("bv");
    }
    
    public static void staticClinitSuperClone() {
        // Makes the same registration call as the static initializer.
        calrarel.CalraRel.classLoaded("bv");
        return;
    }
    
    public static void staticSuperCleaningRoutine() {
        // No static state to reset.
        return;
    }
}
