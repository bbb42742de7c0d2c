package unnamed;

import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class ChatController
{

	public ChatController()
	{
	}

	public static int indexOf3(String s, String part)
	{
		int i;
		return (i = s.indexOf(part)) != -1 ? i : -1;
	}

	public static String toKey(String s)
	{
		String words[];
		words = split(s + " " , ' ');
		String timeParts[] = split(words[3] + ':', ':');
		CalraRel.out.println(words[1] + "_" + words[2] + "_" + timeParts[0] + "_" + timeParts[1] + "_" + timeParts[2]);
		return words[1] + "_" + words[2] + "_" + timeParts[0] + "_" + timeParts[1] + "_" + timeParts[2];
	}

	public static String encode(String s)
	{
		ByteEncoder byteencoder;
		byte bytes[];
		byte encoded[];
		String result;
		return result = ByteEncoder.toEncodedString(encoded = (byteencoder = new ByteEncoder(bytes = s.getBytes())).transform());
	}

	public static void showDialog(String title, String text, String leftLabel, String rightLabel)
	{
		AppState.dialogState = 1;
		AppState.dialogTitle = title;
		AppState.dialogText = text;
		AppState.dialogLeft = leftLabel;
		AppState.dialogRight = rightLabel;
		ScreenManager.canv.repaint();
	}

	private static String[] sortArray(String items[])
	{
		for(int i = 0; i < items.length - 1; i++)
		{
			for(int j = i + 1; j < items.length; j++)
				if(items[i].compareTo(items[j]) > 0)
				{
					String s = items[j];
					items[j] = items[i];
					items[i] = s;
				}

		}

		return items;
	}

	private static void removeCurrentChat()
	{
		String s = AppState.chatTypes.elementAt(AppState.selectedChat).toString();
		if(s.equals(""))
		{
			AppState.openChats--;
		}
		AppState.chatHeights.removeElementAt(AppState.selectedChat);
		AppState.chatScrollPos.removeElementAt(AppState.selectedChat);
		AppState.chatMarks.removeElementAt(AppState.selectedChat);
		AppState.chatTypes.removeElementAt(AppState.selectedChat);
		AppState.chatNames.removeElementAt(AppState.selectedChat);
		AppState.chatReadFlags.removeElementAt(AppState.selectedChat);
		AppState.chatTags.removeElementAt(AppState.selectedChat);
		AppState.chatStamps.removeElementAt(AppState.selectedChat);
		AppState.chatSenders.removeElementAt(AppState.selectedChat);
		AppState.chatBodies.removeElementAt(AppState.selectedChat);
		AppState.chatNewFlags.removeElementAt(AppState.selectedChat);
		if(AppState.chatNames.size() == 0)
		{
			AppState.selectedChat = 0;
			AppState.screen = 5;
			AppState.hasSelection = 0;
			AppState.multiChat = 0;
		} else
		if(AppState.chatNames.size() == 1)
		{
			AppState.selectedChat = 0;
			AppState.hasSelection = 0;
			AppState.multiChat = 0;
		} else
		if(AppState.selectedChat == AppState.chatNames.size())
		{
			AppState.selectedChat--;
		} else
		if((AppState.chatNames.size() > 1 & AppState.selectedChat != 0))
		{
			if(AppState.hasSelection == 0)
			{
				AppState.selectedChat--;
			}
		}
	}

	private static void selectChat(int index, int show)
	{
		if(index == -2)
			return;
		if(AppState.chatNames.size() == 0)
		{
			AppState.hasSelection = 0;
			AppState.multiChat = 0;
		} else
		if(AppState.chatNames.size() > 0)
			if(index == 0)
			{
				AppState.hasSelection = 0;
				AppState.selectedChat = 0;
			} else
			if(index == -1)
			{
				AppState.hasSelection = 1;
				if(AppState.chatNames.size() == 1)
					AppState.hasSelection = 0;
				AppState.selectedChat = AppState.chatNames.size() - 1;
			} else
			{
				AppState.hasSelection = 1;
				AppState.selectedChat = index;
			}
		if(show == 1)
		{
			AppState.screen = 7;
			ScreenManager.canv.repaint();
		}
	}

	private static int findChatIndex(String name, Vector vector, int type)
	{
		for(int j = 0; j < vector.size(); j++)
		{
			String entry = "" + vector.elementAt(j);
			if(type == 1 & entry.compareTo(name) == 0 & (("" + AppState.chatTypes.elementAt(j)).compareTo("") == 0))
				return j;
			if(type == 0 & entry.compareTo(name) == 0 & (("" + AppState.chatTypes.elementAt(j)).compareTo("") == 0))
				return j;
			if(type == 2 & entry.compareTo(name) == 0 & (("" + AppState.chatTypes.elementAt(j)).compareTo("") == 0))
				return j;
			if(type == 3 & entry.compareTo(name) == 0 & (("" + AppState.chatTypes.elementAt(j)).compareTo("") == 0))
				return j;
		}

		return -1;
	}

	public static int openChat(String name, int type, int interactive)
	{
		int k;
		if((k = findChatIndex(name, AppState.chatNames, type)) == -1)
		{
			if(type == 1)
				AppState.chatTypes.addElement("");
			else
			if(type == 0)
			{
				AppState.openChats++;
				if((Integer.parseInt(AppState.settings[48]) > 0 & AppState.openChats > Integer.parseInt(AppState.settings[48])))
				{
					AppState.openChats--;
					if(interactive == 1)
						showDialog("Error", "You cannot start more than " + Integer.parseInt(AppState.settings[48]) + " chats at a time, you can set this limit in your settings", "Back", "");
					else
						connection.send(MessageEncoder.buildFilePairAltMessage("[Auto reply] " + AppState.settings[49], name));
					return -2;
				}
				AppState.chatTypes.addElement("");
			}else
			if(type == 2)
				AppState.chatTypes.addElement("");
			else
			if(type == 3)
				AppState.chatTypes.addElement("");
			Vector senders = new Vector();
			Vector bodies = new Vector();
			Vector tags = new Vector();
			Vector stamps = new Vector();
			Vector readFlags = new Vector();
			AppState.chatSenders.addElement(senders);
			AppState.chatBodies.addElement(bodies);
			AppState.chatTags.addElement(tags);
			AppState.chatStamps.addElement(stamps);
			AppState.chatReadFlags.addElement(readFlags);
			AppState.chatNames.addElement(name);
			AppState.chatNewFlags.addElement("0");
			AppState.chatHeights.addElement("" + (12 + (AppState.lineHeight * 2)));
			AppState.chatScrollPos.addElement("0");
			AppState.chatMarks.addElement("0");
			k = AppState.chatNames.size() - 1;
		}
		if(AppState.chatNames.size() > 1)
			AppState.multiChat = 1;
		return k;
	}

	// Drops the ten oldest messages of a chat.
	private static void clearMessages(int i)
	{
		AppState.clearingChat = 0;
		for(int j = 0; j < 10; j++)
		{
			((Vector)AppState.chatSenders.elementAt(i)).removeElementAt(0);
			((Vector)AppState.chatBodies.elementAt(i)).removeElementAt(0);
			((Vector)AppState.chatTags.elementAt(i)).removeElementAt(0);
			((Vector)AppState.chatStamps.elementAt(i)).removeElementAt(0);
			((Vector)AppState.chatReadFlags.elementAt(i)).removeElementAt(0);
		}

		AppState.chatHeights.setElementAt("" + (12 + (AppState.lineHeight * 2)), i);
		AppState.chatScrollPos.setElementAt("0", i);
		AppState.clearingChat = 1;
	}

	public static void addMessage(String sender, String body, String stamp, String tag, int i, int notify)
	{
		AppState.suppressRepaint = 0;
		if((System.currentTimeMillis() > 4000L + lastStatusTime & lastStatusTime != -1L))
		{
			lastStatusTime = -1L;
			AppState.presenceText = "";
		}
		AppState.newMsgCount++;
		AppState.statusText = AppState.newMsgCount +" new msg(s)";
		int k = ((Vector)AppState.chatSenders.elementAt(i)).size();
		((Vector)AppState.chatSenders.elementAt(i)).addElement(sender);
		((Vector)AppState.chatBodies.elementAt(i)).addElement(body);
		((Vector)AppState.chatStamps.elementAt(i)).addElement(stamp);
		((Vector)AppState.chatTags.elementAt(i)).addElement(tag);
		((Vector)AppState.chatReadFlags.elementAt(i)).addElement("0");
		if((AppState.flags[2] == 1 & notify == 1))
		{
			AlertType alerttype = AlertType.INFO;
			alerttype.playSound(ScreenManager.dsp);
		}
		AppState.chatHeights.setElementAt("" + (12 + (AppState.lineHeight * 2)), i);
		AppState.chatScrollPos.setElementAt("0", i);
		if(AppState.selectedChat != i)
			AppState.chatNewFlags.setElementAt("1", i);
		if(k == 45)
			clearMessages(i);
		if(i == AppState.selectedChat)
			ScreenManager.canv.repaint(2, 25, AppState.screenWidth - 4, AppState.screenHeight - 40);
		else
		{
			if (AppState.screen != 7)
			{
				ScreenManager.canv.repaint(0,AppState.screenHeight-AppState.lineHeight-1,AppState.screenWidth,AppState.lineHeight+8);
				return;
			}
			ScreenManager.canv.repaint(0, 0, AppState.screenWidth, AppState.lineHeight + 8);
		}
	}

	private static void updatePresence(String name, String status, int action)
	{
		int code;
		if((code = Integer.parseInt(status)) > 5 || code < 1)
			status = "1";
		int pos;
		if((pos = indexOf3(AppState.contactList, ";" + name + "%")) > 0)
		{
			String head = AppState.contactList.substring(0, pos + 1);
			String tail = AppState.contactList.substring(pos + name.length() + 4);
			if(action == 1)
			{
				lastStatusTime = System.currentTimeMillis();
				AppState.contactList = head + name + "%" +status+ ";" +tail;
				parseContactList(AppState.contactList);
				if(status.equals("1"))
					AppState.presenceText = name + " is online";
				else
				if(status.equals("2"))
					AppState.presenceText = name + " is offline";
				else
				if(status.equals("3"))
					AppState.presenceText = name + " is away";
				else
				if(status.equals("4"))
					AppState.presenceText = name + " is busy";
				else
				if(status.equals("5"))
					AppState.presenceText = name + " is not available";
				int chatIndex;
				if((chatIndex = findChatIndex(name, AppState.chatNames, 0)) != -1)
					if(status.equals("1"))
						addMessage("info", name + " is online", "2", "6", chatIndex, 1);
					else
					if(status.equals("2"))
						addMessage("info", name + " is offline", "2", "6", chatIndex, 1);
					else
					if(status.equals("3"))
						addMessage("info", name + " is away", "2", "6", chatIndex, 1);
					else
					if(status.equals("4"))
						addMessage("info", name + " is busy", "2", "6", chatIndex, 1);
					else
					if(status.equals("5"))
						addMessage("info", name + " is not available", "2", "6", chatIndex, 1);
			} else
			if(action == 2)
			{
				AppState.contactList = head + tail;
				parseContactList(AppState.contactList);
				AppState.scrollIndexes[5]--;
			}
		}
		if(action == 3)
		{
			AppState.contactList = AppState.contactList + name + "%" + status + ";";
			parseContactList(AppState.contactList);
		}
	}

	// Splits the contact list into online and offline entries; the last character of an entry is its status.
	private static void parseContactList(String s)
	{
		Vector offline = new Vector();
		Vector online = new Vector();
		String entries[] = split(s, ';');
		Vector all = new Vector();
		for(int k = 0;k < entries.length;k++)
			all.addElement(entries[k]);

		for(int j = 2;j < entries.length;j++)
		{
			int k = Integer.parseInt(entries[j].substring(entries[j].length() - 1));
			if(k == 2)
				offline.addElement(all.elementAt(j));
			else
				online.addElement(all.elementAt(j));
		}

		String onlineNames[] = new String[online.size()];
		String offlineNames[] = new String[offline.size()];
		for(int l = 0; l < onlineNames.length; l++)
			onlineNames[l] = online.elementAt(l).toString();

		for(int m = 0; m < offlineNames.length; m++)
			offlineNames[m] = offline.elementAt(m).toString();

		AppState.onlineContacts = sortArray(onlineNames);
		AppState.offlineContacts = sortArray(offlineNames);
		ScreenManager.canv.repaint();
	}

	private static int hashOf(String s)
	{
		return s.hashCode();
	}

	public static String replaceAll(String s, String target, String replacement)
	{
		StringBuffer stringbuffer = new StringBuffer();
		int i;
		while((i = s.indexOf(target)) != -1)
		{
			stringbuffer.append(s.substring(0, i) + replacement);
			s = s.substring(i + target.length());
		}
		stringbuffer.append(s);
		return stringbuffer.toString();
	}

	public static String transform(String s, int shift)
	{
		String result = "";
		Object obj = null;
		int j = 0;
		if(shift == 7)
		{
			String encoded;
			return encoded = encode(s);
		}
		for(int k = 0; k < s.length(); k++)
		{
			int offset = k >= 25 ? 6 : k;
			String code = "" + (s.charAt(k) + shift + offset);
			result = result + (char)Integer.parseInt(code);
		}

		if(shift == 6)
			result = hashOf(result) + hashOf(s) + result;
		return result;
	}

	public static String[] split(String s, char c)
	{
		int count = 0;
		for(int j = 0; j < s.length(); j++)
			if(s.charAt(j) == c)
				count++;

		if(count == 0)
		{
			String empty[];
			return empty = new String[0];
		}
		String parts[] = new String[count];
		for(int k = 0; k < count; k++)
			parts[k] = "";

		int part = 0;
		for(int m = 0; m < s.length(); m++)
			if(s.charAt(m) == c)
				part++;
			else
				parts[part] = parts[part] + s.charAt(m);

		return parts;
	}

	// Reads a field after its marker: two bytes of length (high, low) followed by the value.
	private static String extractField(String s, int i)
	{
		s = s.substring(4);
		StringBuffer stringbuffer = new StringBuffer();
		Object obj = null;
		int j = indexOf3(s, MessageEncoder.appendChar((char)i, stringbuffer).toString());
		String field;
		return field = s.substring(j + 6, j + 6 + ((s.charAt(j + 4) * 256) + s.charAt(j + 5)));
	}

	public static void handleCommand()
	{
		Object obj = null;
		String parts[];
		if(AppState.pendingCommand.substring(0, 2).equals("-2"))
			parts = split(AppState.pendingCommand, '*');
		else
			parts = split(AppState.pendingCommand, '=');
		if(parts[0].compareTo("0") == 0)
		{
			if(parts[1].compareTo("0") == 0)
			{
				try
				{
					connection.loginMode = 0;
					connection.start();
					showDialog("Sign up", "connecting...", "Back", "");
				}
				catch(Exception e)
				{
					try
					{
						connection = null;
						connection = new SocketClient();
						connection.loginMode = 0;
						connection.start();
						showDialog("Sign up", "connecting...", "Back", "");
					}
					catch(Exception ex)
					{
						showDialog("Error", "Error while sign up , reason : " + ex.getMessage(), "Back", "");

					}
				}
				AppState.screen = 2;
				return;
			} else
				return;
		}
		if(parts[0].compareTo("2") == 0)
		{
			if(parts[1].compareTo("0") == 0)
			{
				AppState.settingsWriter.begin();
				AppState.settingsWriter.put(AppState.settings[5], 1);
				AppState.settingsWriter.put(AppState.settings[6], 2);
				AppState.settingsWriter.put("" + AppState.flags[0], 3);
				AppState.settingsWriter.put("" + AppState.flags[1], 4);
				AppState.settingsWriter.commit();
				try
				{
					connection.loginMode = 1;
					connection.start();
				}
				catch(Exception e)
				{
					try
					{
						connection = null;
						connection = new SocketClient();
						connection.loginMode = 1;
						connection.start();
					}
					catch(Exception ex)
					{
						showDialog("Error", ex.getMessage(), "Back", "");
					}
				}
			}else
				if(parts[1].compareTo("1") == 0)
				{
					AppState.screen = 0;
					ScreenManager.canv.repaint();
				} else
					if(parts[1].compareTo("2") == 0)
					{
						AppState.screen = 3;
						ScreenManager.canv.repaint();
					} else
						if(parts[1].compareTo("3") == 0)
						{
							AppState.screen = 4;
							ScreenManager.canv.repaint();
						} else
							if(parts[1].compareTo("4") == 0)
							{
								AppState.screen = 1;
								ScreenManager.canv.repaint();
							}
		} else
			if(parts[0].compareTo("1") == 0)
			{
				if(parts[1].compareTo("0") == 0)
				{
					if(AppState.settings[42].trim().length() == 0 || AppState.settings[42].trim().charAt(0) != '+')
					{
						showDialog("Error", "Please enter mobile number in international formate for instance +15550123456", "", "Back");
						return;
					}
					connection.send(MessageEncoder.buildFourFieldMessage(AppState.settings[5].trim().toLowerCase(), AppState.settings[6].trim(), "-1" , AppState.settings[42].trim()));
				}else
					if(parts[1].compareTo("1") == 0)
					{
						connection.send(MessageEncoder.buildFourFieldMessage(AppState.settings[5].trim().toLowerCase(), AppState.settings[6].trim(), AppState.settings[47].trim() , AppState.settings[42].trim()));
					}
					else
						if(parts[1].compareTo("2") == 0)
						{
							AppState.screen = 5;
							ScreenManager.canv.repaint();
						} else
							if(parts[1].compareTo("3") == 0)
							{
								showDialog("Help", "Enter your mobile number then press 'Send authentication code' button, you should get your authentication code at the supplied number. When you receive your authentication code enter it and press 'Authenticate Me' button. Your ID will be authenticated imediately if you enter valid authentication code. In case of any problem send email to contact@talkly.example or post your problem at forum.talkly.example", "", "Back");
							}
				AppState.authenticated = 0;
				return;
			} else
				if(parts[0].compareTo("3") == 0)
				{
					if(parts[1].compareTo("0") == 0)
					{
						AppState.settingsWriter.begin();
						AppState.settingsWriter.put(AppState.settings[7], 9);
						AppState.settingsWriter.put(AppState.settings[8], 10);
						AppState.settingsWriter.commit();
						showDialog("Info", "IP Saved!", "", "Back");
						AppState.screen = 2;
						return;
					}
					if(parts[1].compareTo("1") == 0)
					{
						HttpFetcher fetcher;
						(fetcher = new HttpFetcher(AppState.ipCheckUrl, 0)).start();
						return;
					}
				} else
					if(parts[0].compareTo("4") == 0)
					{
						if(parts[1].compareTo("0") == 0)
						{
							HttpFetcher fetcher;
							(fetcher = new HttpFetcher(AppState.serverUrl + "forgot.php?id=" + AppState.settings[9], 1)).start();
							return;
						}
					} else
						if(parts[0].compareTo("5") == 0)
						{
							if(parts[2].compareTo("0") == 0)
							{
								if(parts[1].compareTo("0") == 0)
								{
									HttpFetcher fetcher;
									(fetcher = new HttpFetcher(AppState.serverUrl + "profiles.php?s=" + AppState.sessionKey + "" + AppState.settings[5].trim().toLowerCase() + "" + AppState.settings[5].trim().toLowerCase(), 1)).start();
									return;
								}
								if(parts[1].compareTo("1") == 0)
								{
									HttpFetcher fetcher;
									(fetcher = new HttpFetcher(AppState.serverUrl + "accounts.php?s=" + AppState.sessionKey + "" + AppState.settings[5].trim().toLowerCase(), 1)).start();
									return;
								}
								if(parts[1].compareTo("2") == 0)
								{
									HttpFetcher fetcher;
									(fetcher = new HttpFetcher(AppState.serverUrl + "" + AppState.sessionKey + "" + AppState.settings[5].trim().toLowerCase(), 1)).start();
									return;
								}
								if(parts[1].compareTo("3") == 0)//offline
								{
									HttpFetcher fetcher;
									(fetcher = new HttpFetcher(AppState.serverUrl + "offline.php?s=" + AppState.sessionKey + "" + AppState.settings[5].trim().toLowerCase(), 1)).start();
									return;
								}
								if(parts[1].compareTo("4") == 0)
								{
									HttpFetcher fetcher;
									(fetcher = new HttpFetcher(AppState.serverUrl + "" + AppState.sessionKey + "" + AppState.settings[5].trim().toLowerCase(), 1)).start();
									return;
								}
								if(parts[1].compareTo("5") == 0)
								{
									AppState.screen = 8;
									ScreenManager.canv.repaint();
									return;
								}
							}else
								if(parts[2].compareTo("1") == 0)
								{
									int chatIndex;
									selectChat(chatIndex = openChat(parts[3], 0, 1), 1);
									return;
								}
								else
									if(parts[2].compareTo("2") == 0)
									{
										AppState.menuItems  = new String[]{"Send offline message", "Delete contact", "Check profile"};
										AppState.menuTitle = parts[3];
										AppState.menuAction = "46";
										AppState.scrollOffsets[20] = AppState.lineHeight + 12;
										AppState.scrollIndexes[20] = 0;
										AppState.screen = 20;
										ScreenManager.canv.repaint();
										return;
									}
									else
										if(parts[2].compareTo("3") == 0)
										{
											if(parts[1].compareTo("0") == 0)
											{
												AppState.screen = 13;
												AppState.menuCursor = 0;
												ScreenManager.canv.repaint();
												return;
											}
											if(parts[1].compareTo("3") == 0)
											{
												AppState.menuCursor = 0;
												AppState.screen = 8;
												ScreenManager.canv.repaint();
												return;
											}
											if(parts[1].compareTo("5") == 0)
											{
												AppState.menuCursor = 0;
												connection.closed = 1;
												connection.send(MessageEncoder.buildFileEmptyMessage());
												return;
											}
											if(parts[1].compareTo("6") == 0)//exit
											{
												AppState.midlet.exitMIDlet();
												return;
											}
											AppState.needsRefresh = 1;
											AppState.scrollPos = 0;
											ScreenManager.canv.repaint();
											return;
										}
										else
											if(parts[2].compareTo("4") == 0 & AppState.currentMode  == 1)
											{
												if(parts[1].compareTo("0") == 0)
												{
													HttpFetcher fetcher;
													(fetcher = new HttpFetcher(AppState.serverUrl + "profiles.php?s=" + AppState.sessionKey + "" + AppState.settings[5].trim().toLowerCase() + "" + AppState.settings[5].trim().toLowerCase(), 1)).start();
												}else
													if(parts[1].compareTo("1") == 0)
													{
														HttpFetcher fetcher;
														(fetcher = new HttpFetcher(AppState.serverUrl + "accounts.php?s=" + AppState.sessionKey + "" + AppState.settings[5].trim().toLowerCase(), 1)).start();
													} else
														if(parts[1].compareTo("2") == 0)
														{
															HttpFetcher fetcher;
															(fetcher = new HttpFetcher(AppState.serverUrl + "" + AppState.sessionKey + "" + AppState.settings[5].trim().toLowerCase(), 1)).start();
														} else
															if(parts[1].compareTo("3") == 0)//offline
															{
																HttpFetcher fetcher;
																(fetcher = new HttpFetcher(AppState.serverUrl + "offline.php?s=" + AppState.sessionKey + "" + AppState.settings[5].trim().toLowerCase(), 1)).start();
															} else
																if(parts[1].compareTo("4") == 0)
																{
																	HttpFetcher fetcher;
																	(fetcher = new HttpFetcher(AppState.serverUrl + "" + AppState.sessionKey + "" + AppState.settings[5].trim().toLowerCase(), 1)).start();
																}
												AppState.menuCursor = 0;
												return;
											}
											else
												if(parts[2].compareTo("4") == 0 & AppState.currentMode  == 2)
												{
													int k = Integer.parseInt(parts[1]);
													connection.send(MessageEncoder.buildFileSingleMessage(k + 1 +""));
													AppState.menuCursor = 0;
													ScreenManager.canv.repaint();
													return;
												}
												else
													if(parts[2].compareTo("4") == 0 & AppState.currentMode  == 4)
													{
														if(parts[1].compareTo("0") == 0)
														{
															AppState.menuCursor = 0;
															AppState.screen = 9;
															ScreenManager.canv.repaint();
															return;
														}
														if(parts[1].compareTo("1") == 0)
														{
															connection.send(MessageEncoder.buildMediaEmptyMessage());
															AppState.menuCursor = 0;
															ScreenManager.canv.repaint();
															return;
														}
														if(parts[1].compareTo("2") == 0)
														{

															AppState.resetChat();
															ScreenManager.canv.repaint();
															return;
														}
														if(parts[1].compareTo("3") == 0)
														{
															AppState.menuCursor = 0;
															AppState.screen = 27;
															ScreenManager.canv.repaint();
															return;
														}
														if(parts[1].compareTo("4") == 0)
														{
															ScreenManager.dsp.setCurrent(null);
															return;
														}
														if(parts[1].compareTo("5") == 0)
														{
															AppState.menuCursor = 0;
															AppState.screen = 29;
															ScreenManager.canv.repaint();
															return;
														}
													}
			} else
				if(parts[0].compareTo("6") == 0)
				{
					if(parts[2].compareTo("0") == 0)
					{
						if(parts[1].compareTo("0") == 0)
						{
							connection.send(MessageEncoder.buildPageEmptyMessage());
							return;
						}
						if(parts[1].compareTo("1") == 0)
						{
							connection.send(MessageEncoder.buildProfileEmptyMessage());
							return;
						}
					}else
						if(parts[2].compareTo("1") == 0)
						{
							connection.send(MessageEncoder.buildFileMessage(parts[3]));
							return;
						}
						else
							if(parts[2].compareTo("2") == 0)
							{
								connection.send(MessageEncoder.buildFileMessage(parts[3]));
								return;
							}
							else
								if(parts[2].compareTo("3") == 0)
								{
									if(parts[1].compareTo("1") == 0)
									{
										AppState.settings[17] = AppState.defaultSettings[0];
										AppState.settings[18] = AppState.defaultSettings[1];
										AppState.settings[19] = AppState.defaultSettings[2];
										AppState.settings[20] = AppState.defaultSettings[3];
										AppState.settings[21] = AppState.defaultSettings[4];
										AppState.screen = 11;
										AppState.menuCursor = 0;
										ScreenManager.canv.repaint();
										return;
									}
									if(parts[1].compareTo("2") == 0)
									{
										connection.send(MessageEncoder.buildEmptyMessage());
										AppState.menuCursor = 0;
										ScreenManager.canv.repaint();
										return;
									}
									if(parts[1].compareTo("3") == 0)
									{
										connection.send(MessageEncoder.buildPageEmptyMessage());
										AppState.menuCursor = 0;
										ScreenManager.canv.repaint();
										return;
									}
									if(parts[1].compareTo("4") == 0)
									{
										connection.send(MessageEncoder.buildProfileEmptyMessage());
										AppState.menuCursor = 0;
										ScreenManager.canv.repaint();
										return;
									}
									if(parts[1].compareTo("5") == 0)
									{
										AppState.screen = 18;
										AppState.menuCursor = 0;
										ScreenManager.canv.repaint();
										return;
									}
									AppState.needsRefresh = 1;
									AppState.scrollPos = 0;
									ScreenManager.canv.repaint();
									return;
								}
								else
									if(parts[2].compareTo("4") == 0 & AppState.currentMode  == 0)
									{
										if(parts[1].compareTo("0") == 0)
										{
											AppState.screen = 15;
											AppState.menuCursor = 0;
											ScreenManager.canv.repaint();
											return;
										}
										if(parts[1].compareTo("1") == 0)
										{
											AppState.screen = 16;
											AppState.menuCursor = 0;
											ScreenManager.canv.repaint();
											return;
										}
										if(parts[1].compareTo("2") == 0)
										{
											AppState.screen = 17;
											AppState.menuCursor = 0;
											ScreenManager.canv.repaint();
											return;
										}
									}
				} else
					if(parts[0].compareTo("7") == 0) //chat screen menus
					{
						if(("" + AppState.chatTypes.elementAt(AppState.selectedChat)).compareTo("") == 0)
						{
							if(parts[2].compareTo("3") == 0)
							{
								if(parts[1].compareTo("1") == 0)//profile
								{
									HttpFetcher fetcher;
									(fetcher = new HttpFetcher(AppState.serverUrl + "profiles.php?s=" + AppState.sessionKey + "" + AppState.selectedName.trim().toLowerCase() + "" + AppState.settings[5].trim().toLowerCase(), 1)).start();
									AppState.menuCursor = 0;
								}else
									if(parts[1].compareTo("2") == 0)//send picture
									{
										pictureSender = null;
										pictureSender = new CameraCapture();
										pictureSender.start();
										AppState.menuCursor = 0;
									}
									else
										if(parts[1].compareTo("3") == 0)//send voice message
										{
											new Thread();
											Object obj3 = null;
											VoiceRecorderForm.mode = 1;
											VoiceRecorderForm recorder = new VoiceRecorderForm(AppState.selectedName);
											Thread thread;
											(thread = new Thread(recorder)).start();
											AppState.menuCursor = 0;
										}
										else
											if(parts[1].compareTo("4") == 0)//create group
											{
												String names[] = new String[AppState.onlineContacts.length];
												if(names.length > 0)
												{
													for(int n = 0; n < names.length; n++)
														names[n] = AppState.onlineContacts[n].substring(0, AppState.onlineContacts[n].length() - 2);

													AppState.menuItems = names;
													AppState.menuTitle = "Create group";
													AppState.menuCursor = 0;
													AppState.menuAction = "45";
													AppState.previousScreen = AppState.screen;
													AppState.scrollIndexes[20] = 0;
													AppState.screen = 20;
													ScreenManager.canv.repaint();
												} else
												{
													AppState.menuCursor = 0;
													AppState.scrollPos = 0;
													AppState.screen = 7;
													showDialog("Error", "You can't create group chat, None of your contacts is online", "", "Continue");
												}
											}
											else
												if(parts[1].compareTo("6") == 0)//close chat
												{
													removeCurrentChat();
													AppState.menuCursor = 0;
													ScreenManager.canv.repaint();
												}else
												{
													AppState.needsRefresh = 1;
													AppState.scrollPos = 0;
													ScreenManager.canv.repaint();
												}
							} else
								if(parts[2].compareTo("4") == 0 & AppState.currentMode  == 0)
								{
									if(parts[1].compareTo("0") == 0)
									{
										AppState.screen = 13;
										AppState.menuCursor = 0;
										AppState.settings[10] = AppState.selectedName;
										ScreenManager.canv.repaint();
									}
									else
										if(parts[1].compareTo("1") == 0)
										{
											connection.send(MessageEncoder.buildProfileAltPairMessage(AppState.selectedName, "0"));
											AppState.menuCursor = 0;
											ScreenManager.canv.repaint();
										}
								}
							if(parts[2].compareTo("4") == 0 & AppState.currentMode  == 5)
							{
								if(parts[1].compareTo("0") == 0)//save chat to file
								{
									int count = ((Vector)AppState.chatBodies.elementAt(AppState.selectedChat)).size();
									String text = "";
									for(int n = 0; n < count; n++)
										text= text +((Vector)AppState.chatSenders.elementAt(AppState.selectedChat)).elementAt(n).toString() + " : " + ((Vector)AppState.chatBodies.elementAt(AppState.selectedChat)).elementAt(n).toString()+ "\n\r";

									String fileName = toKey(new Date(System.currentTimeMillis()).toString());
									FileSaver filesaver;
									(filesaver = new FileSaver(text.getBytes(), fileName + ".txt")).start();
									AppState.menuCursor = 0;
									ScreenManager.canv.repaint();
									return;
								}
								if(parts[1].compareTo("1") == 0)//copy text
								{
									AppState.menuCursor = 0;
									int count;
									if((count = ((Vector)AppState.chatBodies.elementAt(AppState.selectedChat)).size()) > 0)
									{
										AppState.inputBox.setString(((Vector)AppState.chatBodies.elementAt(AppState.selectedChat)).elementAt(count -1).toString());
										ScreenManager.curr = AppState.inputBox;
										ScreenManager.dsp.setCurrent(AppState.inputBox);
										AppState.inputBox.setCommandListener(ScreenManager.canv);
									}else
										showDialog("Error", "No text found on the current chat screen", "", "Continue");
								}
							}
						} else
							if(("" + AppState.chatTypes.elementAt(AppState.selectedChat)).compareTo("") == 0)
							{
								if(parts[2].compareTo("3") == 0)
								{
									if(parts[1].compareTo("0") == 0)
									{
										connection.send(MessageEncoder.buildPagePairMessage(AppState.selectedName, "40"));
										AppState.menuCursor = 0;
										ScreenManager.canv.repaint();
									}
									else
										if(parts[1].compareTo("1") == 0)
										{
											connection.send(MessageEncoder.buildPagePairMessage(AppState.selectedName, "41"));
											AppState.menuCursor = 0;
											ScreenManager.canv.repaint();
										}
										else
											if(parts[1].compareTo("2") == 0)
											{
												connection.send(MessageEncoder.buildPagePairMessage(AppState.selectedName, "43"));
												AppState.menuCursor = 0;
												ScreenManager.canv.repaint();
											}
											else
												if(parts[1].compareTo("3") == 0)
												{
													connection.send(MessageEncoder.buildPagePairMessage(AppState.selectedName, "42"));
													AppState.menuCursor = 0;
													ScreenManager.canv.repaint();
												}
												else
													if(parts[1].compareTo("5") == 0)
													{
														showDialog("Leaving..", "Please wait..", "", "Continue");
														connection.send(MessageEncoder.buildMediaMessage(AppState.selectedName));
														AppState.menuCursor = 0;
														ScreenManager.canv.repaint();
													}
													else
													{
														AppState.needsRefresh = 1;
														AppState.scrollPos = 0;
														ScreenManager.canv.repaint();
													}
								}
								else
									if(parts[2].compareTo("4") == 0)
									{
										if(parts[1].compareTo("0") == 0)//save chat to file
										{
											int count = ((Vector)AppState.chatBodies.elementAt(AppState.selectedChat)).size();
											String text = "";
											for(int n = 0; n < count; n++)
												text= text +((Vector)AppState.chatSenders.elementAt(AppState.selectedChat)).elementAt(n).toString() + " : " + ((Vector)  AppState.chatBodies.elementAt(AppState.selectedChat)).elementAt(n).toString()+ "\n\r";

											String fileName = toKey(new Date(System.currentTimeMillis()).toString());
											FileSaver filesaver;
											(filesaver = new FileSaver(text.getBytes(), fileName + ".txt")).start();
											AppState.menuCursor = 0;
											ScreenManager.canv.repaint();
										}
										else if(parts[1].compareTo("1") == 0)//copy text
										{
											AppState.menuCursor = 0;
											int count;
											if((count = ((Vector)AppState.chatBodies.elementAt(AppState.selectedChat)).size()) > 0)
											{
												AppState.inputBox.setString(((Vector)AppState.chatBodies.elementAt(AppState.selectedChat)).elementAt(count -1).toString());
												ScreenManager.curr = AppState.inputBox;
												ScreenManager.dsp.setCurrent(AppState.inputBox);
												AppState.inputBox.setCommandListener(ScreenManager.canv);
											}else
												showDialog("Error", "No text found on the current chat screen", "", "Continue");
										}
										else if(parts[1].compareTo("2") == 0)
										{
											AppState.menuCursor = 0;
											ScreenManager.canv.repaint();
											connection.send(MessageEncoder.buildDeviceAltEmptyMessage());
										}
									}
								if(parts[2].compareTo("4") == 0)
								{
									AppState.needsRefresh = 1;
									ScreenManager.canv.repaint();
									return;
								}
							}
							else
								if(("" + AppState.chatTypes.elementAt(AppState.selectedChat)).compareTo("") == 0)
								{
									if(parts[2].compareTo("3") == 0)
									{
										if(parts[1].compareTo("0") != 0)
										{
											if(parts[1].compareTo("1") == 0)
											{
												connection.send(MessageEncoder.buildPagePairMessage(AppState.selectedName, "42"));
												AppState.menuCursor = 0;
												ScreenManager.canv.repaint();
												return;
											}
											if(parts[1].compareTo("2") == 0)
											{
												connection.send(MessageEncoder.buildPagePairMessage(AppState.selectedName, "41"));
												AppState.menuCursor = 0;
												ScreenManager.canv.repaint();
												return;
											}
											if(parts[1].compareTo("4") == 0)
											{
												showDialog("Leaving..", "Please wait..", "", "Continue");
												connection.send(MessageEncoder.buildMediaAltMessage(AppState.selectedName));
												AppState.menuCursor = 0;
												ScreenManager.canv.repaint();
												return;
											}
											AppState.needsRefresh = 1;
											AppState.scrollPos = 0;
											ScreenManager.canv.repaint();
											return;
										}
										String[] names = new String[AppState.onlineContacts.length];
										if(names.length <= 0)
										{
											AppState.menuCursor = 0;
											AppState.scrollPos = 0;
											AppState.screen = 7;
											showDialog("Error", "You can't invite this time, None of your contacts is online", "", "Continue");
											return;
										}
										for(int n = 0; n < names.length; n++)
											names[n] = AppState.onlineContacts[n].substring(0, AppState.onlineContacts[n].length() - 2);

										AppState.menuItems = names;
										AppState.menuTitle = "Invite friend";
										AppState.menuCursor = 0;
										AppState.menuAction = "49";
										AppState.previousScreen = AppState.screen;
										AppState.scrollIndexes[20] = 0;
										AppState.screen = 20;
										ScreenManager.canv.repaint();
									}
									else
										if(parts[2].compareTo("4") == 0 & AppState.currentMode  == 3)
										{
											if(parts[1].compareTo("0") == 0)//save chat to file
											{
												int count = ((Vector)AppState.chatBodies.elementAt(AppState.selectedChat)).size();
												String text = "";
												for(int n = 0; n < count; n++)
													text= text +((Vector)AppState.chatSenders.elementAt(AppState.selectedChat)).elementAt(n).toString() + " : " + ((Vector)AppState.chatBodies.elementAt(AppState.selectedChat)).elementAt(n).toString()+ "\n\r";

												String fileName = toKey(new Date(System.currentTimeMillis()).toString());
												FileSaver filesaver;
												(filesaver = new FileSaver(text.getBytes(), fileName + ".txt")).start();
												AppState.menuCursor = 0;
												ScreenManager.canv.repaint();
												return;
											}
											if(parts[1].compareTo("1") == 0)//copy text
											{
												AppState.menuCursor = 0;
												int count;
												if((count = ((Vector)AppState.chatBodies.elementAt(AppState.selectedChat)).size()) <= 0)
												{
													showDialog("Error", "No text found on the current chat screen", "", "Continue");
													return;
												}
												AppState.inputBox.setString(((Vector)AppState.chatBodies.elementAt(AppState.selectedChat)).elementAt(count -1).toString());
												ScreenManager.curr = AppState.inputBox;
												ScreenManager.dsp.setCurrent(AppState.inputBox);
												AppState.inputBox.setCommandListener(ScreenManager.canv);
											}
										}
								}
								else
									if(("" + AppState.chatTypes.elementAt(AppState.selectedChat)).compareTo("") == 0)
									{
										if(parts[2].compareTo("3") == 0)
										{
											if(parts[1].compareTo("0") == 0)
											{
												connection.send(MessageEncoder.buildPagePairMessage(AppState.selectedName, "44"));
												AppState.menuCursor = 0;
												ScreenManager.canv.repaint();
											}
											else if(parts[1].compareTo("1") == 0)
											{
												AppState.insertMode = 1;
												AppState.menuCursor = 0;
												ScreenManager.curr = AppState.inputBox;
												ScreenManager.dsp.setCurrent(AppState.inputBox);
												AppState.inputBox.setCommandListener(ScreenManager.canv);
											}
											else
												if(parts[1].compareTo("3") == 0)
												{
													connection.send(MessageEncoder.buildFilePairAltMessage("join#" +AppState.selectedName , AppState.settings[26].toLowerCase().trim()));
													AppState.menuCursor = 0;
													ScreenManager.canv.repaint();
												}
												else
													if(parts[1].compareTo("4") == 0)
													{
														AppState.screen = 18;
														AppState.menuCursor = 0;
														ScreenManager.canv.repaint();
													}
													else
														if(parts[1].compareTo("5") == 0)
														{
															connection.send(MessageEncoder.buildFilePairAltMessage("leave#" +AppState.selectedName , AppState.settings[26].toLowerCase().trim()));
															AppState.menuCursor = 0;
															ScreenManager.canv.repaint();
														}
														else
														{
															AppState.needsRefresh = 1;
															AppState.scrollPos = 0;
															ScreenManager.canv.repaint();
														}
										} else
											if(parts[2].compareTo("4") == 0)
											{
												if(parts[1].compareTo("0") == 0)
												{
													connection.send(MessageEncoder.buildPagePairMessage(AppState.selectedName, "40"));
													AppState.menuCursor = 0;
													ScreenManager.canv.repaint();
													return;
												}
												if(parts[1].compareTo("1") == 0)
												{
													connection.send(MessageEncoder.buildPagePairMessage(AppState.selectedName, "41"));
													AppState.menuCursor = 0;
													ScreenManager.canv.repaint();
													return;
												}
												if(parts[1].compareTo("2") == 0)
												{
													showDialog("Leaving..", "Please wait..", "", "Continue");
													connection.send(MessageEncoder.buildMediaMessage(AppState.selectedName));
													AppState.menuCursor = 0;
													ScreenManager.canv.repaint();
													return;
												}
											}
									}
					} else
						if(parts[0].compareTo("8") == 0) //settings
						{
							if(parts[1].compareTo("0") == 0)
							{
								AppState.settingsWriter.begin();
								AppState.settingsWriter.put(AppState.flags[2] + "", 5);
								AppState.settingsWriter.put(AppState.flags[3] + "", 6);
								AppState.settingsWriter.put(AppState.flags[4] + "", 7);
								AppState.settingsWriter.put(AppState.flags[5] + "", 8);
								AppState.settingsWriter.put(AppState.radioValues[0] + "", 11);
								AppState.settingsWriter.put(AppState.radioValues[1] + "", 12);
								AppState.settingsWriter.put(AppState.radioValues[2] + "", 13);
								AppState.settingsWriter.put(AppState.radioValues[3] + "", 14);
								AppState.settingsWriter.put(AppState.flags[6] + "", 17);
								AppState.settingsWriter.put(AppState.radioValues[4] + "", 18);
								AppState.settingsWriter.put(AppState.flags[7] + "", 29);
								AppState.settingsWriter.put(AppState.flags[8] + "", 33);
								AppState.settingsWriter.put(AppState.settings[48] + "", 34);
								AppState.settingsWriter.put(AppState.settings[49] + "", 35);
								AppState.settingsWriter.commit();
								showDialog("Info", "Settings saved!", "", "Continue");
								AppState.screen = 5;
								AppState.scrollIndexes[5] = 0;
								return;
							}
							if(parts[1].compareTo("1") == 0) //qtext setup
							{
								AppState.screen = 23;
								ScreenManager.canv.repaint();
								return;
							}
							if(parts[1].compareTo("2") == 0)
							{
								AppState.screen = 26;
								ScreenManager.canv.repaint();
								return;
							}
							if(parts[1].compareTo("3") == 0)
							{
								AppState.screen = 28;
								ScreenManager.canv.repaint();
								return;
							}
							if(parts[1].compareTo("4") == 0) //emoticons
							{
								ImageStore2.deleteStore("MAX99");
								ImageLoader imageloader;
								(imageloader = new ImageLoader(AppState.serverUrl + "e.png", -3)).start();
								showDialog("Info", "Emoticons updated successfully", "", "Continue");
								return;
							}
						} else
							if(parts[0].compareTo("9") == 0)
							{
								SmsSender2 smssender;
								(smssender = new SmsSender2(AppState.settings[12], AppState.settings[22] + " invites you to join talkly mobile instant messenger, you can download talkly from wap.talkly.example")).start();
								return;
							} else
								if(parts[0].compareTo("10") == 0)
								{
									if(parts[1].compareTo("0") == 0)
									{
										connection.send(MessageEncoder.buildPageTripleMessage("" + AppState.pendingCommands.elementAt(AppState.pendingCommands.size() -1) + "", "" , "0"));
										AppState.pendingCommands.removeElement("" + AppState.pendingCommands.elementAt(AppState.pendingCommands.size() -1) + "");
										AppState.pendingArgs.removeElement("" + AppState.pendingArgs.elementAt(AppState.pendingArgs.size() -1) + "");
										AppState.scrollOffsets[AppState.screen] = AppState.lineHeight +12;
										showDialog("Message", "please wait..", "Back", "");
										if(AppState.pendingCommands.size() == 0)
											AppState.screen = AppState.authenticated == 0? 5:1;
									}
									else
										if(parts[1].compareTo("1") == 0)
										{
											connection.send(MessageEncoder.buildProfileAltPairMessage("" + AppState.pendingCommands.elementAt(AppState.pendingCommands.size() -1) + "", "0"));
											AppState.pendingCommands.removeElement("" + AppState.pendingCommands.elementAt(AppState.pendingCommands.size() -1) + "");
											AppState.pendingArgs.removeElement("" + AppState.pendingArgs.elementAt(AppState.pendingArgs.size() -1) + "");
											AppState.scrollOffsets[AppState.screen] = AppState.lineHeight +12;
											showDialog("Message", "please wait..", "Back", "");
											if(AppState.pendingCommands.size() == 0)
												AppState.screen = AppState.authenticated == 0? 5:1;
										}
										else
											if(parts[1].compareTo("2") == 0)
											{
												AppState.pendingCommands.removeElement("" + AppState.pendingCommands.elementAt(AppState.pendingCommands.size() -1) + "");
												AppState.pendingArgs.removeElement("" + AppState.pendingArgs.elementAt(AppState.pendingArgs.size() -1) + "");
												AppState.scrollOffsets[AppState.screen] = AppState.lineHeight +12;
												if(AppState.pendingCommands.size() == 0)
													AppState.screen = AppState.authenticated == 0? 5:1;
											}
											else if(parts[1].compareTo("3") == 0)
											{
												AppState.pendingCommands.removeAllElements();
												AppState.pendingArgs.removeAllElements();
												AppState.screen = 5;
											} else if(parts[1].compareTo("4") == 0)
											{
												showDialog("Message", "please wait..", "Back", "");
												connection.send(MessageEncoder.buildProfileAltPairMessage("1", "1"));
												AppState.screen = AppState.authenticated == 0? 5:1;
											}
									ScreenManager.canv.repaint();
									return;
								}
								else
									if(parts[0].compareTo("11") == 0) //update profile
									{
										if(parts[1].compareTo("0") == 0)
										{
											connection.send(MessageEncoder.buildPageFiveMessage(AppState.settings[17], AppState.settings[18], AppState.settings[19], AppState.settings[20], AppState.settings[21]));
											return;
										}
									} else
										if(parts[0].compareTo("13") == 0) //add friend
										{
											if(parts[1].compareTo("0") == 0)
											{
												connection.send(MessageEncoder.buildPageTripleMessage(  AppState.settings[10] , AppState.settings[11] , "1"));
												AppState.settings[10] = "";
												AppState.settings[11] = "";
												showDialog("Message", "Your add request is being sent...", "Back", "");
												AppState.screen = 5;
												return;
											}
										} else
											if(parts[0].compareTo("15") == 0)
											{
												if(parts[1].compareTo("0") == 0)
												{
													connection.send(MessageEncoder.buildFileMessage(AppState.settings[23]));
													return;
												}
											} else
												if(parts[0].compareTo("16") == 0)
												{
													if(parts[1].compareTo("0") == 0)
													{
														connection.send(MessageEncoder.buildPageMessage(AppState.settings[24]));
														return;
													}
												} else
													if(parts[0].compareTo("17") == 0)
													{
														if(parts[1].compareTo("0") == 0)
														{
															connection.send(MessageEncoder.buildProfileMessage(AppState.settings[25]));
															return;
														}
													} else
														if(parts[0].compareTo("18") == 0) //multi ids
														{
															if(parts[1].compareTo("0") == 0)
															{
																AppState.settingsWriter.begin();
																AppState.settingsWriter.put("" + AppState.settings[26], 15);
																AppState.settingsWriter.put("" + AppState.settings[27], 16);
																AppState.settingsWriter.commit();
																showDialog("Info", "Setup complete!", "", "Continue");
																return;
															}
															if(parts[1].compareTo("1") == 0)
															{
																HttpFetcher fetcher;
																(fetcher = new HttpFetcher(AppState.loginUrl + "" + AppState.settings[26].toLowerCase().trim() + "&pass=" + AppState.settings[27].toLowerCase().trim() + "&regid=" + AppState.settings[5].toLowerCase().trim(), 2)).start();
																AppState.screen = AppState.chatSenders.size() > 0? 7:6;
																showDialog("Info", "Multi set login command executed successfully", "", "Continue");
																return;
															}
															if(parts[1].compareTo("2") == 0)
															{
																connection.send(MessageEncoder.buildFilePairAltMessage("", AppState.settings[26].toLowerCase().trim()));
																AppState.screen = AppState.chatSenders.size() > 0? 7:6;
																showDialog("Info", "Your multi set disconnected", "", "Continue");
																return;
															}
															if(parts[1].compareTo("3") == 0)
															{
																showDialog("Help", "Create 12 IDs , like max1, max2, max3 ....max12, don't make ids like max01 , max02 etc, your IDs must contain digits 1 to 12 in the end, then put first id in the setup alongwith password of all IDs, note that password of all ids in your kick series should be same, you can Login/Logout your multi IDs from the setup section.", "Continue",  "");
																return;
															}
														} else
															if(parts[0].compareTo("22") == 0) //offline msg
															{
																if(parts[1].compareTo("0") == 0)
																{
																	connection.send(MessageEncoder.buildFileAltPairMessage(AppState.settings[28] , AppState.settings[29]));
																	AppState.settings[28] = "";
																	AppState.settings[29] = "";
																	return;
																}
															} else
																if(parts[0].compareTo("23") == 0) //qtext save
																{
																	if(parts[1].compareTo("0") == 0)
																	{
																		AppState.settingsWriter.begin();
																		AppState.settingsWriter.put(AppState.settings[30], 19);
																		AppState.settingsWriter.put(AppState.settings[31], 20);
																		AppState.settingsWriter.put(AppState.settings[32], 21);
																		AppState.settingsWriter.put(AppState.settings[33], 22);
																		AppState.settingsWriter.put(AppState.settings[34], 23);
																		AppState.settingsWriter.put(AppState.settings[35], 24);
																		AppState.settingsWriter.put(AppState.settings[36], 25);
																		AppState.settingsWriter.put(AppState.settings[37], 26);
																		AppState.settingsWriter.put(AppState.settings[38], 27);
																		AppState.settingsWriter.put(AppState.settings[39], 28);
																		AppState.settingsWriter.commit();
																		AppState.screen = 8;
																		showDialog("Info", "QText Setup complete!", "", "Continue");
																		return;
																	}
																} else
																	if(parts[0].compareTo("24") == 0) //picture
																	{
																		if(parts[1].compareTo("0") == 0)
																		{
																			ImageLoader imageloader;
																			(imageloader = new ImageLoader(parts[2], -1)).start();
																			showDialog("Message", "Picture is being loaded please wait.", "Back", "");
																			return;
																		}
																		if(parts[1].compareTo("1") == 0)
																		{
																			ImageLoader imageloader;
																			(imageloader = new ImageLoader(parts[2], -2)).start();
																			showDialog("Message", "Picture is being loaded please wait.", "Back", "");
																			return;
																		}
																		if(parts[1].compareTo("2") == 0)
																		{
																			AppState.screen = 5;
																			ScreenManager.canv.repaint();
																			return;
																		}
																	} else
																		if(parts[0].compareTo("25") == 0) //voice message
																		{
																			if(parts[1].compareTo("0") == 0)
																			{
																				VoiceRecorderForm.mode = 0;
																				VoiceRecorderForm recorder = new VoiceRecorderForm("");
																				Thread thread = new Thread(recorder);
																				recorder.mediaUrl = parts[2];
																				thread.start();
																				showDialog("Message", "Voice message is being loaded please wait.", "Back", "");
																				return;
																			}
																			if(parts[1].compareTo("1") == 0)
																			{
																				AppState.screen = 5;
																				ScreenManager.canv.repaint();
																				return;
																			}
																		} else
																			if(parts[0].compareTo("26") == 0) //key mapping
																			{
																				if(parts[1].compareTo("0") == 0)
																				{
																					if(! (AppState.settings[43].compareTo("") == 0 | AppState.settings[44].compareTo("") == 0))
																					{
																						AppState.settingsWriter.begin();
																						AppState.settingsWriter.put("" + AppState.settings[43], 30);
																						AppState.settingsWriter.put("" + AppState.settings[44], 31);
																						AppState.settingsWriter.commit();
																						AppState.mappingKeyA = AppState.settings[43];
																						AppState.mappingKeyB = AppState.settings[44];
																						AppState.screen = 8;
																						showDialog("Message", "Key mapping complete", "Back", "");
																					} else
																					{
																						showDialog("Message", "Please fill complete details", "Back", "");
																						return;
																					}
																					return;
																				}
																				if(parts[1].compareTo("1") == 0)
																				{
																					AppState.screen = 5;
																					ScreenManager.canv.repaint();
																					return;
																				}
																			} else
																				if(parts[0].compareTo("27") == 0)
																				{
																					if(parts[1].compareTo("0") == 0)
																					{
																						int chatIndex;
																						selectChat(chatIndex = openChat(AppState.settings[45].toLowerCase().trim(), 0, 1), 1);
																						return;
																					}
																				} else
																					if(parts[0].compareTo("28") == 0)
																					{
																						if(parts[1].compareTo("0") == 0)
																						{
																							AppState.settingsWriter.begin();
																							AppState.settingsWriter.put("" + AppState.settings[46], 32);
																							AppState.settingsWriter.commit();
																							AppState.screen = 8;
																							showDialog("Message", "Setting saved", "Back", "");
																							return;
																						}
																					} else
																						if(parts[0].compareTo("29") == 0)
																						{
																							if(parts[1].compareTo("0") == 0)
																							{
																								AppState.screen = 5;
																								ScreenManager.canv.repaint();
																								return;
																							}
																						} else
																							if(parts[0].compareTo("-1") == 0)
																							{
																								if(parts[2].compareTo("[checkbox]") == 0)
																								{
																									int flag = Integer.parseInt(parts[3]);
																									if(AppState.flags[flag] == 0)
																										AppState.flags[flag] = 1;
																									else
																										AppState.flags[flag] = 0;
																								} else if(parts[2].compareTo("[group]") == 0)
																								{
																									int flag = Integer.parseInt(parts[3]);
																									if(AppState.groupFlags[flag] == 0)
																										AppState.groupFlags[flag] = 1;
																									else
																										AppState.groupFlags[flag] = 0;
																								}
																								else
																									if(parts[2].compareTo("[textbox]") == 0)
																									{
																										ScreenManager.curr = AppState.textBoxes[AppState.textBoxIndex];
																										ScreenManager.dsp.setCurrent(AppState.textBoxes[AppState.textBoxIndex]);
																										AppState.textBoxes[AppState.textBoxIndex].setCommandListener(ScreenManager.canv);
																									}
																									else
																										if(parts[2].compareTo("[list]") == 0)
																										{
																											AppState.screen = 7;
																											if(parts[1].compareTo("40") == 0)//kick user
																											{
																												connection.send(MessageEncoder.buildSessionPairMessage(AppState.selectedName, parts[3]));
																											} else
																												if(parts[1].compareTo("41") == 0)//private chat
																												{
																													int chatIndex;
																													selectChat(chatIndex = openChat(parts[3], 0, 1), 1);
																												} else
																													if(parts[1].compareTo("42") == 0)//check profile
																													{
																														HttpFetcher fetcher;
																														(fetcher = new HttpFetcher(AppState.serverUrl + "profiles.php?s=" + AppState.sessionKey + "" + parts[3].trim().toLowerCase() + "" + AppState.settings[5].trim().toLowerCase(), 1)).start();
																														AppState.menuCursor = 0;
																													}
																													else
																														if(parts[1].compareTo("43") == 0)//mute user
																														{
																															connection.send(MessageEncoder.buildFilePairMessage(AppState.selectedName, parts[3]));
																														}
																														else
																															if(parts[1].compareTo("44") == 0)//kick user
																															{
																																connection.send(MessageEncoder.buildFilePairAltMessage("kick#" +AppState.selectedName +"%"+ parts[3] , AppState.settings[26].toLowerCase().trim()));
																															}
																															else
																																if(parts[1].compareTo("45") == 0)//create group
																																{
																																	connection.send(MessageEncoder.buildMediaPairMessage(parts[3], AppState.selectedName));
																																}
																																else
																																	if(parts[1].compareTo("46") == 0)//contact menu
																																	{
																																		AppState.screen = 5;
																																		if(parts[3].compareTo("Chat") == 0)
																																		{
																																			int chatIndex;
																																			selectChat(chatIndex = openChat(AppState.menuTitle, 0, 1), 1);
																																		} else
																																			if(parts[3].compareTo("Send offline message") == 0)
																																			{
																																				AppState.screen = 22;
																																				AppState.settings[28] = AppState.menuTitle;
																																			} else if(parts[3].compareTo("Send picture") == 0)
																																			{
																																				pictureSender = null;
																																				pictureSender = new CameraCapture();
																																				pictureSender.start();
																																				AppState.screen = 5;
																																			} else
																																				if(parts[3].compareTo("Send voice message") == 0)
																																				{
																																					new Thread();
																																					Object obj1 = null;
																																					VoiceRecorderForm.mode = 1;
																																					VoiceRecorderForm recorder = new VoiceRecorderForm(AppState.selectedName);
																																					Thread thread;
																																					(thread = new Thread(recorder)).start();
																																					AppState.screen = 5;
																																				}
																																				else if(parts[3].compareTo("Delete contact") == 0)
																																				{
																																					connection.send(MessageEncoder.buildProfileIdMessage(AppState.menuTitle));
																																				}
																																				else if(parts[3].compareTo("Check profile") == 0)
																																				{
																																					HttpFetcher fetcher;
																																					(fetcher = new HttpFetcher(AppState.serverUrl + "profiles.php?s=" + AppState.sessionKey + "" + AppState.menuTitle.trim().toLowerCase() + "" + AppState.settings[5].trim().toLowerCase(), 1)).start();
																																				}
																																	}
																																	else
																																		if(parts[1].compareTo("47") == 0)//insert symbol
																																		{
																																			if(AppState.inputMode == 1 & AppState.flags[7] == 1)
																																			{
																																				AppState.inputBuffer += parts[3];
																																				AppState.screen = 7;
																																				ScreenManager.canv.repaint();
																																				return;
																																			} else
																																			{
																																				String current = AppState.inputBox.getString();
																																				AppState.inputBox.setString(current + parts[3]);
																																				ScreenManager.curr = AppState.inputBox;
																																				ScreenManager.dsp.setCurrent(AppState.inputBox);
																																				AppState.inputBox.setCommandListener(ScreenManager.canv);
																																			}
																																		}
																																		else
																																			if(parts[1].compareTo("48") == 0)//join room
																																			{
																																				int pos = parts[3].indexOf("]");
																																				String room = parts[3].substring(pos +2);
																																				connection.send(MessageEncoder.buildFileMessage(room));
																																			}
																																			else
																																				if(parts[1].compareTo("49") == 0)//invite to group chat
																																				{
																																					connection.send(MessageEncoder.buildMediaAltPairMessage(AppState.selectedName, parts[3]));
																																				}
																																				else if(parts[1].compareTo("50") == 0)//chat input menu
																																				{
																																					if(parts[3].compareTo("Send") == 0)
																																					{
																																						if(AppState.inputBuffer.compareTo("") != 0)
																																						{
																																							AppState.sendInput(1);
																																							AppState.inputMode = 0;
																																						}
																																					}
																																					else
																																						if(parts[3].compareTo("Add emoticon") == 0)
																																						{
																																							AppState.screen = 21;
																																							ScreenManager.canv.repaint();
																																						}
																																						else
																																							if(parts[3].compareTo("Add QText") == 0)
																																							{
																																								AppState.openQTextEditor();
																																								ScreenManager.canv.repaint();
																																							}
																																							else
																																								if(parts[3].compareTo("Insert symbol") == 0)
																																								{
																																									AppState.inputMode = 0;
																																									AppState.inputBox.setString(AppState.inputBuffer);
																																									ScreenManager.curr = AppState.inputBox;
																																									ScreenManager.dsp.setCurrent(AppState.inputBox);
																																									AppState.inputBox.setCommandListener(ScreenManager.canv);
																																								}
																																				} else
																																					if(parts[1].compareTo("51") == 0) //unblock user
																																					{
																																						connection.send(MessageEncoder.buildProfileAltPairMessage(parts[3] , "2"));
																																					}
																										}
																								ScreenManager.canv.repaint();
																								return;
																							} else
																								if(parts[0].compareTo("[radio]") == 0)
																								{
																									int from = Integer.parseInt(parts[2]);
																									int to = Integer.parseInt(parts[3]);
																									int selected = Integer.parseInt(parts[1]);
																									for(int r = from; r < to + 1; r++)
																										if(r == selected)
																											AppState.radioValues[r] = 1;
																										else
																											AppState.radioValues[r] = 0;

																									ScreenManager.canv.repaint();
																									return;
																								} else
																									if(parts[0].compareTo("[picture]") == 0)
																									{
																										if(parts[1].compareTo("0") == 0)
																										{
																											pictureSender.takeSnapshot();
																											return;
																										}
																									} else if(parts[0].compareTo("-2") == 0)
																									{
																										if(parts[1].compareTo("0") == 0)
																										{
																											HttpFetcher fetcher;
																											(fetcher = new HttpFetcher(parts[2], 1)).start();
																											return;
																										}
																										if(parts[1].compareTo("1") == 0)
																										{
																											try
																											{
																												AppState.midlet.platformRequest(parts[2]);
																												return;
																											}
																											catch(Exception ex)
																											{
																												showDialog("Error", "Error while opening browser, reason : " + ex.getMessage(), "", "Back");
																												return;
																											}
																										}
																									}
	}

	public static void handlePacket(String s)
	{
		try
		{
			if(indexOf3(s, "") == 0)
			{
				String code = extractField(s, 1);
				String title = extractField(s, 2);
				String text = extractField(s, 3);
				if(code.compareTo("15") == 0)//show image
				{
					String url = extractField(s, 4);
					ImageLoader imageloader;
					(imageloader = new ImageLoader(url, -1)).start();
				} else if(code.compareTo("16") == 0)//show image
				{
					String url = extractField(s, 4);
					ImageLoader imageloader;
					(imageloader = new ImageLoader(url, -1)).start();
				}
				Integer.parseInt(code);
				int i = 0;
				showDialog(title, text, "", "Continue");
				return;
			}
			if(indexOf3(s, "") == 0)
			{
				String password = AppState.settings[6].trim();
				String challenge;
				challenge = "" + extractField(s, 1) + password;
				AppState.sessionKey = extractField(s, 2);
				authToken = encode(password + "talkly" +AppState.settings[5].trim().toUpperCase()+AppState.sessionKey).substring(20);
				AppState.sessionKey = encode(password + AppState.settings[5].trim().toLowerCase());
				String response = transform(challenge, Integer.parseInt(extractField(s, 3)));
				connection.send(MessageEncoder.buildDeviceMessage(AppState.settings[5], response, AppState.flags[1] + ""));
				return;
			}
			if(indexOf3(s, "") == 0)
			{
				String result;
				if((result = extractField(s, 1)).compareTo("1") == 0)
				{
					showDialog("Login", "Downloading contacts...", "", "Back");
					connection.send(MessageEncoder.buildProfileNameMessage("dddd"));
					if(ChatController.timersStarted == 0)
					{
						AppState.pollTimer.schedule(AppState.pollTask, 0L, 680L);
						AppState.clockTimer.schedule(AppState.clockTask, 1000L, 1000L);
						ChatController.timersStarted = 1;
						return;
					}
				}
				return;
			}
			if(indexOf3(s, "") == 0)
			{
				AppState.contactList = extractField(s, 1);
				parseContactList(AppState.contactList);
				connection.send(MessageEncoder.buildEmptyMessage());
				AppState.screen = 5;
				ScreenManager.canv.repaint();
				Image image;
				if((image = ImageStore2.loadImage("MAX99", "")) == null)
				{
					ImageLoader imageloader;
					(imageloader = new ImageLoader(AppState.serverUrl + "e.png", -3)).start();
					return;
				}
				AppState.emoticonSheet = image;
				// The sheet holds five rows of seven 14x14 emoticons.
				for(int n = 0; n < 7; n++)
					AppState.emoticons[n] = Image.createImage(AppState.emoticonSheet, 0 + (n * 14), 0, 14, 14, 0);

				for(int n = 7; n < 14; n++)
					AppState.emoticons[n] = Image.createImage(AppState.emoticonSheet, 0 + ((n -7) * 14), 14, 14, 14, 0);

				for(int n = 14; n < 21; n++)
					AppState.emoticons[n] = Image.createImage(AppState.emoticonSheet, 0 + ((n -14) * 14), 28, 14, 14, 0);

				for(int n = 21; n < 28; n++)
					AppState.emoticons[n] = Image.createImage(AppState.emoticonSheet, 0 + ((n -21) * 14), 42, 14, 14, 0);

				for(int n = 28; n < 35; n++)
					AppState.emoticons[n] = Image.createImage(AppState.emoticonSheet, 0 + ((n -28) * 14), 56, 14, 14, 0);

			} else
				if(indexOf3(s, "") == 0)
				{
					String authCode = encode("" + AppState.authUrl+AppState.settings[5].trim().toLowerCase()).substring(16).substring(0, 5) + encode(AppState.settings[42].trim()).substring(0, 3);
					SmsSender2 smssender;
					(smssender = new SmsSender2(extractField(s, 1), "Username="+AppState.settings[5].trim().toLowerCase()+" password=" + AppState.settings[6].trim() + " Your authentication code is " + authCode +"   in case of any problem visit forum.talkly.example")).start();
					return;
				} else
					if(indexOf3(s, "") == 0)
					{
						AppState.statusLine = extractField(s, 1);
						ScreenManager.canv.repaint();
						return;
					} else
						if(indexOf3(s, "") == 0)
						{
							AppState.favouriteRooms[0] = extractField(s,1);
							AppState.favouriteRooms[1] = extractField(s,2);
							AppState.favouriteRooms[2] = extractField(s,3);
							AppState.favouriteRooms[3] = extractField(s,4);
							AppState.favouriteRooms[4] = extractField(s,5);
							showDialog("Info", "Your favourite rooms have been updated successfully", "", "Back");
							ScreenManager.canv.repaint();
							return;
						} else
							if(indexOf3(s, "") == 0)
							{
								AppState.serverUrl = extractField(s, 1);
								extractField(s, 2);
								AppState.mobileNumber= extractField(s, 3);
								AppState.loginUrl = extractField(s, 4);
								AppState.settings[42] = AppState.mobileNumber;
								return;
							} else
								if(indexOf3(s, "") == 0)
								{
									AppState.screen = 1;
									AppState.authenticated = 1;
									ScreenManager.canv.repaint();
								} else
									if(indexOf3(s, "") == 0)
									{
										String type;
										int chatIndex;
										selectChat(chatIndex = openChat(extractField(s, 1), Integer.parseInt(type = extractField(s, 2)), 0), 1);
										return;
									} else
										if(indexOf3(s, "") == 0)
										{
											String sender = extractField(s, 1);
											String body = extractField(s, 3);
											String target = extractField(s, 2);
											String meta = extractField(s, 4);
											String[] metaParts;
											if((metaParts = split(meta = meta + ":", ':')).length != 3) //incorrect packet
												return;
											int type = Integer.parseInt(metaParts[2]);
											if((AppState.settings[5].toLowerCase().compareTo(sender) == 0 & metaParts[1].compareTo("0") == 0))
												return;
											int j;
											j = openChat(target, type, 0);
											addMessage(sender, body, metaParts[0], metaParts[1], j, 1);
										}
										else
											if(indexOf3(s, "") == 0)
											{
												String sender = extractField(s, 1);
												String body = extractField(s, 3);
												String target = extractField(s, 2);
												String meta = extractField(s, 4);
												String[] metaParts;
												if((metaParts = split(meta = meta + ":", ':')).length != 2) //incorrect packet
													return;
												if((AppState.settings[5].toLowerCase().compareTo(sender) == 0 & metaParts[1].compareTo("0") == 0))
													return;
												int j;
												j = openChat(target, 2, 0);
												addMessage(sender, body, metaParts[0], metaParts[1], j, 1);
											}
											else
												if(indexOf3(s, "") == 0)
												{
													String room = extractField(s, 1);
													String user;
													if((user = extractField(s, 2)).equals(AppState.settings[5].toLowerCase().trim()))
													{
														int k;
														selectChat(k = openChat(room, 2, 0), 1);
													}
													return;
												}
												else
													if(indexOf3(s, "") == 0)//close current chat
													{
														extractField(s, 1);
														Object obj2 = null;
														removeCurrentChat();
														AppState.dialogState = 0;
														ScreenManager.canv.repaint();
														return;
													} else
														if(indexOf3(s, "") == 0)//auth request
														{
															AppState.screen = 10;
															AppState.pendingArgs.addElement("" + extractField(s, 2) + "");
															AppState.pendingCommands.addElement("" + extractField(s, 1) + "");
															ScreenManager.canv.repaint();
														}
														else if(indexOf3(s, "") != 0)
														{
															if(indexOf3(s, "") == 0)
															{
																String items = extractField(s, 2);
																extractField(s, 1);
																Object obj1 = null;
																AppState.menuAction= extractField(s,3);
																int action = Integer.parseInt(AppState.menuAction);
																String[] itemList = split(items, ',');
																if( action == 41)
																	AppState.menuTitle  = "Private chat";
																else if(action == 40)
																	AppState.menuTitle  = "Kick user";
																else if(action == 42)
																	AppState.menuTitle  = "Check profile";
																else if(action == 43)
																	AppState.menuTitle  = "Mute user";
																else if(action == 44)
																	AppState.menuTitle  = "Kick user";
																else if(action == 48)
																	AppState.menuTitle  = "Join Room";
																else if(action == 51)
																	AppState.menuTitle  = "Unblock user";
																AppState.previousScreen = AppState.screen;
																AppState.menuCursor = 0;
																AppState.scrollOffsets[20] = AppState.lineHeight + 12;
																AppState.scrollIndexes[20] = 0;
																AppState.screen = 20;
																AppState.menuItems = itemList;
																ScreenManager.canv.repaint();
																return;
															}
															else
																if(indexOf3(s, "") == 0)//close the connection
																{
																	try
																	{
																		connection.input.close();
																		connection.output.close();
																		connection.socket.close();
																		connection.input = null;
																		connection.output = null;
																		connection.socket = null;
																		AppState.screen = 2;
																		ScreenManager.canv.repaint();
																		return;
																	}
																	catch(Exception ex)
																	{
																		return;
																	}
																} else if(indexOf3(s, "") == 0) //media transfer
																{
																	String first = extractField(s, 1);
																	String name = extractField(s, 2);
																	String id = extractField(s, 3);
																	String kind = extractField(s, 4);
																	if(kind.compareTo("1") == 0)
																	{
																		MediaUploader mediauploader;
																		(mediauploader = new MediaUploader(CameraCapture.snapshotData, first, id, name, 0)).start();
																	}
																	else
																		if(kind.compareTo("3") == 0)
																		{
																			MediaUploader mediauploader;
																			(mediauploader = new MediaUploader(VoiceRecorderForm.lastRecording, first, id, name, 1)).start();
																		} else if(kind.compareTo("5") == 0)
																		{
																			AppState.screen = 24;
																			AppState.pictureName = name;
																			AppState.pictureId = id;
																		} else if(kind.compareTo("6") == 0)
																		{
																			AppState.screen = 25;
																			AppState.voiceName = name;
																			AppState.voiceId = id;
																		}
																	ScreenManager.canv.repaint();
																	return;
																} else if(indexOf3(s, "") == 0)//presence update
																{
																	updatePresence(extractField(s, 1), extractField(s, 2), Integer.parseInt(extractField(s, 3)));
																	return;
																} else if(indexOf3(s, "") == 0)
																{
																	return;
																} else if(indexOf3(s, "") == 0)//open url
																{
																	String url = extractField(s, 1);
																	HttpFetcher fetcher;
																	(fetcher = new HttpFetcher(url, 1)).start();
																	return;
																} else if(indexOf3(s, "") == 0)//change screen command
																{
																	AppState.screen = Integer.parseInt(extractField(s, 1));
																	ScreenManager.canv.repaint();
																	return;
																} else if(indexOf3(s, "") == 0)//reload emoticons
																{
																	showDialog("info","Please wait...", "", "Back");
																	ImageStore2.deleteStore("MAX99");
																	ImageLoader imageloader;
																	(imageloader = new ImageLoader(AppState.serverUrl + "e.png", -3)).start();
																}
															return;
														}
														else
														{
															String sender = extractField(s, 1);
															String body = extractField(s, 2);
															String meta = extractField(s, 3);
															String[] metaParts;
															if((metaParts = split(meta + ":", ':')).length == 2)
															{
																if(AppState.settings[5].toLowerCase().compareTo(sender) == 0 && metaParts[1].compareTo("0") == 0)
																	return;
																int j = openChat(sender, 0, 0);
																addMessage(sender, body, metaParts[0], metaParts[1], j, 1);
																return;
															}
															return;
														}


		} catch(Exception ex)
		{
			AppState.statusText = "Incorrect data packet";
			ScreenManager.canv.repaint();
			CalraRel.out.println("error" +ex.toString());
		}
		return;
	}

	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("");
		connection = new SocketClient();
		new Vector();
		timersStarted = 0;
		lastStatusTime = 0L;
		authToken = "";
	}

	public static void staticSuperCleaningRoutine()
	{
		connection = null;
		timersStarted = 0;
		pictureSender = null;
		lastStatusTime = 0L;
		authToken = null;
	}

	public static SocketClient connection;
	public static int timersStarted;
	public static CameraCapture pictureSender;
	public static long lastStatusTime;
	public static String authToken;

	static
	{
		CalraRel.classLoaded("");
		connection = new SocketClient();
		new Vector();
		timersStarted = 0;
		lastStatusTime = 0L;
		authToken = "";
	}
}
