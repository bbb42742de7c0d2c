/*
 * Stand-in camera and microphone for MicroEmulator, not real devices. This Manager comes ahead of
 * MicroEmulator 2.0.4's javax.microedition.media.Manager on the classpath and keeps all its
 * public members; createPlayer(InputStream, String), playTone and the two getSupported* lists do
 * what MicroEmulator's do. MicroEmulator's createPlayer(String) returns null; here:
 * - "capture://video..." gives a Player whose VideoControl shows the picture as an ImageItem and
 *   whose getSnapshot returns it: a generated 96x72 PNG (drawn with java.awt, encoded by
 *   javax.imageio);
 * - "capture://audio..." gives a Player whose RecordControl writes, on commit, a generated 1 s
 *   440 Hz tone as a WAV (8 kHz, 16-bit signed little-endian mono PCM) to the record stream;
 * - an "http://" or "https://" URL is fetched through Connector and handed to
 *   createPlayer(InputStream, String), that is to MicroEmulator's own SampledAudioPlayer (or its
 *   MidiAudioPlayer for audio/midi); where javax.sound.sampled has no line to play it on (no
 *   sound device) that player's IllegalArgumentException is thrown as a MediaException;
 * - any other locator gives null, as in MicroEmulator.
 */
package javax.microedition.media;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.media.control.RecordControl;
import javax.microedition.media.control.VideoControl;

import org.microemu.MIDletBridge;
import org.microemu.midp.media.audio.PCTone;

public final class Manager {

    public static final String TONE_DEVICE_LOCATOR = "device://tone";

    private static final PCTone pcTone = new PCTone();

    public static String[] getSupportedContentTypes(String protocol) {
        return new String[0];
    }

    public static String[] getSupportedProtocols(String contentType) {
        return new String[0];
    }

    public static Player createPlayer(String locator) throws IOException, MediaException {
        if (locator.startsWith("capture://")) {
            Player player = new Capture(locator.startsWith("capture://video"));
            MIDletBridge.addMediaPlayer(player);
            return player;
        }
        if (locator.startsWith("http://") || locator.startsWith("https://")) {
            ContentConnection connection = (ContentConnection) Connector.open(locator);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            String type;
            try {
                InputStream in = connection.openInputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1;) {
                    data.write(buffer, 0, n);
                }
                in.close();
                type = connection.getType();
            } finally {
                connection.close();
            }
            if (!"audio/basic".equals(type) && !"audio/mpeg".equals(type) && !"audio/midi".equals(type)) {
                type = "audio/x-wav";
            }
            try {
                return createPlayer(new ByteArrayInputStream(data.toByteArray()), type);
            } catch (IllegalArgumentException e) {
                // javax.sound.sampled has no line for it (a machine without a sound device)
                throw new MediaException(e.getMessage());
            }
        }
        return null;
    }

    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        if (type.equals("audio/x-wav") || type.equals("audio/basic") || type.equals("audio/mpeg")) {
            SampledAudioPlayer player = new SampledAudioPlayer();
            player.open(stream, type);
            MIDletBridge.addMediaPlayer(player);
            return player;
        }
        if (type.equals("audio/midi")) {
            MidiAudioPlayer player = new MidiAudioPlayer();
            player.open(stream, type);
            MIDletBridge.addMediaPlayer(player);
            return player;
        }
        return null;
    }

    public static synchronized void playTone(int note, int duration, int volume) throws MediaException {
        pcTone.play(note, duration, volume);
    }

    /** The generated camera picture, PNG bytes. */
    static byte[] picture() throws IOException {
        BufferedImage image = new BufferedImage(96, 72, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        for (int y = 0; y < 72; y++) {
            g.setColor(new Color(40 + y * 2, 90, 200 - y * 2));
            g.drawLine(0, y, 95, y);
        }
        g.setColor(Color.YELLOW);
        g.fillOval(30, 18, 36, 36);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** The generated recording: 1 s of a 440 Hz tone, 8 kHz 16-bit mono PCM, as a WAV file. */
    static byte[] sound() {
        int samples = 8000;
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        writeText(wav, "RIFF");
        writeInt(wav, 36 + samples * 2, 4);
        writeText(wav, "WAVEfmt ");
        writeInt(wav, 16, 4);
        writeInt(wav, 1, 2);        // PCM
        writeInt(wav, 1, 2);        // mono
        writeInt(wav, 8000, 4);     // sample rate
        writeInt(wav, 16000, 4);    // byte rate
        writeInt(wav, 2, 2);        // block align
        writeInt(wav, 16, 2);       // bits per sample
        writeText(wav, "data");
        writeInt(wav, samples * 2, 4);
        for (int i = 0; i < samples; i++) {
            writeInt(wav, (int) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)), 2);
        }
        return wav.toByteArray();
    }

    private static void writeText(ByteArrayOutputStream out, String text) {
        for (int i = 0; i < text.length(); i++) {
            out.write(text.charAt(i));
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i));
        }
    }

    /** A capture player: the camera (VideoControl) or the microphone (RecordControl). */
    static final class Capture implements Player, VideoControl, RecordControl {

        private final boolean video;

        private int state = UNREALIZED;

        private final Vector<PlayerListener> listeners = new Vector<PlayerListener>();

        private OutputStream recordStream;

        Capture(boolean video) {
            this.video = video;
        }

        public Control getControl(String type) {
            String name = type.substring(type.lastIndexOf('.') + 1);
            if (video ? name.equals("VideoControl") || name.equals("GUIControl") : name.equals("RecordControl")) {
                return this;
            }
            return null;
        }

        public Control[] getControls() {
            return new Control[] {this};
        }

        public Object initDisplayMode(int mode, Object arg) {
            try {
                byte[] png = picture();
                return new ImageItem(null, Image.createImage(png, 0, png.length), Item.LAYOUT_CENTER, "camera");
            } catch (IOException e) {
                return null;
            }
        }

        public byte[] getSnapshot(String imageType) throws MediaException {
            try {
                return picture();
            } catch (IOException e) {
                throw new MediaException(e.toString());
            }
        }

        public void setRecordStream(OutputStream stream) {
            recordStream = stream;
        }

        public void startRecord() {
        }

        public void commit() throws IOException {
            recordStream.write(sound());
            recordStream.flush();
        }

        public void realize() {
            if (state < REALIZED) {
                state = REALIZED;
            }
        }

        public void prefetch() {
            if (state < PREFETCHED) {
                state = PREFETCHED;
            }
        }

        public void start() {
            prefetch();
            state = STARTED;
            tell(PlayerListener.STARTED);
        }

        public void stop() {
            if (state == STARTED) {
                state = PREFETCHED;
                tell(PlayerListener.STOPPED);
            }
        }

        public void deallocate() {
            if (state > REALIZED) {
                state = REALIZED;
            }
        }

        public void close() {
            if (state != CLOSED) {
                state = CLOSED;
                MIDletBridge.removeMediaPlayer(this);
                tell(PlayerListener.CLOSED);
            }
        }

        public int getState() {
            return state;
        }

        public void addPlayerListener(PlayerListener listener) {
            listeners.addElement(listener);
        }

        public void removePlayerListener(PlayerListener listener) {
            listeners.removeElement(listener);
        }

        private void tell(String event) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.elementAt(i).playerUpdate(this, event, null);
            }
        }

        public long setMediaTime(long now) {
            return 0;
        }

        public long getMediaTime() {
            return 0;
        }

        public long getDuration() {
            return TIME_UNKNOWN;
        }

        public String getContentType() {
            return video ? "video/x-capture" : "audio/x-wav";
        }

        public void setLoopCount(int count) {
        }
    }
}
