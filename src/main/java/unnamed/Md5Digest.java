/*
 * Holds the running state of an MD5 computation: the four chaining words, the total byte count and
 * a 64-byte block buffer. A copy constructor duplicates all three so that two computations can
 * continue independently from the same point.
 */
package unnamed;

import calrarel.CalraRel;

public final class Md5Digest {
    public int[] digestState;
    public long byteCount = 0;
    public byte[] buffer = new byte[64];

    static {
        CalraRel.classLoaded("b");
    }

    public Md5Digest() {
        this.byteCount = 0;
        // MD5 initial chaining values
        this.digestState = new int[4];
        this.digestState[0] = 1732584193;
        this.digestState[1] = -271733879;
        this.digestState[2] = -1732584194;
        this.digestState[3] = 271733878;
    }

    public Md5Digest(Md5Digest md5Digest) {
        // Calls this() first so that digestState is allocated with four entries before the loops
        // overwrite it. The loops copy element by element, so the new object shares no array with
        // the source.
        this();
        for (int i = 0; i < this.buffer.length; ++i) {
            this.buffer[i] = md5Digest.buffer[i];
        }
        for (int i = 0; i < this.digestState.length; ++i) {
            this.digestState[i] = md5Digest.digestState[i];
        }
        this.byteCount = md5Digest.byteCount;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("b");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
