/*
 * Holds MD5 working state: the four chaining words set to the MD5 initial values, a 64-byte block
 * buffer and a count. The copy constructor duplicates all three so that a digest in progress can
 * be forked.
 */
package unnamed;

import calrarel.CalraRel;

public final class Md5Digest2 {
    public int[] state;
    public long count;
    public byte[] buffer = new byte[64];

	static
	{
		CalraRel.classLoaded("u");
	}

	public Md5Digest2()	
	{
		    count = 0;
            state = new int[4];
            state[0] = 0x67452301;
            state[1] = 0xefcdab89;
            state[2] = 0x98badcfe;
            state[3] = 0x10325476;
	}
	public Md5Digest2(Md5Digest2 template)	
	{
        this();
        // Copies element by element into this instance's own arrays, so later changes to the
        // template leave the copy unchanged.
        for(int i=0;i<buffer.length;i++)
			buffer[i] = template.buffer[i];
		for(int i=0;i<state.length;i++)
			state[i] = template.state[i];
		count = template.count;
    }

	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("u");
	}

	public static void staticSuperCleaningRoutine() {}
}
