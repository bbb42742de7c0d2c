/*
 * Holds the working state of an incremental hash: four state words, a running count and a 64-byte
 * block buffer. The copy constructor takes an independent snapshot, so one context can be finished
 * while the other keeps accepting data.
 */
package unnamed;

public final class Md5Context {

    public int[] state;

    public long count;

    public byte buffer[] = new byte[64];

    /**
     * this() allocates and seeds the state array first; the copy then overwrites all of it. other
     * must not be null.
     */
    public Md5Context(Md5Context other) {
        this();
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = other.buffer[i];
        }
        for (int i = 0; i < state.length; i++) {
            state[i] = other.state[i];
        }
        count = other.count;

    }

    /**
     * A fresh context has count zero and fixed starting state words.
     */
    public Md5Context() {
        count = 0;
        state = new int[4];
        state[0] = 0x67452301;
        state[1] = 0xefcdab89;
        state[2] = 0x98badcfe;
        state[3] = 0x10325476;
    }

    static {
        calrarel.CalraRel.classLoaded("bo");
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("bo");
    }

    public static void staticSuperCleaningRoutine() {}

}
