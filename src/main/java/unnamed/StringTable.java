package unnamed;

import calrarel.CalraRel;

public final class StringTable {
	static {
		CalraRel.classLoaded("y");
	}

	public static int[] sessionCodes = new int[] {10, 11 ,12 ,13 ,14 ,15, 16, 17, 18, 19, 20};
	public static int[] roomCodes = new int[] {100, 101 ,102 ,103 ,104 ,105, 106, 107, 108, 109, 110,  111, 112 ,113 ,114 ,115, 116, 117, 118, 119};
	public static int[] contactCodes = new int[] {50 ,51 ,52 ,53 ,54 ,55, 56, 57, 58, 59, 60};
	public static int[] messageCodes = new int[] {190 ,191 ,192 ,193 ,194 ,195, 196, 197, 198, 199, 200};
	public static int[] groupCodes = new int[] {240 ,241 ,242 ,243 ,244 ,245, 246, 247, 248, 249};
	public static int[] otherCodes = new int[] {30 ,31 ,32 ,33 ,34 ,35, 36, 37, 38, 39};
	
	private static StringBuffer appendFour(char part1, char part2, char part3, char part4, StringBuffer buffer)
	{
		buffer.append(part1); // 1st
		buffer.append(part2); // 2nd
		buffer.append(part3); // 3rd
		buffer.append(part4); // 4th
		
		return buffer;
	}
	
	private static StringBuffer appendTwo(char part1, char part2, StringBuffer buffer)
	{
		buffer.append(part1); // 1st
		buffer.append(part2); // 2nd
		
		return buffer;
	}	
	public static StringBuffer appendMarker(char marker, StringBuffer buffer)
	{
		buffer.append((char)0x0000); // first
		buffer.append((char)0x0000); // second
		buffer.append(marker); // third
		buffer.append((char)0x0000); //fourth		
		
		return buffer;
	}
	
	
	private static char[] splitLength(int length)
	{
		char[] pair = {'\u0000', '\u0000'};
		if(length < 256)
		{
			pair[1] = (char) length;
		}
		else
		{
			//logic to split length in two parts
			int firstPart = length / 256;
			int secondPart = length % 256;
	
			pair[0] = (char)firstPart;
			pair[1] = (char)secondPart;
		}
		return pair;
	}
	
	
	private static StringBuffer appendSegment(String data, int index, StringBuffer buffer)
	{
		char[] lengthBytes = splitLength(data.length());
		
		StringBuffer result = appendTwo(lengthBytes[0], lengthBytes[1], appendMarker((char)index, buffer));
		
		result.append(data);
		return result;
	}
	
	private static String packStrings(String[] values, int code, int mode)
	{
		int length = 6 + (values.length * 6); //6 length of main packet (0x99, code, flag, destLength).
		for(int i=0; i < values.length; i+= 1)
		{
			length +=  values[i].length();
		}
		char[] lengths =  splitLength(length);
		
		StringBuffer result = new StringBuffer();
		result = appendFour('\u0099', (char)code, (char)0x0000, (char)mode, result);
		
		result = appendTwo(lengths[0], lengths[1], result);
		
		for(int i=0; i < values.length; i += 1)
		{
			//dynamically generating id for string i.e. first parameter corresponds to 1 and so on..
			result = appendSegment(values[i], (i + 1), result);
		}			
		return result.toString();
	}
	

	
	////////////////////////////////////////////////////////////
	public static String buildLoginRequestMessage(String userId)	
	{
		return packStrings(new String[] {userId, "max99 2.04", SocketClient2.formattedAddress} ,StringTable.sessionCodes[0], 1);
	}	
	public static String buildLoginMessage(String userId, String response, String invisible)	
	{
		String platform = System.getProperty("microedition.platform");
		
		return packStrings(new String[] {userId, response, SocketClient2.formattedAddress, SocketClient2.localAddress, invisible, "max99 2.04", platform, CommandDispatcher.sessionKey} ,StringTable.sessionCodes[1], 1);
	}
	public static String buildSignupMessage(String userId, String password, String name, String email, String city)	
	{
		return packStrings(new String[] {userId, password, name, email, city} ,StringTable.sessionCodes[2], 1);
	}
	public static String buildAuthenticationMessage(String userId, String password, String code, String mobileNumber)	
	{
		return packStrings(new String[] {userId, password, code, mobileNumber} ,StringTable.sessionCodes[5], 1);
	}
	
	public static String buildCreateRoomMessage(String room)
	{
		return packStrings(new String[] {room} ,StringTable.roomCodes[0], 1);
	}
	public static String buildFindUserMessage(String userId)
	{
		return packStrings(new String[] {userId} ,StringTable.roomCodes[1], 1);
	}
	public static String buildRefreshMessage()
	{
		return packStrings(new String[] {} ,StringTable.roomCodes[2], 1);
	}
	public static String buildJoinRoomMessage(String room)
	{
		return packStrings(new String[] {room} ,StringTable.roomCodes[3], 1);
	}
	public static String buildLeaveChatMessage(String chat)
	{
		return packStrings(new String[] {chat} ,StringTable.roomCodes[4], 1);
	}	
	public static String buildKickMessage(String room, String userId)
	{
		return packStrings(new String[] {room, userId} ,StringTable.roomCodes[5], 1);
	}
	public static String buildMemberListMessage(String chat, String menuId)
	{
		return packStrings(new String[] {chat, menuId} ,StringTable.roomCodes[6], 1);
	}
	public static String buildTopicMessage(String room, String topic)
	{
		return packStrings(new String[] {room, topic} ,StringTable.roomCodes[7], 1);
	}
	
	
	
