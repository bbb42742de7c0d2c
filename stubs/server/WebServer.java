/*
 * Stand-in for the messenger's web server, which cannot be had. A small replacement written only
 * from what the client fetches and posts (HttpFetcher3, HtmlParser2, ImageDownloader, UploadThread),
 * not the original. Started by ChatServer on 127.0.0.1 and answering from its state: the IP
 * lookup, the emoticon sheet, the pages (in the HTML subset HtmlParser2 reads), the multi-set
 * login, media upload and download. GET and POST are treated alike; one request per connection.
 */
package server;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class WebServer {
    private static final Pattern HEX32 = Pattern.compile("[0-9a-fA-F]{32}");
    private static final String[] STATUS = {"", "online", "offline", "away", "busy", "not available"};

    final ChatServer chat;
    final int port;
    private final ServerSocket listener;
    private final byte[] emoticons;

    WebServer(ChatServer chat, int wantedPort) throws IOException {
        this.chat = chat;
        listener = new ServerSocket(wantedPort, 50, InetAddress.getByName("127.0.0.1"));
        port = listener.getLocalPort();
        // blank sheet of 7 x 5 emoticons of 14 x 14
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(98, 70, BufferedImage.TYPE_INT_ARGB), "png", png);
        emoticons = png.toByteArray();
        Thread t = new Thread(new Runnable() {
            public void run() {
                while (!listener.isClosed()) {
                    try {
                        final Socket s = listener.accept();
                        Thread c = new Thread(new Runnable() { public void run() { serve(s); } }, "web-conn");
                        c.setDaemon(true);
                        c.start();
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            }
        }, "web-accept");
        t.setDaemon(true);
        t.start();
    }

    void stop() {
        try { listener.close(); } catch (IOException e) { }
    }

    // ---- HTTP ----

    private void serve(Socket s) {
        try {
            s.setSoTimeout(5000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String head = readHead(in);
            if (head == null) return;
            String[] lines = head.split("\r?\n");
            String[] req = lines[0].split(" ");
            String target = req.length > 1 ? req[1] : "/";
            Map<String, String> hdr = new HashMap<String, String>();
            for (int i = 1; i < lines.length; i++) {
                int c = lines[i].indexOf(':');
                if (c > 0) hdr.put(lines[i].substring(0, c).trim().toLowerCase(), lines[i].substring(c + 1).trim());
            }
            byte[] body = readBody(in, hdr);
            Object[] reply = route(target, hdr, body);
            byte[] data = reply[2] instanceof byte[] ? (byte[]) reply[2] : ((String) reply[2]).getBytes(ChatServer.LATIN1);
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.0 " + reply[0] + "\r\nContent-Type: " + reply[1] + "\r\nContent-Length: " + data.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(ChatServer.LATIN1));
            out.write(data);
            out.flush();
        } catch (IOException e) {
            // client went away
        } finally {
            try { s.close(); } catch (IOException e) { }
        }
    }

    private static String readHead(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c; (c = in.read()) >= 0; ) {
            b.append((char) c);
            int n = b.length();
            if (n >= 2 && b.charAt(n - 1) == '\n' && (b.charAt(n - 2) == '\n' || n >= 4 && b.substring(n - 4).equals("\r\n\r\n"))) {
                return b.toString().trim();
            }
        }
        return b.length() == 0 ? null : b.toString().trim();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c; (c = in.read()) >= 0 && c != '\n'; ) if (c != '\r') b.append((char) c);
        return b.toString();
    }

    /** Content-Length, chunked, or (multipart without either) up to the closing boundary or EOF. */
    private static byte[] readBody(InputStream in, Map<String, String> hdr) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        String type = hdr.containsKey("content-type") ? hdr.get("content-type") : "";
        try {
            if ("chunked".equalsIgnoreCase(hdr.get("transfer-encoding"))) {
                for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; ) {
                    for (int i = 0, c; i < n && (c = in.read()) >= 0; i++) b.write(c);
                    readLine(in);
                }
            } else if (hdr.containsKey("content-length")) {
                for (int n = Integer.parseInt(hdr.get("content-length")), c; n > 0 && (c = in.read()) >= 0; n--) b.write(c);
            } else if (type.contains("boundary=")) {
                String end = "--" + type.substring(type.indexOf("boundary=") + 9).trim() + "--";
                StringBuilder tail = new StringBuilder();
                for (int c; (c = in.read()) >= 0; ) {
                    b.write(c);
                    tail.append((char) c);
                    if (tail.length() > end.length()) tail.deleteCharAt(0);
                    if (tail.toString().equals(end)) break;
                }
            }
        } catch (SocketTimeoutException e) {
            // keep what came
        } catch (NumberFormatException e) {
            // bad chunk size: keep what came
        }
        return b.toByteArray();
    }

    static String decode(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && s.substring(i + 1, i + 3).matches("[0-9a-fA-F]{2}")) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else b.write(c == '+' ? ' ' : c);
        }
        return new String(b.toByteArray(), ChatServer.LATIN1);
    }

    private static Map<String, String> params(String query) {
        Map<String, String> m = new HashMap<String, String>();
        for (String kv : query.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) m.put(decode(kv.substring(0, e)), decode(kv.substring(e + 1)));
        }
        return m;
    }

    private Object[] route(String target, Map<String, String> hdr, byte[] body) {
        if (target.startsWith("http://")) target = target.substring(target.indexOf('/', 7) < 0 ? target.length() : target.indexOf('/', 7));
        String raw = target.startsWith("/") ? target.substring(1) : target;
        int q = raw.indexOf('?');
        String path = q < 0 ? raw : raw.substring(0, q);
        Map<String, String> p = params(q < 0 ? "" : raw.substring(q + 1));
        String type = hdr.containsKey("content-type") ? hdr.get("content-type") : "";
        if (type.startsWith("application/x-www-form-urlencoded")) p.putAll(params(new String(body, ChatServer.LATIN1)));
        synchronized (chat) {
            if (path.equals("ip.php") || path.equals("home.php")) {
                return new Object[] {"200 OK", "text/html", "<ip>127.0.0.1</ip><port>" + chat.getChatPort() + "</port>\n"};
            } else if (path.equals("e.png")) {
                return new Object[] {"200 OK", "image/png", emoticons};
            } else if (path.startsWith("media/")) {
                byte[] f = chat.files.get(decode(path.substring(6)));
                return f == null ? new Object[] {"404 Not Found", "text/plain", "no such file\n"}
                        : new Object[] {"200 OK", mediaType(f), f};
            } else if (path.equals("upload.php")) {
                return upload(p.get("f"), type, body);
            } else if (path.equals("login.php")) {
                String id = p.containsKey("id") ? p.get("id") : "";
                String pass = p.containsKey("pass") ? p.get("pass") : "";
                String master = p.containsKey("regid") ? p.get("regid") : "";
                return new Object[] {"200 OK", "text/plain", chat.multiLogin(id.substring(id.lastIndexOf('=') + 1), pass, master)};
            } else if (path.equals("forgot.php")) {
                return html(forgot(p.containsKey("id") ? ChatServer.key(p.get("id")) : ""));
            }
            // every other page names its user by the 32-hex urlParam = md5(password + id)
            String all = decode(raw);
            int from = all.indexOf("s=");
            Matcher m = HEX32.matcher(all);
            ChatServer.User u = null;
            if (m.find(from < 0 ? 0 : from)) {
                for (ChatServer.User x : chat.users.values()) {
                    if (ChatServer.md5(x.pw + x.id).equalsIgnoreCase(m.group())) u = x;
                }
            }
            if (u == null) {
                return html(page("Not logged in", p("This page needs a valid session; log in again.")));
            }
            String home = chat.base() + m.group() + u.id;
            if (path.equals("profiles.php")) return html(profile(u, profileTarget(all.substring(m.end()), u.id), home));
            if (path.equals("accounts.php")) return html(account(u, p, m.group(), home));
            if (path.equals("offline.php")) return html(offlinePage(u, p, m.group(), home));
            return html(homePage(u, m.group()));
        }
    }

    private static Object[] html(String page) { return new Object[] {"200 OK", "text/html", page}; }

    private static String mediaType(byte[] f) {
        String h = new String(f, 0, Math.min(4, f.length), ChatServer.LATIN1);
        if (h.equals("RIFF")) return "audio/x-wav";
        if (h.startsWith("\u0089PNG")) return "image/png";
        if (h.startsWith("\u00ff\u00d8")) return "image/jpeg";
        return "application/octet-stream";
    }

    private Object[] upload(String name, String type, byte[] body) {
        if (name == null || !chat.fileOwners.containsKey(name)) return new Object[] {"404 Not Found", "text/plain", "unknown upload name\n"};
        String s = new String(body, ChatServer.LATIN1);
        int start = 0, end = s.length();
        int part = s.indexOf("name=\"uploadedfile\"");
        if (part >= 0 && s.indexOf("\r\n\r\n", part) >= 0) {
            start = s.indexOf("\r\n\r\n", part) + 4;
            int b = type.indexOf("boundary=");
            int e = b < 0 ? -1 : s.indexOf("\r\n--" + type.substring(b + 9).trim(), start);
            if (e >= 0) end = e;
        }
        byte[] data = s.substring(start, end).getBytes(ChatServer.LATIN1);
        chat.files.put(name, data);
        if (!mediaType(data).startsWith("audio")) chat.users.get(chat.fileOwners.get(name)).lastPicture = name;
        return new Object[] {"200 OK", "text/plain", "OK " + name + " " + data.length + " bytes\n"};
    }

    /** The text after the urlParam is target+ownId, maybe with separators: drop ownId, take the last value. */
    private String profileTarget(String rest, String own) {
        if (rest.endsWith(own)) rest = rest.substring(0, rest.length() - own.length());
        String t = "";
        for (String tok : rest.split("[&?/]")) {
            String v = tok.substring(tok.lastIndexOf('=') + 1).trim().toLowerCase();
            if (v.length() > 0) t = v;
        }
        if (t.length() == 0) return own;
        if (!chat.users.containsKey(t)) {
            for (String id : chat.users.keySet()) if (t.endsWith(id) && id.length() > 0) t = id;
        }
        return t;
    }

    // ---- pages (HtmlParser2 subset; a newline after every INPUT "/>", and " \n" at the end) ----

    private static String esc(String s) {
        return s.replace('<', '(').replace('>', ')').replace('"', '\'');
    }

    private static String page(String title, String body) { return "<TITLE>" + esc(title) + "</TITLE>\n" + body + " \n"; }

    private static String p(String text) { return "<P>" + esc(text) + "</P>\n"; }

    private static String a(String href, String text) { return "<A href=\"" + href + "\">" + esc(text) + "</A>\n"; }

    private static String input(String type, String name, String value) {
        return "<INPUT type=\"" + type + "\"" + (name == null ? "" : " name=\"" + name + "\"") + " value=\"" + esc(value) + "\" />\n";
    }

    private String status(String id) { return STATUS[Integer.parseInt(chat.statusOf(id))]; }

    private String forgot(String id) {
        ChatServer.User u = chat.users.get(id);
        String body;
        if (id.length() == 0) body = p("Enter your ID.");
        else if (u == null) body = p("There is no account " + id + ".");
        else if (u.phone.length() == 0) body = p("Account " + id + " has no authenticated phone number.");
        else body = p("Account " + id + " has the authenticated phone number ending in "
                + u.phone.substring(Math.max(0, u.phone.length() - 3)) + ".");
        return page("Forgot password", body + "<FORM action=\"" + chat.base() + "forgot.php\">\n"
                + input("text", "id", id) + input("submit", null, "Check") + "</FORM>\n");
    }

    private String profile(ChatServer.User me, String id, String home) {
        ChatServer.User u = chat.users.get(id);
        if (u == null) return page("Profile", p("There is no user " + id + ".") + a(home, "Home"));
        StringBuilder b = new StringBuilder(p("ID: " + u.id) + p("Status: " + status(u.id)));
        for (String f : u.profile) if (f.trim().length() > 0) b.append(p(f));
        if (u.about.length() > 0) b.append(p("About: " + u.about));
        b.append(p(u.phone.length() > 0 ? "Phone authenticated" : "Phone not authenticated"));
        b.append(p("Contacts: " + u.contacts.size() + (me.contacts.contains(u.id) ? ", in your list" : "")));
        b.append("<IMG src=\"" + chat.base() + (u.lastPicture == null ? "e.png" : "media/" + u.lastPicture) + "\" />\n");
        return page("Profile of " + u.id, b + a(home, "Home"));
    }

    private String account(ChatServer.User u, Map<String, String> p, String hex, String home) {
        String note = "";
        if (p.containsKey("about")) {
            u.about = p.get("about").trim();
            note = p("Saved.");
        }
        String contacts = u.contacts.toString(), blocked = u.blocked.toString(), asks = u.requests.keySet().toString();
        return page("Account of " + u.id, note + p("ID: " + u.id)
                + p(u.phone.length() > 0 ? "Authenticated phone: " + u.phone : "No authenticated phone")
                + p("Contacts: " + contacts.substring(1, contacts.length() - 1))
                + p("Blocked: " + blocked.substring(1, blocked.length() - 1))
                + p("Requests waiting: " + asks.substring(1, asks.length() - 1))
                + "<FORM action=\"" + chat.base() + "accounts.php\">\n" + input("hidden", "s", hex + u.id)
                + input("text", "about", u.about) + input("submit", null, "Save") + "</FORM>\n" + a(home, "Home"));
    }

    private String offlinePage(ChatServer.User u, Map<String, String> p, String hex, String home) {
        StringBuilder b = new StringBuilder();
        String to = p.containsKey("to") ? ChatServer.key(p.get("to")) : "";
        if (to.length() > 0 && p.containsKey("msg")) {
            ChatServer.User r = chat.users.get(to);
            if (r == null) b.append(p("There is no user " + to + "."));
            else {
                if (!r.blocked.contains(u.id)) chat.offline.add(new String[] {u.id, to, p.get("msg"), ChatServer.stamp()});
                b.append(p("Your message to " + to + " has been stored."));
            }
        }
        int n = 0;
        for (String[] m : chat.offline) {
            if (m[1].equals(u.id)) {
                b.append("<LI>" + esc(m[0] + " (" + m[3] + "): " + m[2]) + "</LI>\n");
                n++;
            }
        }
        if (n == 0) b.append(p("No offline messages."));
        return page("Offline messages (" + n + ")", b + "<FORM action=\"" + chat.base() + "offline.php\">\n"
                + input("hidden", "s", hex + u.id) + input("text", "to", "") + input("text", "msg", "")
                + input("submit", null, "Send") + "</FORM>\n" + a(home, "Home"));
    }

    private String homePage(ChatServer.User u, String hex) {
        int on = 0, n = 0;
        for (String c : u.contacts) if (!chat.statusOf(c).equals("2")) on++;
        for (String[] m : chat.offline) if (m[1].equals(u.id)) n++;
        StringBuilder b = new StringBuilder(p("Status: " + status(u.id)) + p("Contacts online: " + on + " of " + u.contacts.size()));
        String s = "?s=" + hex + u.id;
        b.append(a(chat.base() + "profiles.php" + s + u.id, "My profile"));
        b.append(a(chat.base() + "accounts.php" + s, "My account"));
        b.append(a(chat.base() + "offline.php" + s, "Offline messages (" + n + ")"));
        for (Map.Entry<String, ChatServer.Room> e : chat.rooms.entrySet()) {
            b.append("<LI>" + esc("[" + e.getValue().members.size() + "] " + e.getKey()) + "</LI>\n");
        }
        return page(u.id, b.toString());
    }
}
