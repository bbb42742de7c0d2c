/*
 * Uploads a byte array to an HTTP URL as a single-file multipart/form-data POST on its own thread,
 * then tells the user the result. The constructor stores the payload and its details, and run()
 * calls upload(). upload() wraps the bytes between a hand-built part header and a closing
 * boundary, and streams them in chunks while updating an alert. It then echoes the server reply to
 * CalraRel.out and, for media types 0 and 1, sends a follow-up request built by
 * StringTable.buildMediaMessage through CommandDispatcher.connection.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import calrarel.CalraRel;

public final class MediaUploader2 extends Thread {

	public String fileName = "";

	public String url = "";
	/**
	 * Selects the success message and the code passed to StringTable.buildMediaMessage: 0 gives "2"
	 * and 1 gives "4"; any other value sends no follow-up after the upload.
	 */
	public int mediaType = 0;
	public String recipient = "";

	public byte[] data = new byte[5];

	static {
		CalraRel.classLoaded("i");
	}

	public MediaUploader2(byte[] data, String fileName, String url, String recipient,
			int mediaType) {
		super();
		this.fileName = fileName;
		this.url = url;
		this.mediaType = mediaType;
		this.recipient = recipient;
		this.data = data;
	}

	public final void run() {
		this.upload();
	}

	private void upload() {
		HttpConnection connection = null;
		OutputStream output = null;
		InputStream input = null;
		try {
			connection = (HttpConnection) Connector.open(this.url);
			connection.setRequestMethod("POST");
			byte[] payload = this.data;
			// The boundary lines in the body carry two more leading hyphens than the boundary
			// declared in the Content-Type header, as multipart framing requires.
			String header = "-----------------------------4664151417711"
					+ '\r'
					+ '\n'
					+ "Content-Disposition: form-data; name=\"uploadedfile\"; filename=\""
					+ this.fileName + "\"" + '\r' + '\n';
			header = header + "Content-Type: image/png" + '\r' + '\n';
			header = header + '\r' + '\n';

			// The closing boundary ends with "--", which marks the last part of the multipart
			// body.
			String footer = "\r\n-----------------------------4664151417711--\r\n";

			connection.setRequestProperty(
					"Content-Type",
					"multipart/form-data; boundary=---------------------------4664151417711");
			CommandDispatcher.showAlert("Uploading", "Initializing...", "Back", "");
			output = connection.openOutputStream();
			output.write(header.getBytes());
			// send the payload in chunks of at most 1024 bytes
			int offset = 0;
			// Example: a 2500-byte payload is written as 1024, 1024, then 452 bytes, because the
			// last pass trims chunk to what is left. The do-while always runs once, so an empty
			// payload writes a zero-length chunk.
			int chunk = 1024;
			do {
				CommandDispatcher.showAlert("Sending ..", "Transferring " + offset + " bytes "
						, "Back", "");
				if (offset + chunk > payload.length) {
					chunk = payload.length - offset;
				}

				output.write(payload, offset, chunk);
				offset += chunk;
			}
			while (offset < payload.length);

			output.write(footer.getBytes());
			output.flush();

			input = connection.openInputStream();
			byte[] buffer = new byte[512];
			int read =  0;
			// Reads the reply until read returns 0 or -1, so the whole response is consumed before
			// the success alert and the follow-up request.
			do {
				read = input.read(buffer);
				if(read > 0)CalraRel.out.println(new String(buffer, 0, read));
			}while(read > 0);

			if (this.mediaType == 0) {
				CommandDispatcher.showAlert("Picture", "Picture sent!", "Back", "");
				CommandDispatcher
						.connection
						.send(StringTable
								.buildMediaMessage(this.recipient, "2", this.fileName));
				return;
			}
			else if(this.mediaType == 1)
			{
				CommandDispatcher.showAlert("Voice message", "Voice message sent!", "Back",
				"");
				CommandDispatcher.connection.send(StringTable.buildMediaMessage(
				this.recipient, "4", this.fileName));
				return;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// Each close has its own try, so a null or failing stream does not skip the remaining
			// closes; the returns inside the try still pass through this block.
			try {
				output.close();
			}
			catch (Exception e) {
			}

			try {
				input.close();
			}
			catch (Exception e) {
			}

			try {
				connection.close();
			}
			catch (Exception e) {
			}

		}
	}

	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("i");

	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
