/*
 * Computes the MD5 digest (RFC 1321) of one byte array, keeping its working state in an
 * Md5Digest2, and turns a digest into lowercase hex text.
 */
package unnamed;

import calrarel.CalraRel;

public final class HashEncoder {

    private static final int[] SHIFTS = { 7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21 };
    private static final int[] SINES = new int[64];

    private final byte[] input;
    private final Md5Digest2 digest = new Md5Digest2();

    static {
	CalraRel.classLoaded("be");
	for (int i = 0; i < 64; i++) {
	    SINES[i] = (int) (long) (Math.abs(Math.sin(i + 1)) * 4294967296.0);
	}
    }

    public HashEncoder(byte[] input) {
	this.input = input;
    }

    /**
     * Returns the 16-byte digest of the input.
     */
    public byte[] encode() {
	update(input, input.length);
	long bits = digest.count << 3;
	byte[] padding = new byte[(int) ((digest.count % 64 < 56) ? 56 - digest.count % 64 : 120 - digest.count % 64)];
	padding[0] = (byte) 0x80;
	update(padding, padding.length);
	byte[] length = new byte[8];
	for (int i = 0; i < 8; i++) {
	    length[i] = (byte) (bits >>> (8 * i));
	}
	update(length, 8);
	byte[] out = new byte[16];
	for (int i = 0; i < 16; i++) {
	    out[i] = (byte) (digest.state[i / 4] >>> (8 * (i % 4)));
	}
	return out;
    }

    private void update(byte[] data, int length) {
	for (int i = 0; i < length; i++) {
	    digest.buffer[(int) (digest.count % 64)] = data[i];
	    digest.count++;
	    if (digest.count % 64 == 0) {
		transform();
	    }
	}
    }

    private void transform() {
	int[] x = new int[16];
	for (int i = 0; i < 64; i++) {
	    x[i / 4] |= (digest.buffer[i] & 0xff) << (8 * (i % 4));
	}
	int a = digest.state[0], b = digest.state[1], c = digest.state[2], d = digest.state[3];
	for (int i = 0; i < 64; i++) {
	    int f, g;
	    if (i < 16) {
		f = (b & c) | (~b & d);
		g = i;
	    } else if (i < 32) {
		f = (d & b) | (~d & c);
		g = (5 * i + 1) % 16;
	    } else if (i < 48) {
		f = b ^ c ^ d;
		g = (3 * i + 5) % 16;
	    } else {
		f = c ^ (b | ~d);
		g = (7 * i) % 16;
	    }
	    int t = d;
	    d = c;
	    c = b;
	    int sum = a + f + SINES[i] + x[g];
	    int s = SHIFTS[(i / 16) * 4 + i % 4];
	    b = b + ((sum << s) | (sum >>> (32 - s)));
	    a = t;
	}
	digest.state[0] += a;
	digest.state[1] += b;
	digest.state[2] += c;
	digest.state[3] += d;
    }

    /**
     * Two lowercase hex digits per byte.
     */
    public static String toHexString(byte[] bytes) {
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < bytes.length; i++) {
	    sb.append(Integer.toHexString((bytes[i] >> 4) & 0xf));
	    sb.append(Integer.toHexString(bytes[i] & 0xf));
	}
	return sb.toString();
    }

    public static void staticClinitSuperClone() {
	CalraRel.classLoaded("be");
    }

    public static void staticSuperCleaningRoutine() {}
}
