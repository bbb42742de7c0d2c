package unnamed;

import calrarel.CalraRel;

public final class MessageEncoder {
    public static int[] sessionCodes;
    public static int[] pageCodes;
    public static int[] profileCodes;
    public static int[] fileCodes;
    public static int[] mediaCodes;
    public static int[] deviceCodes;

    static {
        CalraRel.classLoaded("bs");
        sessionCodes = new int[]{10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
        pageCodes = new int[]{100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119};
        profileCodes = new int[]{50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60};
        fileCodes = new int[]{190, 191, 192, 193, 194, 195, 196, 197, 198, 199, 200};
        mediaCodes = new int[]{240, 241, 242, 243, 244, 245, 246, 247, 248, 249};
        deviceCodes = new int[]{30, 31, 32, 33, 34, 35, 36, 37, 38, 39};
    }

    private static StringBuffer appendFourChars(char char1, char char2, char char3, char char4, StringBuffer buffer) {
        buffer.append(char1);
        buffer.append(char2);
        buffer.append(char3);
        buffer.append(char4);
        return buffer;
    }

    private static StringBuffer appendTwoChars(char char1, char char2, StringBuffer buffer) {
        buffer.append(char1);
        buffer.append(char2);
        return buffer;
    }

    public static StringBuffer appendMarker(char marker, StringBuffer buffer) {
        buffer.append('\u0000');
        buffer.append('\u0000');
        buffer.append(marker);
        buffer.append('\u0000');
        return buffer;
    }

    // Splits a length into high and low byte
    private static char[] encodeLength(int length) {
        char[] pair = new char[]{'\u0000', '\u0000'};
        if (length < 256) {
            pair[1] = (char) length;
        } else {
            int high = length / 256;
            int low = length % 256;
            pair[0] = (char) high;
            pair[1] = (char) low;
        }
        return pair;
    }

    private static StringBuffer appendSection(String value, int index, StringBuffer buffer) {
        StringBuffer local = null;
        char[] len = encodeLength(value.length());
        local = appendMarker((char) index, buffer);
        local = appendTwoChars(len[0], len[1], local);
        local.append(value);
        return local;
    }

    // Header: 0x99, code, 0, mode and the total length, followed by one numbered section per value
    private static String buildMessage(String[] values, int code, int mode) {
        StringBuffer buffer = new StringBuffer();
        int overhead = values.length * 6 + 6;

        int index = 0;
        while (index < values.length) {
            overhead += values[index].length();
            ++index;
        }

        char[] prefix = encodeLength(overhead);
        buffer = appendFourChars('\u0099', (char) code, '\u0000', (char) mode, buffer);
        buffer = appendTwoChars(prefix[0], prefix[1], buffer);

        int i = 0;
        while (i < values.length) {
            buffer = appendSection(values[i], i + 1, buffer);
            ++i;
        }

        return buffer.toString();
    }

    public static String buildSessionMessage(String identifier) {
        String[] parts = new String[]{identifier, "max99 2.04", SocketClient.formattedAddress};
        return buildMessage(parts, sessionCodes[0], 1);
    }

    public static String buildDeviceMessage(String param1, String param2, String param3) {
        String platform = System.getProperty("microedition.platform");
        String[] parts = new String[]{param1, param2, SocketClient.formattedAddress, SocketClient.localAddress, param3, "max99 2.04", platform, ChatController.authToken};
        return buildMessage(parts, sessionCodes[1], 1);
    }

    public static String buildFiveFieldMessage(String param1, String param2, String param3, String param4, String param5) {
        String[] parts = new String[]{param1, param2, param3, param4, param5};
        return buildMessage(parts, sessionCodes[2], 1);
    }

    public static String buildFourFieldMessage(String param1, String param2, String param3, String param4) {
        String[] parts = new String[]{param1, param2, param3, param4};
        return buildMessage(parts, sessionCodes[5], 1);
    }

    public static String buildPageMessage(String identifier) {
        String[] parts = new String[]{identifier};
        return buildMessage(parts, pageCodes[0], 1);
    }

    public static String buildProfileMessage(String identifier) {
        String[] parts = new String[]{identifier};
        return buildMessage(parts, pageCodes[1], 1);
    }

    public static String buildEmptyMessage() {
        String[] parts = new String[0];
        return buildMessage(parts, pageCodes[2], 1);
    }

    public static String buildFileMessage(String identifier) {
        String[] parts = new String[]{identifier};
        return buildMessage(parts, pageCodes[3], 1);
    }

    public static String buildMediaMessage(String identifier) {
        String[] parts = new String[]{identifier};
        return buildMessage(parts, pageCodes[4], 1);
    }

    public static String buildSessionPairMessage(String param1, String param2) {
        String[] parts = new String[]{param1, param2};
        return buildMessage(parts, pageCodes[5], 1);
    }

    public static String buildPagePairMessage(String param1, String param2) {
        String[] parts = new String[]{param1, param2};
        return buildMessage(parts, pageCodes[6], 1);
    }

    public static String buildProfilePairMessage(String param1, String param2) {
        String[] parts = new String[]{param1, param2};
        return buildMessage(parts, pageCodes[7], 1);
    }

    public static String buildFilePairMessage(String param1, String param2) {
        String[] parts = new String[]{param1, param2};
        return buildMessage(parts, pageCodes[8], 1);
    }

    public static String buildPageEmptyMessage() {
        String[] parts = new String[0];
        return buildMessage(parts, pageCodes[14], 1);
    }

    public static String buildProfileEmptyMessage() {
        String[] parts = new String[0];
        return buildMessage(parts, pageCodes[15], 1);
    }

    public static String buildPageFiveMessage(String param1, String param2, String param3, String param4, String param5) {
        String[] parts = new String[]{param1, param2, param3, param4, param5};
        return buildMessage(parts, pageCodes[17], 1);
    }

    public static String buildPageTripleMessage(String param1, String param2, String param3) {
        String keyword = GameResources.config[5].toLowerCase().trim();
        String transformed = ChatController.transform(keyword, 39);
        String[] parts = new String[]{param1, param2, transformed, param3};
        return buildMessage(parts, profileCodes[0], 1);
    }

    public static String buildProfileNameMessage(String param1) {
        String[] parts = new String[]{param1};
        return buildMessage(parts, profileCodes[1], 1);
    }

    public static String buildProfileIdMessage(String param1) {
        String[] parts = new String[]{param1};
        return buildMessage(parts, profileCodes[2], 1);
    }

    public static String buildProfileAltPairMessage(String param1, String param2) {
        String[] parts = new String[]{param1, param2};
        return buildMessage(parts, profileCodes[3], 1);
    }

    public static String buildFilePairAltMessage(String param1, String param2) {
        String[] parts = new String[]{param1, param2};
        return buildMessage(parts, fileCodes[0], 1);
    }

    public static String buildProfileTripleMessage(String param1, String param2, String param3) {
        String[] parts = new String[]{param1, param2, param3};
        return buildMessage(parts, fileCodes[3], 1);
    }

    public static String buildFileSingleMessage(String identifier) {
        String[] parts = new String[]{identifier};
        return buildMessage(parts, fileCodes[4], 1);
    }

    public static String buildFileAltPairMessage(String param1, String param2) {
        String[] parts = new String[]{param1, param2};
        return buildMessage(parts, fileCodes[5], 1);
    }

    public static String buildMediaPairMessage(String param1, String param2) {
        String[] parts = new String[]{param1, param2};
        return buildMessage(parts, mediaCodes[0], 1);
    }

    public static String buildMediaAltPairMessage(String param1, String param2) {
        String[] parts = new String[]{param1, param2};
        return buildMessage(parts, mediaCodes[1], 1);
    }

    public static String buildMediaSingleMessage(String identifier) {
        String[] parts = new String[]{identifier};
        return buildMessage(parts, mediaCodes[2], 1);
    }

    public static String buildDevicePairMessage(String param1, String param2) {
        String[] parts = new String[]{param1, param2};
        return buildMessage(parts, mediaCodes[3], 1);
    }

    public static String buildFileEmptyMessage() {
        String[] parts = new String[0];
        return buildMessage(parts, deviceCodes[1], 1);
    }

    public static String buildMediaEmptyMessage() {
        String[] parts = new String[0];
        return buildMessage(parts, deviceCodes[3], 1);
    }

    public static String buildDeviceEmptyMessage() {
        String[] parts = new String[0];
        return buildMessage(parts, deviceCodes[5], 1);
    }

    public static String buildDeviceAltEmptyMessage() {
        String[] parts = new String[0];
        return buildMessage(parts, deviceCodes[6], 1);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bs");
        sessionCodes = new int[]{10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
        pageCodes = new int[]{100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119};
        profileCodes = new int[]{50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60};
        fileCodes = new int[]{190, 191, 192, 193, 194, 195, 196, 197, 198, 199, 200};
        mediaCodes = new int[]{240, 241, 242, 243, 244, 245, 246, 247, 248, 249};
        deviceCodes = new int[]{30, 31, 32, 33, 34, 35, 36, 37, 38, 39};
    }

    public static void staticSuperCleaningRoutine() {
        sessionCodes = null;
        pageCodes = null;
        profileCodes = null;
        fileCodes = null;
        mediaCodes = null;
        deviceCodes = null;
    }
}
