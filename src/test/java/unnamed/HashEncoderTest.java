package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** MD5 through the client's own digest call, as the login and the session hash use it. */
public class HashEncoderTest {

    @Test
    public void digestsAreLowercaseMd5Hex() {
	assertEquals("d41d8cd98f00b204e9800998ecf8427e", CommandDispatcher.toDigest(""));
	assertEquals("900150983cd24fb0d6963f7d28e17f72", CommandDispatcher.toDigest("abc"));
	assertEquals("9e107d9d372bb6826bd81d3542a419d6", CommandDispatcher.toDigest("The quick brown fox jumps over the lazy dog"));
	// 56 and 64 bytes: the padding spills into a second block
	assertEquals("49f193adce178490e34d1b3a4ec0064c", CommandDispatcher.toDigest("12345678901234567890123456789012345678901234567890123456"));
	assertEquals("014842d480b571495a4a0363793f7367", CommandDispatcher.transformText(new String(new char[64]).replace('\0', 'a'), 7));
    }
}
