package unnamed;

import calrarel.CalraRel;

public final class MessageEncoder {
    public static int[] sessionCodes;
    public static int[] roomCodes;
    public static int[] contactCodes;
    public static int[] messageCodes;
    public static int[] groupCodes;
    public static int[] otherCodes;

    static {
        CalraRel.classLoaded("bs");
        sessionCodes = new int[]{10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
        roomCodes = new int[]{100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119};
        contactCodes = new int[]{50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60};
        messageCodes = new int[]{190, 191, 192, 193, 194, 195, 196, 197, 198, 199, 200};
        groupCodes = new int[]{240, 241, 242, 243, 244, 245, 246, 247, 248, 249};
        otherCodes = new int[]{30, 31, 32, 33, 34, 35, 36, 37, 38, 39};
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
        char[] len = encodeLength(value.length());
        StringBuffer local = appendMarker((char) index, buffer);
        local = appendTwoChars(len[0], len[1], local);
        local.append(value);
        return local;
    }

    // Header: 0x99, code, 0, mode and the total length, followed by one numbered section per value
    private static String buildMessage(String[] values, int code, int mode) {
        StringBuffer buffer = new StringBuffer();
        int totalLength = values.length * 6 + 6;

        int index = 0;
        while (index < values.length) {
            totalLength += values[index].length();
            ++index;
        }

        char[] prefix = encodeLength(totalLength);
        buffer = appendFourChars('\u0099', (char) code, '\u0000', (char) mode, buffer);
        buffer = appendTwoChars(prefix[0], prefix[1], buffer);

        int i = 0;
        while (i < values.length) {
            buffer = appendSection(values[i], i + 1, buffer);
            ++i;
        }

        return buffer.toString();
    }

    public static String buildLoginRequestMessage(String userId) {
        String[] parts = new String[]{userId, "max99 2.04", SocketClient.formattedAddress};
        return buildMessage(parts, sessionCodes[0], 1);
    }

    public static String buildLoginMessage(String userId, String response, String invisible) {
        String platform = System.getProperty("microedition.platform");
        String[] parts = new String[]{userId, response, SocketClient.formattedAddress, SocketClient.localAddress, invisible, "max99 2.04", platform, ChatController.authToken};
        return buildMessage(parts, sessionCodes[1], 1);
    }

    public static String buildSignupMessage(String userId, String password, String name, String email, String city) {
        String[] parts = new String[]{userId, password, name, email, city};
        return buildMessage(parts, sessionCodes[2], 1);
    }

    public static String buildAuthenticationMessage(String userId, String password, String code, String mobileNumber) {
        String[] parts = new String[]{userId, password, code, mobileNumber};
        return buildMessage(parts, sessionCodes[5], 1);
    }

    public static String buildCreateRoomMessage(String room) {
        String[] parts = new String[]{room};
        return buildMessage(parts, roomCodes[0], 1);
    }

    public static String buildFindUserMessage(String userId) {
        String[] parts = new String[]{userId};
        return buildMessage(parts, roomCodes[1], 1);
    }

    public static String buildRefreshMessage() {
        String[] parts = new String[0];
        return buildMessage(parts, roomCodes[2], 1);
    }

    public static String buildJoinRoomMessage(String room) {
        String[] parts = new String[]{room};
        return buildMessage(parts, roomCodes[3], 1);
    }

    public static String buildLeaveChatMessage(String chat) {
        String[] parts = new String[]{chat};
        return buildMessage(parts, roomCodes[4], 1);
    }

    public static String buildKickMessage(String room, String userId) {
        String[] parts = new String[]{room, userId};
        return buildMessage(parts, roomCodes[5], 1);
    }

    public static String buildMemberListMessage(String chat, String menuId) {
        String[] parts = new String[]{chat, menuId};
        return buildMessage(parts, roomCodes[6], 1);
    }

    public static String buildTopicMessage(String room, String topic) {
        String[] parts = new String[]{room, topic};
        return buildMessage(parts, roomCodes[7], 1);
    }

    public static String buildMuteMessage(String room, String userId) {
        String[] parts = new String[]{room, userId};
        return buildMessage(parts, roomCodes[8], 1);
    }

    public static String buildRoomListMessage() {
        String[] parts = new String[0];
        return buildMessage(parts, roomCodes[14], 1);
    }

    public static String buildMoreRoomsMessage() {
        String[] parts = new String[0];
        return buildMessage(parts, roomCodes[15], 1);
    }

    public static String buildFavouriteRoomsMessage(String room1, String room2, String room3, String room4, String room5) {
        String[] parts = new String[]{room1, room2, room3, room4, room5};
        return buildMessage(parts, roomCodes[17], 1);
    }

    public static String buildContactRequestMessage(String contactId, String text, String kind) {
        String ownId = GameResources.config[5].toLowerCase().trim();
        String encodedId = ChatController.transform(ownId, 39);
        String[] parts = new String[]{contactId, text, encodedId, kind};
        return buildMessage(parts, contactCodes[0], 1);
    }

    public static String buildContactListMessage(String param1) {
        String[] parts = new String[]{param1};
        return buildMessage(parts, contactCodes[1], 1);
    }

    public static String buildDeleteContactMessage(String contactId) {
        String[] parts = new String[]{contactId};
        return buildMessage(parts, contactCodes[2], 1);
    }

    public static String buildBlockMessage(String userId, String action) {
        String[] parts = new String[]{userId, action};
        return buildMessage(parts, contactCodes[3], 1);
    }

    public static String buildChatMessage(String text, String recipient) {
        String[] parts = new String[]{text, recipient};
        return buildMessage(parts, messageCodes[0], 1);
    }

    public static String buildMediaMessage(String recipient, String kind, String fileName) {
        String[] parts = new String[]{recipient, kind, fileName};
        return buildMessage(parts, messageCodes[3], 1);
    }

    public static String buildStatusMessage(String status) {
        String[] parts = new String[]{status};
        return buildMessage(parts, messageCodes[4], 1);
    }

    public static String buildOfflineMessage(String recipient, String text) {
        String[] parts = new String[]{recipient, text};
        return buildMessage(parts, messageCodes[5], 1);
    }

    public static String buildCreateGroupMessage(String userId, String chat) {
        String[] parts = new String[]{userId, chat};
        return buildMessage(parts, groupCodes[0], 1);
    }

    public static String buildInviteMessage(String group, String userId) {
        String[] parts = new String[]{group, userId};
        return buildMessage(parts, groupCodes[1], 1);
    }

    public static String buildLeaveGroupMessage(String group) {
        String[] parts = new String[]{group};
        return buildMessage(parts, groupCodes[2], 1);
    }

    public static String buildDevicePairMessage(String param1, String param2) {
        String[] parts = new String[]{param1, param2};
        return buildMessage(parts, groupCodes[3], 1);
    }

    public static String buildLogoutMessage() {
        String[] parts = new String[0];
        return buildMessage(parts, otherCodes[1], 1);
    }

    public static String buildBlockedUsersMessage() {
        String[] parts = new String[0];
        return buildMessage(parts, otherCodes[3], 1);
    }

    public static String buildDeviceEmptyMessage() {
        String[] parts = new String[0];
        return buildMessage(parts, otherCodes[5], 1);
    }

    public static String buildRoomInfoMessage() {
        String[] parts = new String[0];
        return buildMessage(parts, otherCodes[6], 1);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bs");
        sessionCodes = new int[]{10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
        roomCodes = new int[]{100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119};
        contactCodes = new int[]{50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60};
        messageCodes = new int[]{190, 191, 192, 193, 194, 195, 196, 197, 198, 199, 200};
        groupCodes = new int[]{240, 241, 242, 243, 244, 245, 246, 247, 248, 249};
        otherCodes = new int[]{30, 31, 32, 33, 34, 35, 36, 37, 38, 39};
    }

    public static void staticSuperCleaningRoutine() {
        sessionCodes = null;
        roomCodes = null;
        contactCodes = null;
        messageCodes = null;
        groupCodes = null;
        otherCodes = null;
    }
}
