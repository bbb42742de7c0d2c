package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import server.ChatServer;

/**
 * Test support: the server replacement on free loopback ports and this JVM's one phone, MainMIDlet
 * in headless MicroEmulator with the shipped descriptor pointed at that server.
 */
public final class Phone {

    public static ChatServer server;

    /** Starts the server replacement and the phone; returns when the canvas is on the display. */
    public static void start() throws Exception {
	server = new ChatServer(0, 0, "smskey");
	server.start();
	String jad = new String(Files.readAllBytes(Paths.get("src/main/resources/messenger.jad")), StandardCharsets.ISO_8859_1)
		.replace("20999", "" + server.getChatPort()).replace("8080", "" + server.getWebPort());
	File file = File.createTempFile("phone", ".jad");
	file.deleteOnExit();
	FileOutputStream out = new FileOutputStream(file);
	out.write(jad.getBytes(StandardCharsets.ISO_8859_1));
	out.close();
	new File(System.getProperty("user.home"), ".microemulator/filesystem/root1").mkdirs();
	Headless.main(new String[] { "--appclassloader", "system", "--impl", "org.microemu.cldc.file.FileSystem",
		"--propertiesjad", file.getPath(), "unnamed.MainMIDlet" });
	waitFor("the canvas on the display", () -> MainMIDlet.display != null
		&& MainMIDlet.display.getDisplay().getCurrent() == MainMIDlet.canvas);
    }

    /** Presses the keys on the canvas, one after another. */
    public static void press(int... keys) {
	for (int key : keys) {
	    MainMIDlet.canvas.keyPressed(key);
	}
    }

    /** Runs a command string as the canvas does when a key activates an item. */
    public static void dispatch(String command) {
	GameResources.command = command;
	CommandDispatcher.dispatchCommand();
    }

    /** Waits up to ten seconds for the condition. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
	long end = System.currentTimeMillis() + 10000;
	while (!condition.call()) {
	    if (System.currentTimeMillis() > end) {
		throw new AssertionError("timed out waiting for " + what);
	    }
	    Thread.sleep(20);
	}
    }

    private static Displayable current() {
	return MainMIDlet.display.getDisplay().getCurrent();
    }

    /** Types text into the TextBox on the display and presses its OK command, as the emulator's soft key would. */
    public static void type(String text) throws Exception {
	waitFor("a text box", () -> current() instanceof TextBox);
	TextBox box = (TextBox) current();
	box.setString(text);
	DisplayAccess access = MIDletBridge.getMIDletAccess().getDisplayAccess();
	for (Object ui : access.getCurrentUI().getCommandsUI()) {
	    Command c = ((CommandUI) ui).getCommand();
	    if (c.getCommandType() == Command.OK) {
		access.commandAction(c, box);
	    }
	}
	waitFor("the canvas back", () -> current() == MainMIDlet.canvas);
    }

    /** Signs up and logs in as id with password pw from the login screen; waits for the contacts screen. */
    public static void login(String id, String pw) throws Exception {
	GameResources.config[0] = id;
	GameResources.config[1] = pw;
	dispatch("0=0=");
	waitFor("sign-up reply", () -> GameResources.alertTitle.equals("Sign up") && !GameResources.alertMessage.equals("connecting..."));
	GameResources.alertVisible = 0;
	GameResources.config[5] = id;
	GameResources.config[6] = pw;
	dispatch("2=0=");
	waitFor("contacts screen", () -> GameResources.screen == 5);
    }

    /** Makes the peer (id) a contact: the phone sends the add request, the peer accepts it. */
    public static void addContact(Peer peer, String id) throws Exception {
	int before = GameResources.contacts.length;
	GameResources.config[10] = id;
	dispatch("13=0=");
	peer.await('O');
	peer.send(StringTable.buildContactRequestMessage(GameResources.config[5], "", "0"));
	waitFor(id + " in the contacts", () -> GameResources.contacts.length == before + 1);
    }
}
