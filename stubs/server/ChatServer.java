/*
 * Stand-in for the messenger's chat server, which cannot be had. This is a small replacement written
 * only from the client's side of the protocol (what CommandDispatcher, StringTable and SocketClient2
 * send and expect), not the original server. It listens on 127.0.0.1 only, keeps all state in
 * memory, and starts the web side (WebServer) next to it.
 *
 * Framing: 0x99, type, 0x00, 0x01, total length (2 chars), then per field 0,0,n,0, length (2
 * chars), data. The client's packets are read as chars in the charset sniffed from the first byte
 * (0x99 Latin-1, C2 99 UTF-8); replies go out one byte per char (Latin-1) with the marker types
 * 'A'..'X'. A socket is never closed by the server without sending R first.
 */
package server;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public final class ChatServer {
    static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    final String keySalt;
    private int chatPort;
    private final int webPortWanted;
    private ServerSocket listener;
    private WebServer web;
    private final Random random = new Random();

    // ---- state (guarded by this) ----
    final Map<String, User> users = new TreeMap<String, User>();
    final Map<String, Room> rooms = new TreeMap<String, Room>();
    final Map<String, Set<String>> groups = new TreeMap<String, Set<String>>();
    final Map<String, Session> online = new HashMap<String, Session>();
    private final Set<Session> connections = new HashSet<Session>();
    final List<String[]> offline = new ArrayList<String[]>();          // {from, to, text, time}
    final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    final Map<String, String> fileOwners = new HashMap<String, String>(); // allocated name -> sender
    private int groupSeq, fileSeq;

    static final class User {
        String id, pw, phone = "", smsCode = "", about = "", lastPicture;
        String[] profile;
        String[] favourites = {"", "", "", "", ""};
        final Set<String> contacts = new TreeSet<String>(), blocked = new TreeSet<String>();
        final Map<String, String> requests = new LinkedHashMap<String, String>(); // requester -> text
    }

    static final class Room {
        final String owner;
        String topic = "";
        final Set<String> members = new TreeSet<String>(), muted = new HashSet<String>();
        /** Members whose phone holds the room as kind 3: its creator, after J "3", until a join by M. */
        final Set<String> admins = new HashSet<String>();
        Room(String owner) { this.owner = owner; }
    }

    /** One phone connection, or (socket null) an account logged in through login.php by its master. */
    final class Session {
        String id, status = "1", master, nonce, loginId;
        final Socket socket;
        final OutputStream out;
        boolean closed, awaitingCode;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket == null ? null : socket.getOutputStream();
        }

        void send(char type, String... fields) {
            if (out == null || closed) return;
            try {
                out.write(pack(type, fields).getBytes(LATIN1));
                out.flush();
            } catch (IOException e) {
                // the reader thread sees the broken socket and cleans up
            }
        }

        /** R, then close. */
        void close() {
            if (out == null || closed) return;
            send('R');
            closed = true;
            try { socket.close(); } catch (IOException e) { }
        }
    }

    public ChatServer(int chatPort, int webPort, String keySalt) {
        this.chatPort = chatPort;
        this.webPortWanted = webPort;
        this.keySalt = keySalt;
    }

    public void start() throws IOException {
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        listener = new ServerSocket(chatPort, 50, lo);
        chatPort = listener.getLocalPort();
        web = new WebServer(this, webPortWanted);
        Thread t = new Thread(new Runnable() {
            public void run() {
                while (!listener.isClosed()) {
                    try {
                        final Socket s = listener.accept();
                        Thread c = new Thread(new Runnable() { public void run() { serve(s); } }, "chat-conn");
                        c.setDaemon(true);
                        c.start();
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            }
        }, "chat-accept");
        t.setDaemon(true);
        t.start();
    }

    public int getChatPort() { return chatPort; }

    public int getWebPort() { return web.port; }

    public void stop() {
        try { listener.close(); } catch (IOException e) { }
        web.stop();
        synchronized (this) {
            for (Session s : connections) s.close();
        }
    }

    // ---- read access for tests ----

    public synchronized List<String> contactsOf(String id) {
        User u = users.get(key(id));
        return u == null ? Collections.<String>emptyList() : new ArrayList<String>(u.contacts);
    }

    /** Stored offline messages for a user, each as {from, text}. */
    public synchronized List<String[]> offlineMessagesFor(String id) {
        List<String[]> l = new ArrayList<String[]>();
        for (String[] m : offline) if (m[1].equals(key(id))) l.add(new String[] {m[0], m[2]});
        return l;
    }

    public synchronized Map<String, byte[]> uploadedFiles() { return new LinkedHashMap<String, byte[]>(files); }

    /** The code the server expects after the last "send authentication code" request of id; empty once confirmed. */
    public synchronized String lastSmsCode(String id) {
        User u = users.get(key(id));
        return u == null ? null : u.smsCode;
    }

    public synchronized boolean isOnline(String id) { return online.containsKey(key(id)); }

    /** Members of a room or group. */
    public synchronized List<String> members(String chat) {
        if (rooms.containsKey(chat)) return new ArrayList<String>(rooms.get(chat).members);
        if (groups.containsKey(chat)) return new ArrayList<String>(groups.get(chat));
        return Collections.<String>emptyList();
    }

    // ---- wire ----

    public static String pack(char type, String... fields) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            String f = fields[i] == null ? "" : fields[i].replace('\0', ' ');
            b.append('\0').append('\0').append((char) (i + 1)).append('\0');
            b.append((char) (f.length() >> 8)).append((char) (f.length() & 255)).append(f);
        }
        int n = 6 + b.length();
        return "\u0099" + type + "\0\u0001" + (char) (n >> 8) + (char) (n & 255) + b;
    }

    static List<String> fields(String p) {
        List<String> l = new ArrayList<String>();
        for (int i = 6; i + 6 <= p.length(); ) {
            int len = p.charAt(i + 4) * 256 + p.charAt(i + 5);
            l.add(p.substring(i + 6, Math.min(p.length(), i + 6 + len)));
            i += 6 + len;
        }
        return l;
    }

    private static String readPacket(Reader r) throws IOException {
        StringBuilder b = new StringBuilder();
        int want = 6;
        while (b.length() < want) {
            int c = r.read();
            if (c < 0) return null;
            b.append((char) c);
            if (b.length() == 6) want = Math.max(6, b.charAt(4) * 256 + b.charAt(5));
        }
        return b.toString();
    }

    void serve(Socket s) {
        Session c = null;
        try {
            c = new Session(s);
            synchronized (this) { connections.add(c); }
            PushbackInputStream in = new PushbackInputStream(new BufferedInputStream(s.getInputStream()), 1);
            int first = in.read();
            if (first >= 0) {
                in.unread(first);
                Reader r = new InputStreamReader(in, first == 0xC2 ? Charset.forName("UTF-8") : LATIN1);
                String p;
                while (!c.closed && (p = readPacket(r)) != null) {
                    synchronized (this) { handle(c, p); }
                }
            }
        } catch (IOException e) {
            // connection gone
        }
        synchronized (this) {
            if (c != null) {
                dropped(c);
                c.close();
                connections.remove(c);
            }
        }
    }

    static String key(String id) { return id == null ? "" : id.trim().toLowerCase(); }

    static boolean okName(String s) { return s.matches("[A-Za-z0-9_.-]{1,32}"); }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(LATIN1));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x & 255));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String stamp() { return new SimpleDateFormat("HHmm").format(new Date()); }

    String base() { return "http://127.0.0.1:" + getWebPort() + "/"; }

    String smsCode(String id, String phone) {
        return md5(keySalt + key(id)).substring(16, 21) + md5(phone.trim()).substring(0, 3);
    }

    String statusOf(String id) {
        Session s = online.get(id);
        return s == null ? "2" : s.status;
    }

    void sendTo(String id, char type, String... f) {
        Session s = online.get(id);
        if (s != null) s.send(type, f);
    }

    void presence(String id, String status, String mode) {
        User u = users.get(id);
        if (u != null) for (String c : u.contacts) sendTo(c, 'T', id, status, mode);
    }

    // ---- packets ----

    void handle(Session c, String p) {
        int code = p.charAt(1);
        List<String> l = fields(p);
        String[] f = l.toArray(new String[Math.max(8, l.size())]);
        for (int i = 0; i < f.length; i++) if (f[i] == null) f[i] = "";
        if (code == 15) { smsAuth(c, f); return; }
        if (c.id == null) {
            if (code == 12) signup(c, f);
            else if ((code == 10 || code == 194) && c.nonce == null) challenge(c, f[0]);
            else if (code == 11 && c.nonce != null) login(c, f);
            else if (code == 31) c.close();
            else System.out.println("server: ignored code " + code + " before login");
            return;
        }
        String me = c.id;
        User u = users.get(me);
        switch (code) {
            case 51: contactList(c, u); break;
            case 102:
                c.send('G', u.favourites);
                for (Map.Entry<String, String> e : u.requests.entrySet()) c.send('O', e.getKey(), e.getValue());
                int n = offlineMessagesFor(me).size();
                if (n > 0) c.send('F', n + " offline message(s), see Offline messages");
                break;
            case 117:
                u.favourites = Arrays.copyOf(f, 5);
                c.send('G', u.favourites);
                break;
            case 194:
                if (f[0].matches("[1-5]")) { c.status = f[0]; presence(me, f[0], "1"); }
                break;
            case 31: c.close(); break;
            case 36: roomInfo(c); break;
            case 190: case 243: message(c, f[0], f[1].trim()); break;
            case 195: offlineMessage(c, f[0], f[1]); break;
            case 50: contactRequest(c, u, key(f[0]), f[1], f[3]); break;
            case 52: deleteContact(me, key(f[0])); break;
            case 53: block(c, u, key(f[0]), f[1]); break;
            case 33: block(c, u, "1", "1"); break;
            case 101: search(c, key(f[0])); break;
            case 100: createRoom(c, f[0].trim()); break;
            case 103: joinRoom(me, f[0].trim()); break;
            case 104: leaveChat(me, f[0].trim()); break;
            case 105: kick(me, f[0].trim(), key(f[1])); break;
            case 106: memberList(c, f[0].trim(), f[1]); break;
            case 107: topic(me, f[0].trim(), f[1].trim()); break;
            case 108: mute(me, f[0].trim(), key(f[1])); break;
            case 114: case 115: roomList(c, code == 115); break;
            case 193: media(c, f[0].trim(), f[1], f[2]); break;
            case 240: createGroup(me, key(f[0]), key(f[1])); break;
            case 241: invite(me, f[0].trim(), key(f[1])); break;
            case 242: leaveChat(me, f[0].trim()); break;
            default: System.out.println("server: ignored code " + code + " from " + me);
        }
    }

    void signup(Session c, String[] f) {
        String id = key(f[0]), pw = f[1].trim();
        if (!okName(id) || pw.length() == 0) {
            c.send('A', "1", "Sign up", "Choose an ID of letters, digits, '.', '_' or '-' and a password");
        } else if (users.containsKey(id) || rooms.containsKey(id) || groups.containsKey(id)) {
            c.send('A', "1", "Sign up", "The ID " + id + " is already taken");
        } else {
            User u = new User();
            u.id = id;
            u.pw = pw;
            u.profile = Arrays.copyOfRange(f, 2, 5);
            users.put(id, u);
            c.send('A', "0", "Sign up", "Account " + id + " created, you can log in now");
        }
    }

    void challenge(Session c, String id) {
        c.loginId = key(id);
        c.nonce = Long.toString(10000000L + random.nextInt(90000000));
        c.send('B', c.nonce, Integer.toHexString(0x1000 + random.nextInt(0xefff)), "7");
    }

    void login(Session c, String[] f) {
        User u = users.get(c.loginId);
        if (u == null || !key(f[0]).equals(c.loginId) || !f[1].equalsIgnoreCase(md5(c.nonce + u.pw))) {
            c.nonce = null;
            c.send('A', "1", "Login", "Invalid id or password");
            return;
        }
        if (u.smsCode.length() > 0) {   // asked for an SMS code and not confirmed it: the login waits for it
            c.awaitingCode = true;
            c.send('I');
            return;
        }
        enter(c, u);
    }

    /** Completes a login: the session takes the account over. */
    void enter(Session c, User u) {
        Session old = online.get(u.id);
        if (old != null) {
            old.id = null;   // replaced: its cleanup must not touch the new session
            old.close();
        }
        c.id = u.id;
        online.put(u.id, c);
        c.send('H', base(), "", u.phone, base() + "login.php?id=");
        c.send('C', "1");
        if (old == null) presence(u.id, c.status, "1");
    }

    /** Socket gone or logged out: presence, room membership. */
    void dropped(Session c) {
        if (c.id == null || online.get(c.id) != c) return;
        online.remove(c.id);
        presence(c.id, "2", "1");
        for (Map.Entry<String, Room> e : rooms.entrySet()) {
            if (e.getValue().members.remove(c.id)) roomNotice(e.getKey(), c.id + " left");
        }
    }

    void contactList(Session c, User u) {
        StringBuilder b = new StringBuilder(u.id + ";" + u.contacts.size() + ";");
        for (String x : u.contacts) b.append(x).append('%').append(statusOf(x)).append(';');
        c.send('D', b.toString());
    }

    void smsAuth(Session c, String[] f) {
        User u = users.get(key(f[0]));
        String phone = f[3].trim();
        if (u == null || !u.pw.equals(f[1].trim())) {
            c.send('A', "1", "Authentication", "Invalid id or password");
        } else if (f[2].trim().equals("-1")) {
            u.smsCode = smsCode(u.id, phone);
            c.send('E', phone);
        } else if (f[2].trim().equalsIgnoreCase(smsCode(u.id, phone))) {
            u.phone = phone;
            u.smsCode = "";
            c.send('A', "0", "Authentication", "Your ID " + u.id + " is authenticated");
            if (c.id == null && c.awaitingCode && u.id.equals(c.loginId)) enter(c, u);
        } else {
            c.send('A', "1", "Authentication", "Wrong authentication code");
        }
    }

    void message(Session c, String text, String to) {
        String me = c.id;
        Session v = online.get(key(to));
        List<Session> set = new ArrayList<Session>();
        for (String x : series(key(to))) {
            Session s = online.get(x);
            if (s != null && s.socket == null && me.equals(s.master)) set.add(s);
        }
        if (!set.isEmpty()) {
            for (Session s : set) multiSet(s, text);
        } else if (groups.containsKey(to)) {
            Set<String> g = groups.get(to);
            if (g.contains(me)) for (String m : g) if (!m.equals(me)) sendTo(m, 'K', me, to, text, stamp() + ":1:1");
        } else if (rooms.containsKey(to)) {
            Room r = rooms.get(to);
            if (!r.members.contains(me)) c.send('A', "1", to, "You are not in the room " + to);
            else if (!r.muted.contains(me)) roomSend(to, me, text, me);
        } else if (!users.containsKey(key(to))) {
            c.send('A', "1", "Message", "There is no user " + to);
        } else if (!users.get(key(to)).blocked.contains(me)) {
            if (v != null && v.socket != null) v.send('P', me, text, stamp() + ":1");
            else if (text.length() > 0) {   // an empty text is a multi-set disconnect
                offline.add(new String[] {me, key(to), text, stamp()});
                c.send('F', key(to) + " is offline, the message is kept as an offline message");
            }
        }
    }

    /** Commands to an account logged in through login.php: join#room, leave#room, kick#room%user, else disconnect. */
    void multiSet(Session v, String text) {
        if (text.startsWith("join#")) joinRoom(v.id, text.substring(5).trim());
        else if (text.startsWith("leave#")) leaveChat(v.id, text.substring(6).trim());
        else if (text.startsWith("kick#") && text.indexOf('%') > 0) {
            kick(v.id, text.substring(5, text.indexOf('%')).trim(), key(text.substring(text.indexOf('%') + 1)));
        } else dropped(v);
    }

    /** The IDs of a multi-set series: "<base>1" stands for <base>1 .. <base>12, any other ID for itself. */
    static List<String> series(String first) {
        List<String> l = new ArrayList<String>(Collections.singletonList(first));
        if (first.endsWith("1")) for (int i = 2; i <= 12; i++) l.add(first.substring(0, first.length() - 1) + i);
        return l;
    }

    /** login.php: the master logs the user's accounts of a series in without a socket. */
    synchronized String multiLogin(String id, String pass, String master) {
        if (!users.containsKey(key(master))) return "FAILED: there is no user " + key(master) + "\n";
        StringBuilder done = new StringBuilder();
        for (String x : series(key(id))) {
            User u = users.get(x);
            if (u == null || !u.pw.equalsIgnoreCase(pass.trim()) || online.containsKey(x)) continue;
            try {
                Session v = new Session(null);
                v.id = u.id;
                v.master = key(master);
                online.put(u.id, v);
                presence(u.id, "1", "1");
                done.append(' ').append(u.id);
            } catch (IOException e) {
                return "FAILED\n";
            }
        }
        if (done.length() == 0) return "FAILED: invalid id or password, or already online, for " + key(id) + "\n";
        return "OK:" + done + " online, controlled by " + key(master) + "\n";
    }

    void offlineMessage(Session c, String to, String text) {
        if (!users.containsKey(key(to))) {
            c.send('A', "1", "Offline message", "There is no user " + to);
            return;
        }
        if (!users.get(key(to)).blocked.contains(c.id)) offline.add(new String[] {c.id, key(to), text, stamp()});
        c.send('A', "0", "Offline message", "Your message to " + key(to) + " has been stored");
    }

    void contactRequest(Session c, User u, String other, String text, String kind) {
        User o = users.get(other);
        if (o == null || other.equals(u.id)) {
            c.send('A', "1", "Add contact", "There is no user " + other);
        } else if (kind.equals("0")) {
            if (u.requests.remove(other) == null) {
                c.send('A', "1", "Add contact", other + " has not asked to add you");
                return;
            }
            o.requests.remove(u.id);
            u.contacts.add(other);
            o.contacts.add(u.id);
            c.send('T', other, statusOf(other), "3");
            sendTo(other, 'T', u.id, c.status, "3");
            c.send('A', "0", "Add contact", other + " is now in your contacts");
        } else if (u.contacts.contains(other)) {
            c.send('A', "1", "Add contact", other + " is already in your list");
        } else {
            if (!o.blocked.contains(u.id)) {
                o.requests.put(u.id, text);
                sendTo(other, 'O', u.id, text);
            }
            c.send('A', "0", "Add contact", "Your request has been sent to " + other);
        }
    }

    void deleteContact(String me, String other) {
        users.get(me).contacts.remove(other);
        if (users.containsKey(other)) users.get(other).contacts.remove(me);
        sendTo(me, 'T', other, "1", "2");
        sendTo(other, 'T', me, "1", "2");
    }

    void block(Session c, User u, String who, String action) {
        if (action.equals("1") && who.equals("1")) {
            StringBuilder b = new StringBuilder();
            for (String x : u.blocked) b.append(x).append(',');
            if (b.length() == 0) c.send('A', "0", "Blocked users", "You have not blocked anyone");
            else c.send('Q', "", b.toString(), "51");
        } else if (action.equals("0")) {
            u.blocked.add(who);
            u.requests.remove(who);
            c.send('A', "0", "Block", who + " is blocked");
        } else if (action.equals("2")) {
            u.blocked.remove(who);
            c.send('A', "0", "Unblock", who + " is unblocked");
        }
    }

    void search(Session c, String term) {
        StringBuilder b = new StringBuilder();
        for (String x : users.keySet()) if (x.contains(term) && !x.equals(c.id)) b.append(x).append(',');
        if (b.length() == 0) c.send('A', "0", "Search", "No user matches " + term);
        else c.send('Q', "", b.toString(), "41");
    }

    /** To each member but one: K of kind 3 where the phone holds the room as kind 3, else L. */
    void roomSend(String room, String from, String text, String except) {
        Room r = rooms.get(room);
        for (String m : r.members) {
            if (m.equals(except)) continue;
            if (r.admins.contains(m)) sendTo(m, 'K', from, room, text, stamp() + ":1:3");
            else sendTo(m, 'L', from, room, text, stamp() + ":1");
        }
    }

    void roomNotice(String room, String text) {
        roomSend(room, "info", text, null);
    }

    void createRoom(Session c, String room) {
        if (!okName(room) || rooms.containsKey(room) || users.containsKey(key(room)) || groups.containsKey(room)) {
            c.send('A', "1", "Create room", "The name " + room + " is taken or not valid");
            return;
        }
        Room r = new Room(c.id);
        r.members.add(c.id);
        r.admins.add(c.id);
        rooms.put(room, r);
        c.send('J', room, "3");
    }

    void joinRoom(String who, String room) {
        if (!rooms.containsKey(room)) {
            if (!okName(room) || users.containsKey(key(room)) || groups.containsKey(room)) {
                sendTo(who, 'A', "1", "Join room", "There is no room " + room);
                return;
            }
            rooms.put(room, new Room(who));
        }
        Room r = rooms.get(room);
        if (!r.members.contains(who)) {
            roomNotice(room, who + " joined");
            r.members.add(who);
            r.admins.remove(who);
        }
        sendTo(who, 'M', room, who);
    }

    /** Leave a room or a group; N closes the chat on the leaver's phone. */
    void leaveChat(String who, String chat) {
        if (rooms.containsKey(chat) && rooms.get(chat).members.remove(who)) roomNotice(chat, who + " left");
        if (groups.containsKey(chat) && groups.get(chat).remove(who)) {
            for (String m : groups.get(chat)) sendTo(m, 'K', "info", chat, who + " left", stamp() + ":1:1");
        }
        sendTo(who, 'N', chat);
    }

    void kick(String me, String room, String user) {
        Room r = rooms.get(room);
        if (r == null || !r.owner.equals(me)) {
            sendTo(me, 'A', "1", "Kick user", "Only the owner of " + room + " can kick");
        } else if (r.members.remove(user)) {
            roomNotice(room, user + " was kicked by " + me);
            sendTo(user, 'A', "0", room, "You were kicked from " + room + " by " + me);
        }
    }

    void topic(String me, String room, String topic) {
        Room r = rooms.get(room);
        if (r == null || !r.owner.equals(me)) {
            sendTo(me, 'A', "1", "Edit topic", "Only the owner of " + room + " can set the topic");
        } else {
            r.topic = topic;
            roomNotice(room, me + " set the topic: " + topic);
        }
    }

    /** Each room the user is in, with its owner, its number of members and its topic. */
    void roomInfo(Session c) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, Room> e : rooms.entrySet()) {
            Room r = e.getValue();
            if (r.members.contains(c.id)) {
                b.append(e.getKey()).append(": owner ").append(r.owner).append(", ").append(r.members.size())
                        .append(" member(s), topic: ").append(r.topic.length() == 0 ? "none" : r.topic).append('\n');
            }
        }
        c.send('A', "0", "Room info", b.length() == 0 ? "You are in no room" : b.toString().trim());
    }

    void mute(String me, String room, String user) {
        Room r = rooms.get(room);
        if (r == null || !r.owner.equals(me)) {
            sendTo(me, 'A', "1", "Mute user", "Only the owner of " + room + " can mute");
        } else if (r.members.contains(user) && r.muted.add(user)) {
            roomNotice(room, user + " was muted by " + me);
        }
    }

    void memberList(Session c, String chat, String menuId) {
        StringBuilder b = new StringBuilder();
        for (String m : members(chat)) if (!m.equals(c.id)) b.append(m).append(',');
        if (b.length() == 0) c.send('A', "0", chat, "No other members in " + chat);
        else c.send('Q', chat, b.toString(), menuId);
    }

    void roomList(Session c, boolean busyOnly) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, Room> e : rooms.entrySet()) {
            int n = e.getValue().members.size();
            if (n > 0 || !busyOnly) b.append('[').append(n).append("] ").append(e.getKey()).append(',');
        }
        if (b.length() == 0) c.send('A', "0", "Rooms", "No rooms yet");
        else c.send('Q', "", b.toString(), "48");
    }

    void createGroup(String me, String friend, String other) {
        String g = "group" + (++groupSeq);
        Set<String> m = new TreeSet<String>();
        m.add(me);
        if (users.containsKey(friend)) m.add(friend);
        if (users.containsKey(other)) m.add(other);
        groups.put(g, m);
        for (String x : m) sendTo(x, 'J', g, "1");
    }

    void invite(String me, String g, String friend) {
        Set<String> m = groups.get(g);
        if (m == null || !m.contains(me) || !users.containsKey(friend)) {
            sendTo(me, 'A', "1", "Invite friend", "Cannot invite " + friend + " to " + g);
        } else if (m.add(friend)) {
            for (String x : m) if (!x.equals(friend)) sendTo(x, 'K', "info", g, me + " invited " + friend, stamp() + ":1:1");
            sendTo(friend, 'J', g, "1");
        }
    }

    /** Media (code 193): "1"/"3" ask for an upload slot; "2"/"4" say the upload is done. */
    void media(Session c, String to, String kind, String fileName) {
        if (kind.equals("1") || kind.equals("3")) {
            String name = c.id + "_" + (++fileSeq) + (kind.equals("1") ? ".png" : ".wav");
            fileOwners.put(name, c.id);
            c.send('S', name, to, base() + "upload.php?f=" + name, kind);
        } else if (kind.equals("2") || kind.equals("4")) {
            List<String> targets = members(to);
            if (targets.isEmpty()) targets = Collections.singletonList(key(to));
            String url = base() + "media/" + fileName;
            for (String t : targets) {
                if (!t.equals(c.id)) sendTo(t, 'S', fileName, c.id, url, kind.equals("2") ? "5" : "6");
            }
        }
    }

    // ---- start from the MIDlet descriptor ----

    public static void main(String[] args) throws Exception {
        Map<String, String> jad = new HashMap<String, String>();
        BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(args[0]), LATIN1));
        for (String line; (line = r.readLine()) != null; ) {
            int i = line.indexOf(':');
            if (i > 0) jad.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
        }
        r.close();
        ChatServer s = new ChatServer(Integer.parseInt(jad.get("Server-Port")),
                Integer.parseInt(jad.get("Web-Port")), jad.get("Key-Url"));
        s.start();
        System.out.println("chat server on 127.0.0.1:" + s.getChatPort() + ", web on 127.0.0.1:" + s.getWebPort());
        Thread.currentThread().join();   // the listener threads are daemons
    }
}
