package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.HttpURLConnection;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.cldc.sms.Connection;

import server.ChatServer;

/** The devices: SMS (authentication code, invite), camera and microphone messages both ways, file export. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DeviceTest {

    static Peer bob;

    /** "status url" of the HTTP responses read in this JVM (HttpURLConnection offers each to the ResponseCache). */
    static final List<String> served = new CopyOnWriteArrayList<String>();

    @BeforeClass
    public static void start() throws Exception {
	File outbox = File.createTempFile("outbox", ".txt");
	outbox.deleteOnExit();
	System.setProperty("sms.outbox", outbox.getPath());
	ResponseCache.setDefault(new ResponseCache() {
	    public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
		return null;
	    }

	    public CacheRequest put(URI uri, URLConnection connection) throws IOException {
		served.add(((HttpURLConnection) connection).getResponseCode() + " " + uri);
		return null;
	    }
	});
	Phone.start();
	Phone.login("ann", "pw1");
	bob = Peer.login("bob", "pw2");
	bob.send(StringTable.buildChatMessage("hello ann", "ann"));
	Phone.waitFor("bob's chat", () -> GameResources.chatNames.contains("bob"));
    }

    /** Bob's chat on screen, with no alert left over (a key would only close it). */
    static void selectBob() {
	GameResources.alertVisible = 0;
	GameResources.selectedChat = GameResources.chatNames.indexOf("bob");
	GameResources.currentChat = "bob";
	GameResources.screen = 7;
    }

    /** Bob sends media to ann as a phone does: a media message of kind 1/3, POST to the upload URL, one of kind 2/4. */
    static void bobSends(String kind, byte[] data) throws Exception {
	bob.send(StringTable.buildMediaMessage("ann", kind, ""));
	String slot = bob.await('S');
	String boundary = "---------------------------4664151417711";
	HttpURLConnection post = (HttpURLConnection) new URL(Peer.field(slot, 3)).openConnection();
	post.setDoOutput(true);
	post.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
	OutputStream out = post.getOutputStream();
	out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"uploadedfile\"; filename=\""
		+ Peer.field(slot, 1) + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
	out.write(data);
	out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.ISO_8859_1));
	out.close();
	assertEquals(200, post.getResponseCode());
	bob.send(StringTable.buildMediaMessage("ann", kind.equals("1") ? "2" : "4", Peer.field(slot, 1)));
    }

    /** Waits for FileSaveThread's alert and returns the saved file (path under the JSR-75 roots). */
    static File savedFile() throws Exception {
	Phone.waitFor("file saved", () -> GameResources.alertMessage.startsWith("File saved in "));
	String path = GameResources.alertMessage.substring("File saved in ".length());
	return new File(System.getProperty("user.home"), ".microemulator/filesystem/" + path);
    }

    @Test
    public void a_smsCodeAuthenticatesTheMobileNumber() throws Exception {
	int before = Connection.sent.size();
	GameResources.config[42] = "+15550001";
	Phone.dispatch("1=0=");
	Phone.waitFor("authentication SMS", () -> Connection.sent.size() > before);
	String[] sms = Connection.sent.get(before);
	assertEquals("sms://+15550001", sms[0]);
	String code = Phone.server.lastSmsCode("ann");
	assertTrue(sms[1], sms[1].contains("Your authentication code is " + code));
	assertFalse(sms[1], sms[1].contains("pw1"));
	Phone.waitFor("SMS alert", () -> GameResources.alertTitle.equals("info"));
	GameResources.config[47] = sms[1].substring(sms[1].indexOf("code is ") + 8).trim().split(" ")[0];
	Phone.dispatch("1=1=");
	Phone.waitFor("authenticated", () -> GameResources.alertMessage.equals("Your ID ann is authenticated"));
	int sent = Connection.sent.size();
	CommandDispatcher.handlePacket(ChatServer.pack('E', "+19990000"));
	Phone.waitFor("code SMS", () -> Connection.sent.size() > sent);
	assertEquals("sms://+15550001", Connection.sent.get(sent)[0]);
    }

    @Test
    public void b_smsInviteGoesToTheNumber() throws Exception {
	int before = Connection.sent.size();
	GameResources.config[12] = "+15550002";
	GameResources.config[22] = "Ann";
	Phone.dispatch("9=0=");
	Phone.waitFor("invite SMS", () -> Connection.sent.size() > before);
	assertEquals("sms://+15550002", Connection.sent.get(before)[0]);
	assertTrue(Connection.sent.get(before)[1].startsWith("Ann invites you"));
    }

    @Test
    public void c_pictureIsTakenAndSent() throws Exception {
	selectBob();
	Phone.dispatch("7=2=3=");
	Phone.waitFor("camera form", () -> MainMIDlet.display.getDisplay().getCurrent() instanceof Form);
	Displayable camera = MainMIDlet.display.getDisplay().getCurrent();
	MainMIDlet.canvas.commandAction(CameraCapture2.takePictureCommand, camera);
	assertEquals(19, GameResources.screen);
	MainMIDlet.canvas.keyPressed(-6);
	String picture = bob.await('S');
	assertEquals("ann", Peer.field(picture, 2));
	assertEquals("5", Peer.field(picture, 4));
	String name = Peer.field(picture, 1);
	assertTrue(Peer.field(picture, 3).endsWith("/media/" + name));
	assertArrayEquals(CameraCapture2.snapshotData, Phone.server.uploadedFiles().get(name));
    }

    @Test
    public void d_receivedPictureIsShownAndSaved() throws Exception {
	ByteArrayOutputStream png = new ByteArrayOutputStream();
	ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
	bobSends("1", png.toByteArray());
	Phone.waitFor("picture screen", () -> GameResources.screen == 24);
	String url = GameResources.receivedPictureUrl;
	Phone.dispatch("24=0=" + url + "=");
	Phone.waitFor("picture shown", () -> GameResources.alertTitle.equals("Picture message") && GameResources.pictureMessage != null);
	assertEquals(20, GameResources.pictureMessage.getWidth());
	Phone.dispatch("24=1=" + url + "=");
	File saved = savedFile();
	try {
	    assertTrue(saved.getName().endsWith(".png"));
	    assertArrayEquals(png.toByteArray(), Files.readAllBytes(saved.toPath()));
	} finally {
	    saved.delete();
	}
    }

    @Test
    public void e_voiceMessageIsRecordedAndSent() throws Exception {
	selectBob();
	Phone.dispatch("7=3=3=");
	Thread.sleep(8000); // the form records for ten seconds; bob.await waits ten more
	String voice = bob.await('S');
	assertEquals("6", Peer.field(voice, 4));
	byte[] wav = Phone.server.uploadedFiles().get(Peer.field(voice, 1));
	assertArrayEquals(VoiceRecordForm.lastRecording, wav);
	assertEquals("RIFF", new String(wav, 0, 4, StandardCharsets.ISO_8859_1));
    }

    @Test
    public void f_receivedVoiceMessageIsFetchedForPlaying() throws Exception {
	bobSends("3", VoiceRecordForm.lastRecording);
	Phone.waitFor("voice screen", () -> GameResources.screen == 25);
	String url = GameResources.receivedVoiceUrl;
	Phone.dispatch("25=0=" + url + "=");
	// without a sound device the player then fails with a MediaException, shown on the form
	Phone.waitFor("voice fetched", () -> served.contains("200 " + url));
    }

    @Test
    public void g_chatIsExportedToATextFile() throws Exception {
	selectBob();
	GameResources.inputBuffer = "see you";
	GameResources.sendMessage(1);
	bob.await('P');
	GameResources.alertMessage = "";
	GameResources.optionsItem = 5;
	Phone.dispatch("7=0=4=");
	File saved = savedFile();
	try {
	    assertTrue(saved.getName().endsWith(".txt"));
	    String text = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1);
	    assertTrue(text, text.contains("bob : hello ann") && text.contains("ann : see you"));
	} finally {
	    saved.delete();
	}
    }
}
