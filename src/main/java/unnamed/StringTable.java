package unnamed;

import calrarel.CalraRel;

public final class StringTable {
	static {
		CalraRel.classLoaded("y");
	}

	public static int[] groupA = new int[] {10, 11 ,12 ,13 ,14 ,15, 16, 17, 18, 19, 20};
	public static int[] groupB = new int[] {100, 101 ,102 ,103 ,104 ,105, 106, 107, 108, 109, 110,  111, 112 ,113 ,114 ,115, 116, 117, 118, 119};
	public static int[] groupC = new int[] {50 ,51 ,52 ,53 ,54 ,55, 56, 57, 58, 59, 60};
	public static int[] groupD = new int[] {190 ,191 ,192 ,193 ,194 ,195, 196, 197, 198, 199, 200};
	public static int[] groupE = new int[] {240 ,241 ,242 ,243 ,244 ,245, 246, 247, 248, 249};
	public static int[] groupF = new int[] {30 ,31 ,32 ,33 ,34 ,35, 36, 37, 38, 39};
	
	private static StringBuffer appendFour(char part1, char part2, char part3, char part4, StringBuffer source)
	{
		source.append(part1); // 1st
		source.append(part2); // 2nd
		source.append(part3); // 3rd
		source.append(part4); // 4th
		
		return source;
	}
	
	private static StringBuffer appendTwo(char part1, char part2, StringBuffer source)
	{
		source.append(part1); // 1st
		source.append(part2); // 2nd
		
		return source;
	}	
	public static StringBuffer appendChar(char part, StringBuffer source)
	{
		source.append((char)0x0000); // first
		source.append((char)0x0000); // second
		source.append(part); // third
		source.append((char)0x0000); //fourth		
		
		return source;
	}
	
	
	private static char[] splitLength(int length)
	{
		char[] str = {'\u0000', '\u0000'};
		if(length < 256)
		{
			str[1] = (char) length;
		}
		else
		{
			//logic to split length in two parts
			int firstPart = (int)(length / 256);
			int secondPart = length % 256;
	
			str[0] = (char)firstPart;
			str[1] = (char)secondPart;
		}
		return str;
	}
	
	
	private static StringBuffer appendSegment(String data, int count, StringBuffer destination)
	{
		StringBuffer result = null;
		char[] lengthPacake = splitLength(data.length());
		
		result = appendTwo(lengthPacake[0], lengthPacake[1], appendChar((char)count, destination));
		
		result.append(data);
		return result;
	}
	
	private static String packStrings(String[] arguments, int conditionalDelimiter, int stringTableCode)
	{
		int length = 6 + (arguments.length * 6); //6 length of main packet (0x99, condition, flag, destLength).
		for(int i=0; i < arguments.length; i+= 1)
		{
			length +=  arguments[i].length();
		}
		char[] lengths =  splitLength(length);
		
		StringBuffer result = new StringBuffer();
		result = appendFour('\u0099', (char)conditionalDelimiter, (char)0x0000, (char)stringTableCode, result);
		
		result = appendTwo(lengths[0], lengths[1], result);
		
		for(int i=0; i < arguments.length; i += 1)
		{
			//dynamically generating id for string i.e. first parameter corresponds to 1 and so on..
			result = appendSegment(arguments[i], (i + 1), result);
		}			
		return result.toString();
	}
	

	
	////////////////////////////////////////////////////////////
	public static String lookupA0(String param1)	
	{
		return packStrings(new String[] {param1, "max99 2.04", SocketClient2.localIp} ,StringTable.groupA[0], 1);
	}	
	public static String lookupA1(String webKey, String userAgent, String trialKey)	
	{
		String mCover = System.getProperty("microedition.platform");
		
		return packStrings(new String[] {webKey, userAgent, SocketClient2.localIp, SocketClient2.localAddress, trialKey, "max99 2.04", mCover, CommandDispatcher.sessionKey} ,StringTable.groupA[1], 1);
	}
	public static String lookupA2(String param1, String param2, String param3, String param4, String param5)	
	{
		return packStrings(new String[] {param1, param2, param3, param4, param5} ,StringTable.groupA[2], 1);
	}
	public static String lookupA5(String param1, String param2, String param3, String param4)	
	{
		return packStrings(new String[] {param1, param2, param3, param4} ,StringTable.groupA[5], 1);
	}
	