	public static String buildMuteMessage(String room, String userId)
	{
		return packStrings(new String[] {room, userId} ,StringTable.roomCodes[8], 1);
	}	

	public static String buildRoomListMessage()
	{
		return packStrings(new String[] {} ,StringTable.roomCodes[14], 1);
	}
	public static String buildMoreRoomsMessage()
	{
		return packStrings(new String[] {} ,StringTable.roomCodes[15], 1);
	}
	public static String buildFavouriteRoomsMessage(String room1, String room2, String room3, String room4, String room5)
	{
		return packStrings(new String[] {room1, room2, room3, room4, room5}, StringTable.roomCodes[17], 1);		
		
	}
	
	public static String buildContactRequestMessage(String contactId, String text, String kind)
	{
		String ownId = GameResources.config[5].toLowerCase().trim();
		ownId = CommandDispatcher.transformText(ownId, 39);		
		return packStrings(new String[] {contactId, text, ownId, kind} ,StringTable.contactCodes[0], 1);
	}
	public static String buildContactListMessage(String param1)
	{
		return packStrings(new String[] {param1} ,StringTable.contactCodes[1], 1);
	}
	public static String buildDeleteContactMessage(String contactId)
	{
		return packStrings(new String[] {contactId} ,StringTable.contactCodes[2], 1);
	}
	public static String buildBlockMessage(String userId, String action)
	{
		return packStrings(new String[] {userId, action} ,StringTable.contactCodes[3], 1);
	}
	
	public static String buildChatMessage(String text, String recipient)
	{
		return packStrings(new String[] {text, recipient} ,StringTable.messageCodes[0], 1);
	}		
	public static String buildMediaMessage(String recipient, String kind, String fileName)
	{
		return packStrings(new String[] {recipient, kind, fileName} ,StringTable.messageCodes[3], 1);
	}
	public static String buildStatusMessage(String status)
	{
		return packStrings(new String[] {status} ,StringTable.messageCodes[4], 1);
	}
	public static String buildOfflineMessage(String recipient, String text)
	{
		return packStrings(new String[] {recipient, text} ,StringTable.messageCodes[5], 1);
	}
	public static String buildCreateGroupMessage(String userId, String chat)
	{
		return packStrings(new String[] {userId, chat} ,StringTable.groupCodes[0], 1);
	}
	public static String buildInviteMessage(String group, String userId)
	{
		return packStrings(new String[] {group, userId} ,StringTable.groupCodes[1], 1);
	}
	public static String buildLeaveGroupMessage(String group)
	{
		return packStrings(new String[] {group} ,StringTable.groupCodes[2], 1);
	}
	public static String lookupE3(String group, String param2)
	{
		return packStrings(new String[] {group, param2} ,StringTable.groupCodes[3], 1);
	}
	public static String buildLogoutMessage()
	{
		return packStrings(new String[] {} ,StringTable.otherCodes[1], 1);
	}	
	public static String buildBlockedUsersMessage()
	{
		return packStrings(new String[] {} ,StringTable.otherCodes[3], 1);
	}	
	public static String lookupF5()
	{
		return packStrings(new String[] {} ,StringTable.otherCodes[5], 1);
	}
	public static String buildRoomInfoMessage()
	{
		return packStrings(new String[] {} ,StringTable.otherCodes[6], 1);
	}
	
	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("y");
		sessionCodes = new int[] {10, 11 ,12 ,13 ,14 ,15, 16, 17, 18, 19, 20};
		roomCodes = new int[] {100, 101 ,102 ,103 ,104 ,105, 106, 107, 108, 109, 110,  111, 112 ,113 ,114 ,115, 116, 117, 118, 119};
		contactCodes = new int[] {50 ,51 ,52 ,53 ,54 ,55, 56, 57, 58, 59, 60};
		messageCodes = new int[] {190 ,191 ,192 ,193 ,194 ,195, 196, 197, 198, 199, 200};
		groupCodes = new int[] {240 ,241 ,242 ,243 ,244 ,245, 246, 247, 248, 249};
		otherCodes = new int[] {30 ,31 ,32 ,33 ,34 ,35, 36, 37, 38, 39};
	}
	
	public static void staticSuperCleaningRoutine()
	{
		sessionCodes = null;
		roomCodes = null;
		contactCodes = null;
		messageCodes = null;
		groupCodes = null;
		otherCodes = null;
	}
	////////////////////////////////////////////////////////////
}
