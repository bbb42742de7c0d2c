package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test support: a second user beside this JVM's phone. It frames and packs its packets with the
 * client's own StringTable, so it speaks as a phone does.
 */
public final class Peer {

    private final Socket socket;
    private final OutputStream out;
    private final LinkedBlockingQueue<String> packets = new LinkedBlockingQueue<String>();

    private Peer(int port) throws Exception {
	socket = new Socket("127.0.0.1", port);
	out = socket.getOutputStream();
	final InputStream in = socket.getInputStream();
	Thread reader = new Thread() {
	    public void run() {
		try {
		    while (true) {
			StringBuffer packet = new StringBuffer();
			int length = 6;
			for (int i = 0; i < length; i++) {
			    int c = in.read();
			    if (c < 0) {
				return;
			    }
			    packet.append((char) c);
			    if (i == 5) {
				length = Math.max(6, packet.charAt(4) * 256 + packet.charAt(5));
			    }
			}
			packets.put(packet.toString());
		    }
		} catch (Exception e) {
		}
	    }
	};
	reader.setDaemon(true);
	reader.start();
    }

    /** Signs up id on a connection of its own, as a phone does. */
    public static void signUp(String id, String pw) throws Exception {
	Peer signup = new Peer(Phone.server.getChatPort());
	signup.send(StringTable.buildSignupMessage(id, pw, "", "", ""));
	signup.await('A');
	signup.socket.close();
    }

    /** Signs up id, then logs in on another connection. */
    public static Peer login(String id, String pw) throws Exception {
	signUp(id, pw);
	Peer peer = new Peer(Phone.server.getChatPort());
	peer.send(StringTable.buildLoginRequestMessage(id));
	String challenge = peer.await('B');
	peer.send(StringTable.buildLoginMessage(id, CommandDispatcher.transformText(field(challenge, 1) + pw, 7), "0"));
	peer.await('C');
	peer.send(StringTable.buildContactListMessage("dddd"));
	peer.await('D');
	return peer;
    }

    public void send(String packet) throws Exception {
	out.write(packet.getBytes("ISO-8859-1"));
	out.flush();
    }

    /** The next packet of the given marker type, skipping others; fails after ten seconds. */
    public String await(char type) throws Exception {
	long end = System.currentTimeMillis() + 10000;
	while (System.currentTimeMillis() < end) {
	    String packet = packets.poll(100, TimeUnit.MILLISECONDS);
	    if (packet != null && packet.charAt(1) == type) {
		return packet;
	    }
	}
	throw new AssertionError("no packet " + type);
    }

    /** Field n of a packet, read as CommandDispatcher reads it. */
    public static String field(String packet, int n) {
	String body = packet.substring(4);
	int pos = body.indexOf("\0\0" + (char) n + "\0");
	return body.substring(pos + 6, pos + 6 + body.charAt(pos + 4) * 256 + body.charAt(pos + 5));
    }

    public void close() throws Exception {
	socket.close();
    }
}