	public static String lookupB0(String param1)
	{
		return packStrings(new String[] {param1} ,StringTable.groupB[0], 1);
	}
	public static String lookupB1(String param1)
	{
		return packStrings(new String[] {param1} ,StringTable.groupB[1], 1);
	}
	public static String lookupB2()
	{
		return packStrings(new String[] {} ,StringTable.groupB[2], 1);
	}
	public static String lookupB3(String param1)
	{
		return packStrings(new String[] {param1} ,StringTable.groupB[3], 1);
	}
	public static String lookupB4(String param1)
	{
		return packStrings(new String[] {param1} ,StringTable.groupB[4], 1);
	}	
	public static String lookupB5(String param1, String param2)
	{
		return packStrings(new String[] {param1, param2} ,StringTable.groupB[5], 1);
	}
	public static String lookupB6(String param1, String param2)
	{
		return packStrings(new String[] {param1, param2} ,StringTable.groupB[6], 1);
	}
	public static String lookupB7(String param1, String param2)
	{
		return packStrings(new String[] {param1, param2} ,StringTable.groupB[7], 1);
	}
	
	
	
	public static String lookupB8(String param1, String param2)
	{
		return packStrings(new String[] {param1, param2} ,StringTable.groupB[8], 1);
	}	

	public static String lookupB14()
	{
		return packStrings(new String[] {} ,StringTable.groupB[14], 1);
	}
	public static String lookupB15()
	{
		return packStrings(new String[] {} ,StringTable.groupB[15], 1);
	}
	public static String lookupB17(String param1, String param2, String param3, String param4, String param5)
	{
		return packStrings(new String[] {param1, param2, param3, param4, param5}, StringTable.groupB[17], 1);		
		
	}
	
	public static String lookupC0(String param1, String param2, String param3)
	{
		String mFile = GameResources.config[5].toLowerCase().trim();
		mFile = CommandDispatcher.transformText(mFile, 0x0027);		
		return packStrings(new String[] {param1, param2, mFile, param3} ,StringTable.groupC[0], 1);
	}
	public static String lookupC1(String param1)
	{
		return packStrings(new String[] {param1} ,StringTable.groupC[1], 1);
	}
	public static String lookupC2(String param1)
	{
		return packStrings(new String[] {param1} ,StringTable.groupC[2], 1);
	}
	public static String lookupC3(String param1, String param2)
	{
		return packStrings(new String[] {param1, param2} ,StringTable.groupC[3], 1);
	}
	
	public static String lookupD0(String param1, String param2)
	{
		return packStrings(new String[] {param1, param2} ,StringTable.groupD[0], 1);
	}		
	public static String lookupD3(String param1, String param2, String param3)
	{
		return packStrings(new String[] {param1, param2, param3} ,StringTable.groupD[3], 1);
	}
	public static String lookupD4(String param1)
	{
		return packStrings(new String[] {param1} ,StringTable.groupD[4], 1);
	}
	public static String lookupD5(String param1, String param2)
	{
		return packStrings(new String[] {param1, param2} ,StringTable.groupD[5], 1);
	}
	public static String lookupE0(String param1, String param2)
	{
		return packStrings(new String[] {param1, param2} ,StringTable.groupE[0], 1);
	}
	public static String lookupE1(String param1, String param2)
	{
		return packStrings(new String[] {param1, param2} ,StringTable.groupE[1], 1);
	}
	public static String lookupE2(String param1)
	{
		return packStrings(new String[] {param1} ,StringTable.groupE[2], 1);
	}
	public static String lookupE3(String param1, String param2)
	{
		return packStrings(new String[] {param1, param2} ,StringTable.groupE[3], 1);
	}
	public static String lookupF1()
	{
		return packStrings(new String[] {} ,StringTable.groupF[1], 1);
	}	
	public static String lookupF3()
	{
		return packStrings(new String[] {} ,StringTable.groupF[3], 1);
	}	
	public static String lookupF5()
	{
		return packStrings(new String[] {} ,StringTable.groupF[5], 1);
	}
	public static String lookupF6()
	{
		return packStrings(new String[] {} ,StringTable.groupF[6], 1);
	}
	
	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("y");
		groupA = new int[] {10, 11 ,12 ,13 ,14 ,15, 16, 17, 18, 19, 20};
		groupB = new int[] {100, 101 ,102 ,103 ,104 ,105, 106, 107, 108, 109, 110,  111, 112 ,113 ,114 ,115, 116, 117, 118, 119};
		groupC = new int[] {50 ,51 ,52 ,53 ,54 ,55, 56, 57, 58, 59, 60};
		groupD = new int[] {190 ,191 ,192 ,193 ,194 ,195, 196, 197, 198, 199, 200};
		groupE = new int[] {240 ,241 ,242 ,243 ,244 ,245, 246, 247, 248, 249};
		groupF = new int[] {30 ,31 ,32 ,33 ,34 ,35, 36, 37, 38, 39};
	}
	
	public static void staticSuperCleaningRoutine()
	{
		groupA = null;
		groupB = null;
		groupC = null;
		groupD = null;
		groupE = null;
		groupF = null;
	}
	////////////////////////////////////////////////////////////
}
