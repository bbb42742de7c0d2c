package unnamed;

import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import calrarel.CalraRel;

public final class ChatController
{

	public ChatController()
	{
	}

	public static int indexOf(String s, String part)
	{
		return s.indexOf(part);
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
		return HashEncoder.toHexString(new HashEncoder(s.getBytes()).encode());
	}

	public static void showDialog(String title, String text, String leftLabel, String rightLabel)
	{
		GameResources.alertVisible = 1;
		GameResources.alertTitle = title;
		GameResources.alertMessage = text;
		GameResources.alertLeft = leftLabel;
		GameResources.alertRight = rightLabel;
		MainMIDlet.canvas.repaint();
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
		String kind = GameResources.chatKinds.elementAt(GameResources.selectedChat).toString();
		if(kind.equals("0"))
		{
			GameResources.chatCount--;
		}
		GameResources.chatY.removeElementAt(GameResources.selectedChat);
		GameResources.chatScrollPos.removeElementAt(GameResources.selectedChat);
		GameResources.chatStatus.removeElementAt(GameResources.selectedChat);
		GameResources.chatKinds.removeElementAt(GameResources.selectedChat);
		GameResources.chatNames.removeElementAt(GameResources.selectedChat);
		GameResources.msgRead.removeElementAt(GameResources.selectedChat);
		GameResources.msgExtras.removeElementAt(GameResources.selectedChat);
		GameResources.msgStamps.removeElementAt(GameResources.selectedChat);
		GameResources.msgSenders.removeElementAt(GameResources.selectedChat);
		GameResources.msgBodies.removeElementAt(GameResources.selectedChat);
		GameResources.chatDirty.removeElementAt(GameResources.selectedChat);
		if(GameResources.chatNames.size() == 0)
		{
			GameResources.selectedChat = 0;
			GameResources.screen = 5;
			GameResources.selectionActive = 0;
			GameResources.hasMultipleChats = 0;
		} else
		if(GameResources.chatNames.size() == 1)
		{
			GameResources.selectedChat = 0;
			GameResources.selectionActive = 0;
			GameResources.hasMultipleChats = 0;
		} else
		if(GameResources.selectedChat == GameResources.chatNames.size())
		{
			GameResources.selectedChat--;
		} else
		if((GameResources.chatNames.size() > 1 & GameResources.selectedChat != 0))
		{
			if(GameResources.selectionActive == 0)
			{
				GameResources.selectedChat--;
			}
		}
	}

	private static void selectChat(int index, int show)
	{
		if(index == -2)
			return;
		if(GameResources.chatNames.size() == 0)
		{
			GameResources.selectionActive = 0;
			GameResources.hasMultipleChats = 0;
		} else
		if(GameResources.chatNames.size() > 0)
			if(index == 0)
			{
				GameResources.selectionActive = 0;
				GameResources.selectedChat = 0;
			} else
			if(index == -1)
			{
				GameResources.selectionActive = 1;
				if(GameResources.chatNames.size() == 1)
					GameResources.selectionActive = 0;
				GameResources.selectedChat = GameResources.chatNames.size() - 1;
			} else
			{
				GameResources.selectionActive = 1;
				GameResources.selectedChat = index;
			}
		if(show == 1)
		{
			GameResources.screen = 7;
			MainMIDlet.canvas.repaint();
		}
	}

	private static int findChatIndex(String name, Vector names, int type)
	{
		for(int j = 0; j < names.size(); j++)
		{
			String entry = "" + names.elementAt(j);
			if(type == 1 & entry.compareTo(name) == 0 & (("" + GameResources.chatKinds.elementAt(j)).compareTo("1") == 0))
				return j;
			if(type == 0 & entry.compareTo(name) == 0 & (("" + GameResources.chatKinds.elementAt(j)).compareTo("0") == 0))
				return j;
			if(type == 2 & entry.compareTo(name) == 0 & (("" + GameResources.chatKinds.elementAt(j)).compareTo("2") == 0))
				return j;
			if(type == 3 & entry.compareTo(name) == 0 & (("" + GameResources.chatKinds.elementAt(j)).compareTo("3") == 0))
				return j;
		}

		return -1;
	}

	public static int openChat(String name, int type, int interactive)
	{
		int index;
		if((index = findChatIndex(name, GameResources.chatNames, type)) == -1)
		{
			if(type == 1)
				GameResources.chatKinds.addElement("1");
			else
			if(type == 0)
			{
				GameResources.chatCount++;
				if((Integer.parseInt(GameResources.config[48]) > 0 & GameResources.chatCount > Integer.parseInt(GameResources.config[48])))
				{
					GameResources.chatCount--;
					if(interactive == 1)
						showDialog("Error", "You cannot start more than " + Integer.parseInt(GameResources.config[48]) + " chats at a time, you can set this limit in your settings", "Back", "");
					else
						connection.send(MessageEncoder.buildChatMessage("[Auto reply] " + GameResources.config[49], name));
					return -2;
				}
				GameResources.chatKinds.addElement("0");
			}else
			if(type == 2)
				GameResources.chatKinds.addElement("2");
			else
			if(type == 3)
				GameResources.chatKinds.addElement("3");
			Vector senders = new Vector();
			Vector bodies = new Vector();
			Vector tags = new Vector();
			Vector stamps = new Vector();
			Vector readFlags = new Vector();
			GameResources.msgSenders.addElement(senders);
			GameResources.msgBodies.addElement(bodies);
			GameResources.msgExtras.addElement(tags);
			GameResources.msgStamps.addElement(stamps);
			GameResources.msgRead.addElement(readFlags);
			GameResources.chatNames.addElement(name);
			GameResources.chatDirty.addElement("0");
			GameResources.chatY.addElement("" + (12 + (GameResources.lineHeight * 2)));
			GameResources.chatScrollPos.addElement("0");
			GameResources.chatStatus.addElement("0");
			index = GameResources.chatNames.size() - 1;
		}
		if(GameResources.chatNames.size() > 1)
			GameResources.hasMultipleChats = 1;
		return index;
	}

	// Drops the ten oldest messages of a chat.
	private static void clearMessages(int chatIndex)
	{
		GameResources.messagesReady = 0;
		for(int j = 0; j < 10; j++)
		{
			((Vector)GameResources.msgSenders.elementAt(chatIndex)).removeElementAt(0);
			((Vector)GameResources.msgBodies.elementAt(chatIndex)).removeElementAt(0);
			((Vector)GameResources.msgExtras.elementAt(chatIndex)).removeElementAt(0);
			((Vector)GameResources.msgStamps.elementAt(chatIndex)).removeElementAt(0);
			((Vector)GameResources.msgRead.elementAt(chatIndex)).removeElementAt(0);
		}

		GameResources.chatY.setElementAt("" + (12 + (GameResources.lineHeight * 2)), chatIndex);
		GameResources.chatScrollPos.setElementAt("0", chatIndex);
		GameResources.messagesReady = 1;
	}

	public static void addMessage(String sender, String body, String stamp, String tag, int chatIndex, int notify)
	{
		if(chatIndex == -2)
			return;
		GameResources.updating = 0;
		if((System.currentTimeMillis() > 4000L + lastStatusTime & lastStatusTime != -1L))
		{
			lastStatusTime = -1L;
			GameResources.statusMessage = "";
		}
		GameResources.newMsgCount++;
		GameResources.statusText = GameResources.newMsgCount +" new msg(s)";
		int count = ((Vector)GameResources.msgSenders.elementAt(chatIndex)).size();
		((Vector)GameResources.msgSenders.elementAt(chatIndex)).addElement(sender);
		((Vector)GameResources.msgBodies.elementAt(chatIndex)).addElement(body);
		((Vector)GameResources.msgStamps.elementAt(chatIndex)).addElement(stamp);
		((Vector)GameResources.msgExtras.elementAt(chatIndex)).addElement(tag);
		((Vector)GameResources.msgRead.elementAt(chatIndex)).addElement("0");
		if((GameResources.settings[2] == 1 & notify == 1))
		{
			AlertType.INFO.playSound(MainMIDlet.display.getDisplay());
		}
		GameResources.chatY.setElementAt("" + (12 + (GameResources.lineHeight * 2)), chatIndex);
		GameResources.chatScrollPos.setElementAt("0", chatIndex);
		if(GameResources.selectedChat != chatIndex)
			GameResources.chatDirty.setElementAt("1", chatIndex);
		if(count == 45)
			clearMessages(chatIndex);
		if(chatIndex == GameResources.selectedChat)
			MainMIDlet.canvas.repaint(2, 25, GameResources.screenWidth - 4, GameResources.screenHeight - 40);
		else
		{
			if (GameResources.screen != 7)
			{
				MainMIDlet.canvas.repaint(0,GameResources.screenHeight-GameResources.lineHeight-1,GameResources.screenWidth,GameResources.lineHeight+8);
				return;
			}
			MainMIDlet.canvas.repaint(0, 0, GameResources.screenWidth, GameResources.lineHeight + 8);
		}
	}

	private static void updatePresence(String name, String status, int action)
	{
		int code;
		if((code = Integer.parseInt(status)) > 5 || code < 1)
			status = "1";
		int pos;
		if((pos = indexOf(GameResources.contactList, ";" + name + "%")) > 0)
		{
			String head = GameResources.contactList.substring(0, pos + 1);
			String tail = GameResources.contactList.substring(pos + name.length() + 4);
			if(action == 1)
			{
				lastStatusTime = System.currentTimeMillis();
				GameResources.contactList = head + name + "%" +status+ ";" +tail;
				parseContactList(GameResources.contactList);
				if(status.equals("1"))
					GameResources.statusMessage = name + " is online";
				else
				if(status.equals("2"))
					GameResources.statusMessage = name + " is offline";
				else
				if(status.equals("3"))
					GameResources.statusMessage = name + " is away";
				else
				if(status.equals("4"))
					GameResources.statusMessage = name + " is busy";
				else
				if(status.equals("5"))
					GameResources.statusMessage = name + " is not available";
				int chatIndex;
				if((chatIndex = findChatIndex(name, GameResources.chatNames, 0)) != -1)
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
				GameResources.contactList = head + tail;
				parseContactList(GameResources.contactList);
				GameResources.screenPosition[5]--;
			}
		}
		if(action == 3)
		{
			GameResources.contactList = GameResources.contactList + name + "%" + status + ";";
			parseContactList(GameResources.contactList);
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
			int status = Integer.parseInt(entries[j].substring(entries[j].length() - 1));
			if(status == 2)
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

		GameResources.contacts = sortArray(onlineNames);
		GameResources.offlineContacts = sortArray(offlineNames);
		MainMIDlet.canvas.repaint();
	}

	private static int hashOf(String s)
	{
		return s.hashCode();
	}

	public static String replaceAll(String s, String target, String replacement)
	{
		StringBuffer buffer = new StringBuffer();
		int i;
		while((i = s.indexOf(target)) != -1)
		{
			buffer.append(s.substring(0, i) + replacement);
			s = s.substring(i + target.length());
		}
		buffer.append(s);
		return buffer.toString();
	}

	public static String transform(String s, int shift)
	{
		String result = "";
		if(shift == 7)
		{
			return encode(s);
		}
		for(int k = 0; k < s.length(); k++)
		{
			int offset = k >= 25 ? 6 : k;
			result = result + (char)(s.charAt(k) + shift + offset);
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
			return new String[0];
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
	private static String extractField(String s, int marker)
	{
		s = s.substring(4);
		StringBuffer buffer = new StringBuffer();
		int pos = indexOf(s, MessageEncoder.appendMarker((char)marker, buffer).toString());
		return s.substring(pos + 6, pos + 6 + ((s.charAt(pos + 4) * 256) + s.charAt(pos + 5)));
	}

	public static void handleCommand()
	{
		String parts[];
		if(GameResources.command.substring(0, 2).equals("-2"))
			parts = split(GameResources.command, '*');
		else
			parts = split(GameResources.command, '=');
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
				GameResources.screen = 2;
				return;
			} else
				return;
		}
		if(parts[0].compareTo("2") == 0)
		{
			if(parts[1].compareTo("0") == 0)
			{
				GameResources.recordWriter.open();
				GameResources.recordWriter.setRecord(GameResources.config[5], 1);
				GameResources.recordWriter.setRecord(GameResources.config[6], 2);
				GameResources.recordWriter.setRecord("" + GameResources.settings[0], 3);
				GameResources.recordWriter.setRecord("" + GameResources.settings[1], 4);
				GameResources.recordWriter.close();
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
					GameResources.screen = 0;
					MainMIDlet.canvas.repaint();
				} else
					if(parts[1].compareTo("2") == 0)
					{
						GameResources.screen = 3;
						MainMIDlet.canvas.repaint();
					} else
						if(parts[1].compareTo("3") == 0)
						{
							GameResources.screen = 4;
							MainMIDlet.canvas.repaint();
						} else
							if(parts[1].compareTo("4") == 0)
							{
								GameResources.screen = 1;
								MainMIDlet.canvas.repaint();
							}
		} else
			if(parts[0].compareTo("1") == 0)
			{
				if(parts[1].compareTo("0") == 0)
				{
					if(GameResources.config[42].trim().length() == 0 || GameResources.config[42].trim().charAt(0) != '+')
					{
						showDialog("Error", "Please enter mobile number in international formate for instance +15550123456", "", "Back");
						return;
					}
					connection.send(MessageEncoder.buildAuthenticationMessage(GameResources.config[5].trim().toLowerCase(), GameResources.config[6].trim(), "-1" , GameResources.config[42].trim()));
				}else
					if(parts[1].compareTo("1") == 0)
					{
						connection.send(MessageEncoder.buildAuthenticationMessage(GameResources.config[5].trim().toLowerCase(), GameResources.config[6].trim(), GameResources.config[47].trim() , GameResources.config[42].trim()));
					}
					else
						if(parts[1].compareTo("2") == 0)
						{
							GameResources.screen = 5;
							MainMIDlet.canvas.repaint();
						} else
							if(parts[1].compareTo("3") == 0)
							{
								showDialog("Help", "Enter your mobile number then press 'Send authentication code' button, you should get your authentication code at the supplied number. When you receive your authentication code enter it and press 'Authenticate Me' button. Your ID will be authenticated imediately if you enter valid authentication code. In case of any problem send email to contact@talkly.example or post your problem at forum.talkly.example", "", "Back");
							}
				GameResources.loginState = 0;
				return;
			} else
				if(parts[0].compareTo("3") == 0)
				{
					if(parts[1].compareTo("0") == 0)
					{
						GameResources.recordWriter.open();
						GameResources.recordWriter.setRecord(GameResources.config[7], 9);
						GameResources.recordWriter.setRecord(GameResources.config[8], 10);
						GameResources.recordWriter.close();
						showDialog("Info", "IP Saved!", "", "Back");
						GameResources.screen = 2;
						return;
					}
					if(parts[1].compareTo("1") == 0)
					{
						new HttpFetcher(GameResources.ipUrl, 0).start();
						return;
					}
				} else
					if(parts[0].compareTo("4") == 0)
					{
						if(parts[1].compareTo("0") == 0)
						{
							new HttpFetcher(GameResources.baseUrl + "forgot.php?id=" + GameResources.config[9], 1).start();
							return;
						}
					} else
						if(parts[0].compareTo("5") == 0)
						{
							if(parts[2].compareTo("0") == 0)
							{
								if(parts[1].compareTo("0") == 0)
								{
									new HttpFetcher(GameResources.baseUrl + "profiles.php?s=" + GameResources.urlParam + GameResources.config[5].trim().toLowerCase() + GameResources.config[5].trim().toLowerCase(), 1).start();
									return;
								}
								if(parts[1].compareTo("1") == 0)
								{
									new HttpFetcher(GameResources.baseUrl + "accounts.php?s=" + GameResources.urlParam + GameResources.config[5].trim().toLowerCase(), 1).start();
									return;
								}
								if(parts[1].compareTo("2") == 0)
								{
									new HttpFetcher(GameResources.baseUrl + GameResources.urlParam + GameResources.config[5].trim().toLowerCase(), 1).start();
									return;
								}
								if(parts[1].compareTo("3") == 0)//offline
								{
									new HttpFetcher(GameResources.baseUrl + "offline.php?s=" + GameResources.urlParam + GameResources.config[5].trim().toLowerCase(), 1).start();
									return;
								}
								if(parts[1].compareTo("4") == 0)
								{
									new HttpFetcher(GameResources.baseUrl + GameResources.urlParam + GameResources.config[5].trim().toLowerCase(), 1).start();
									return;
								}
								if(parts[1].compareTo("5") == 0)
								{
									GameResources.screen = 8;
									MainMIDlet.canvas.repaint();
									return;
								}
							}else
								if(parts[2].compareTo("1") == 0)
								{
									selectChat(openChat(parts[3], 0, 1), 1);
									return;
								}
								else
									if(parts[2].compareTo("2") == 0)
									{
										GameResources.menuItems  = new String[]{"Send offline message", "Delete contact", "Check profile"};
										GameResources.menuTitle = parts[3];
										GameResources.menuId = "46";
										GameResources.screenOffset[20] = GameResources.lineHeight + 12;
										GameResources.screenPosition[20] = 0;
										GameResources.screen = 20;
										MainMIDlet.canvas.repaint();
										return;
									}
									else
										if(parts[2].compareTo("3") == 0)
										{
											if(parts[1].compareTo("0") == 0)
											{
												GameResources.screen = 13;
												GameResources.selectedItem = 0;
												MainMIDlet.canvas.repaint();
												return;
											}
											if(parts[1].compareTo("3") == 0)
											{
												GameResources.selectedItem = 0;
												GameResources.screen = 8;
												MainMIDlet.canvas.repaint();
												return;
											}
											if(parts[1].compareTo("5") == 0)
											{
												GameResources.selectedItem = 0;
												connection.closed = 1;
												connection.send(MessageEncoder.buildLogoutMessage());
												return;
											}
											if(parts[1].compareTo("6") == 0)//exit
											{
												GameResources.midlet.exitMIDlet();
												return;
											}
											GameResources.subMenuOpen = 1;
											GameResources.subMenuItem = 0;
											MainMIDlet.canvas.repaint();
											return;
										}
										else
											if(parts[2].compareTo("4") == 0 & GameResources.optionsItem  == 1)
											{
												if(parts[1].compareTo("0") == 0)
												{
													new HttpFetcher(GameResources.baseUrl + "profiles.php?s=" + GameResources.urlParam + GameResources.config[5].trim().toLowerCase() + GameResources.config[5].trim().toLowerCase(), 1).start();
												}else
													if(parts[1].compareTo("1") == 0)
													{
														new HttpFetcher(GameResources.baseUrl + "accounts.php?s=" + GameResources.urlParam + GameResources.config[5].trim().toLowerCase(), 1).start();
													} else
														if(parts[1].compareTo("2") == 0)
														{
															new HttpFetcher(GameResources.baseUrl + GameResources.urlParam + GameResources.config[5].trim().toLowerCase(), 1).start();
														} else
															if(parts[1].compareTo("3") == 0)//offline
															{
																new HttpFetcher(GameResources.baseUrl + "offline.php?s=" + GameResources.urlParam + GameResources.config[5].trim().toLowerCase(), 1).start();
															} else
																if(parts[1].compareTo("4") == 0)
																{
																	new HttpFetcher(GameResources.baseUrl + GameResources.urlParam + GameResources.config[5].trim().toLowerCase(), 1).start();
																}
												GameResources.selectedItem = 0;
												return;
											}
											else
												if(parts[2].compareTo("4") == 0 & GameResources.optionsItem  == 2)
												{
													int k = Integer.parseInt(parts[1]);
													connection.send(MessageEncoder.buildStatusMessage(k + 1 +""));
													GameResources.selectedItem = 0;
													MainMIDlet.canvas.repaint();
													return;
												}
												else
													if(parts[2].compareTo("4") == 0 & GameResources.optionsItem  == 4)
													{
														if(parts[1].compareTo("0") == 0)
														{
															GameResources.selectedItem = 0;
															GameResources.screen = 9;
															MainMIDlet.canvas.repaint();
															return;
														}
														if(parts[1].compareTo("1") == 0)
														{
															connection.send(MessageEncoder.buildBlockedUsersMessage());
															GameResources.selectedItem = 0;
															MainMIDlet.canvas.repaint();
															return;
														}
														if(parts[1].compareTo("2") == 0)
														{

															GameResources.reloadResources();
															MainMIDlet.canvas.repaint();
															return;
														}
														if(parts[1].compareTo("3") == 0)
														{
															GameResources.selectedItem = 0;
															GameResources.screen = 27;
															MainMIDlet.canvas.repaint();
															return;
														}
														if(parts[1].compareTo("4") == 0)
														{
															MainMIDlet.display.setCurrent(null);
															return;
														}
														if(parts[1].compareTo("5") == 0)
														{
															GameResources.selectedItem = 0;
															GameResources.screen = 29;
															MainMIDlet.canvas.repaint();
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
							connection.send(MessageEncoder.buildRoomListMessage());
							return;
						}
						if(parts[1].compareTo("1") == 0)
						{
							connection.send(MessageEncoder.buildMoreRoomsMessage());
							return;
						}
					}else
						if(parts[2].compareTo("1") == 0)
						{
							connection.send(MessageEncoder.buildJoinRoomMessage(parts[3]));
							return;
						}
						else
							if(parts[2].compareTo("2") == 0)
							{
								connection.send(MessageEncoder.buildJoinRoomMessage(parts[3]));
								return;
							}
							else
								if(parts[2].compareTo("3") == 0)
								{
									if(parts[1].compareTo("1") == 0)
									{
										GameResources.config[17] = GameResources.defaultValues[0];
										GameResources.config[18] = GameResources.defaultValues[1];
										GameResources.config[19] = GameResources.defaultValues[2];
										GameResources.config[20] = GameResources.defaultValues[3];
										GameResources.config[21] = GameResources.defaultValues[4];
										GameResources.screen = 11;
										GameResources.selectedItem = 0;
										MainMIDlet.canvas.repaint();
										return;
									}
									if(parts[1].compareTo("2") == 0)
									{
										connection.send(MessageEncoder.buildRefreshMessage());
										GameResources.selectedItem = 0;
										MainMIDlet.canvas.repaint();
										return;
									}
									if(parts[1].compareTo("3") == 0)
									{
										connection.send(MessageEncoder.buildRoomListMessage());
										GameResources.selectedItem = 0;
										MainMIDlet.canvas.repaint();
										return;
									}
									if(parts[1].compareTo("4") == 0)
									{
										connection.send(MessageEncoder.buildMoreRoomsMessage());
										GameResources.selectedItem = 0;
										MainMIDlet.canvas.repaint();
										return;
									}
									if(parts[1].compareTo("5") == 0)
									{
										GameResources.screen = 18;
										GameResources.selectedItem = 0;
										MainMIDlet.canvas.repaint();
										return;
									}
									GameResources.subMenuOpen = 1;
									GameResources.subMenuItem = 0;
									MainMIDlet.canvas.repaint();
									return;
								}
								else
									if(parts[2].compareTo("4") == 0 & GameResources.optionsItem  == 0)
									{
										if(parts[1].compareTo("0") == 0)
										{
											GameResources.screen = 15;
											GameResources.selectedItem = 0;
											MainMIDlet.canvas.repaint();
											return;
										}
										if(parts[1].compareTo("1") == 0)
										{
											GameResources.screen = 16;
											GameResources.selectedItem = 0;
											MainMIDlet.canvas.repaint();
											return;
										}
										if(parts[1].compareTo("2") == 0)
										{
											GameResources.screen = 17;
											GameResources.selectedItem = 0;
											MainMIDlet.canvas.repaint();
											return;
										}
									}
				} else
					if(parts[0].compareTo("7") == 0) //chat screen menus
					{
						if(("" + GameResources.chatKinds.elementAt(GameResources.selectedChat)).compareTo("0") == 0)
						{
							if(parts[2].compareTo("3") == 0)
							{
								if(parts[1].compareTo("1") == 0)//profile
								{
									new HttpFetcher(GameResources.baseUrl + "profiles.php?s=" + GameResources.urlParam + GameResources.currentChat.trim().toLowerCase() + GameResources.config[5].trim().toLowerCase(), 1).start();
									GameResources.selectedItem = 0;
								}else
									if(parts[1].compareTo("2") == 0)//send picture
									{
										pictureSender = null;
										pictureSender = new CameraCapture();
										pictureSender.start();
										GameResources.selectedItem = 0;
									}
									else
										if(parts[1].compareTo("3") == 0)//send voice message
										{
											VoiceRecorderForm.mode = 1;
											VoiceRecorderForm recorder = new VoiceRecorderForm(GameResources.currentChat);
											new Thread(recorder).start();
											GameResources.selectedItem = 0;
										}
										else
											if(parts[1].compareTo("4") == 0)//create group
											{
												String names[] = new String[GameResources.contacts.length];
												if(names.length > 0)
												{
													for(int n = 0; n < names.length; n++)
														names[n] = GameResources.contacts[n].substring(0, GameResources.contacts[n].length() - 2);

													GameResources.menuItems = names;
													GameResources.menuTitle = "Create group";
													GameResources.selectedItem = 0;
													GameResources.menuId = "45";
													GameResources.previousScreen = GameResources.screen;
													GameResources.screenPosition[20] = 0;
													GameResources.screen = 20;
													MainMIDlet.canvas.repaint();
												} else
												{
													GameResources.selectedItem = 0;
													GameResources.subMenuItem = 0;
													GameResources.screen = 7;
													showDialog("Error", "You can't create group chat, None of your contacts is online", "", "Continue");
												}
											}
											else
												if(parts[1].compareTo("6") == 0)//close chat
												{
													removeCurrentChat();
													GameResources.selectedItem = 0;
													MainMIDlet.canvas.repaint();
												}else
												{
													GameResources.subMenuOpen = 1;
													GameResources.subMenuItem = 0;
													MainMIDlet.canvas.repaint();
												}
							} else
								if(parts[2].compareTo("4") == 0 & GameResources.optionsItem  == 0)
								{
									if(parts[1].compareTo("0") == 0)
									{
										GameResources.screen = 13;
										GameResources.selectedItem = 0;
										GameResources.config[10] = GameResources.currentChat;
										MainMIDlet.canvas.repaint();
									}
									else
										if(parts[1].compareTo("1") == 0)
										{
											connection.send(MessageEncoder.buildBlockMessage(GameResources.currentChat, "0"));
											GameResources.selectedItem = 0;
											MainMIDlet.canvas.repaint();
										}
								}
							if(parts[2].compareTo("4") == 0 & GameResources.optionsItem  == 5)
							{
								if(parts[1].compareTo("0") == 0)//save chat to file
								{
									int count = ((Vector)GameResources.msgBodies.elementAt(GameResources.selectedChat)).size();
									String text = "";
									for(int n = 0; n < count; n++)
										text= text +((Vector)GameResources.msgSenders.elementAt(GameResources.selectedChat)).elementAt(n).toString() + " : " + ((Vector)GameResources.msgBodies.elementAt(GameResources.selectedChat)).elementAt(n).toString()+ "\n\r";

									String fileName = toKey(new Date(System.currentTimeMillis()).toString());
									new FileSaver(text.getBytes(), fileName + ".txt").start();
									GameResources.selectedItem = 0;
									MainMIDlet.canvas.repaint();
									return;
								}
								if(parts[1].compareTo("1") == 0)//copy text
								{
									GameResources.selectedItem = 0;
									int count;
									if((count = ((Vector)GameResources.msgBodies.elementAt(GameResources.selectedChat)).size()) > 0)
									{
										GameResources.chatBox.setString(((Vector)GameResources.msgBodies.elementAt(GameResources.selectedChat)).elementAt(count -1).toString());
										MainMIDlet.currentDisplayable = GameResources.chatBox;
										MainMIDlet.display.setCurrent(GameResources.chatBox);
										GameResources.chatBox.setCommandListener(MainMIDlet.canvas);
									}else
										showDialog("Error", "No text found on the current chat screen", "", "Continue");
								}
							}
						} else
							if(("" + GameResources.chatKinds.elementAt(GameResources.selectedChat)).compareTo("2") == 0)
							{
								if(parts[2].compareTo("3") == 0)
								{
									if(parts[1].compareTo("0") == 0)
									{
										connection.send(MessageEncoder.buildMemberListMessage(GameResources.currentChat, "40"));
										GameResources.selectedItem = 0;
										MainMIDlet.canvas.repaint();
									}
									else
										if(parts[1].compareTo("1") == 0)
										{
											connection.send(MessageEncoder.buildMemberListMessage(GameResources.currentChat, "41"));
											GameResources.selectedItem = 0;
											MainMIDlet.canvas.repaint();
										}
										else
											if(parts[1].compareTo("2") == 0)
											{
												connection.send(MessageEncoder.buildMemberListMessage(GameResources.currentChat, "43"));
												GameResources.selectedItem = 0;
												MainMIDlet.canvas.repaint();
											}
											else
												if(parts[1].compareTo("3") == 0)
												{
													connection.send(MessageEncoder.buildMemberListMessage(GameResources.currentChat, "42"));
													GameResources.selectedItem = 0;
													MainMIDlet.canvas.repaint();
												}
												else
													if(parts[1].compareTo("5") == 0)
													{
														showDialog("Leaving..", "Please wait..", "", "Continue");
														connection.send(MessageEncoder.buildLeaveChatMessage(GameResources.currentChat));
														GameResources.selectedItem = 0;
														MainMIDlet.canvas.repaint();
													}
													else
													{
														GameResources.subMenuOpen = 1;
														GameResources.subMenuItem = 0;
														MainMIDlet.canvas.repaint();
													}
								}
								else
									if(parts[2].compareTo("4") == 0)
									{
										if(parts[1].compareTo("0") == 0)//save chat to file
										{
											int count = ((Vector)GameResources.msgBodies.elementAt(GameResources.selectedChat)).size();
											String text = "";
											for(int n = 0; n < count; n++)
												text= text +((Vector)GameResources.msgSenders.elementAt(GameResources.selectedChat)).elementAt(n).toString() + " : " + ((Vector)  GameResources.msgBodies.elementAt(GameResources.selectedChat)).elementAt(n).toString()+ "\n\r";

											String fileName = toKey(new Date(System.currentTimeMillis()).toString());
											new FileSaver(text.getBytes(), fileName + ".txt").start();
											GameResources.selectedItem = 0;
											MainMIDlet.canvas.repaint();
										}
										else if(parts[1].compareTo("1") == 0)//copy text
										{
											GameResources.selectedItem = 0;
											int count;
											if((count = ((Vector)GameResources.msgBodies.elementAt(GameResources.selectedChat)).size()) > 0)
											{
												GameResources.chatBox.setString(((Vector)GameResources.msgBodies.elementAt(GameResources.selectedChat)).elementAt(count -1).toString());
												MainMIDlet.currentDisplayable = GameResources.chatBox;
												MainMIDlet.display.setCurrent(GameResources.chatBox);
												GameResources.chatBox.setCommandListener(MainMIDlet.canvas);
											}else
												showDialog("Error", "No text found on the current chat screen", "", "Continue");
										}
										else if(parts[1].compareTo("2") == 0)
										{
											GameResources.selectedItem = 0;
											MainMIDlet.canvas.repaint();
											connection.send(MessageEncoder.buildRoomInfoMessage());
										}
									}
								if(parts[2].compareTo("4") == 0)
								{
									GameResources.subMenuOpen = 1;
									MainMIDlet.canvas.repaint();
									return;
								}
							}
							else
								if(("" + GameResources.chatKinds.elementAt(GameResources.selectedChat)).compareTo("1") == 0)
								{
									if(parts[2].compareTo("3") == 0)
									{
										if(parts[1].compareTo("0") != 0)
										{
											if(parts[1].compareTo("1") == 0)
											{
												connection.send(MessageEncoder.buildMemberListMessage(GameResources.currentChat, "42"));
												GameResources.selectedItem = 0;
												MainMIDlet.canvas.repaint();
												return;
											}
											if(parts[1].compareTo("2") == 0)
											{
												connection.send(MessageEncoder.buildMemberListMessage(GameResources.currentChat, "41"));
												GameResources.selectedItem = 0;
												MainMIDlet.canvas.repaint();
												return;
											}
											if(parts[1].compareTo("4") == 0)
											{
												showDialog("Leaving..", "Please wait..", "", "Continue");
												connection.send(MessageEncoder.buildLeaveGroupMessage(GameResources.currentChat));
												GameResources.selectedItem = 0;
												MainMIDlet.canvas.repaint();
												return;
											}
											GameResources.subMenuOpen = 1;
											GameResources.subMenuItem = 0;
											MainMIDlet.canvas.repaint();
											return;
										}
										String[] names = new String[GameResources.contacts.length];
										if(names.length <= 0)
										{
											GameResources.selectedItem = 0;
											GameResources.subMenuItem = 0;
											GameResources.screen = 7;
											showDialog("Error", "You can't invite this time, None of your contacts is online", "", "Continue");
											return;
										}
										for(int n = 0; n < names.length; n++)
											names[n] = GameResources.contacts[n].substring(0, GameResources.contacts[n].length() - 2);

										GameResources.menuItems = names;
										GameResources.menuTitle = "Invite friend";
										GameResources.selectedItem = 0;
										GameResources.menuId = "49";
										GameResources.previousScreen = GameResources.screen;
										GameResources.screenPosition[20] = 0;
										GameResources.screen = 20;
										MainMIDlet.canvas.repaint();
									}
									else
										if(parts[2].compareTo("4") == 0 & GameResources.optionsItem  == 3)
										{
											if(parts[1].compareTo("0") == 0)//save chat to file
											{
												int count = ((Vector)GameResources.msgBodies.elementAt(GameResources.selectedChat)).size();
												String text = "";
												for(int n = 0; n < count; n++)
													text= text +((Vector)GameResources.msgSenders.elementAt(GameResources.selectedChat)).elementAt(n).toString() + " : " + ((Vector)GameResources.msgBodies.elementAt(GameResources.selectedChat)).elementAt(n).toString()+ "\n\r";

												String fileName = toKey(new Date(System.currentTimeMillis()).toString());
												new FileSaver(text.getBytes(), fileName + ".txt").start();
												GameResources.selectedItem = 0;
												MainMIDlet.canvas.repaint();
												return;
											}
											if(parts[1].compareTo("1") == 0)//copy text
											{
												GameResources.selectedItem = 0;
												int count;
												if((count = ((Vector)GameResources.msgBodies.elementAt(GameResources.selectedChat)).size()) <= 0)
												{
													showDialog("Error", "No text found on the current chat screen", "", "Continue");
													return;
												}
												GameResources.chatBox.setString(((Vector)GameResources.msgBodies.elementAt(GameResources.selectedChat)).elementAt(count -1).toString());
												MainMIDlet.currentDisplayable = GameResources.chatBox;
												MainMIDlet.display.setCurrent(GameResources.chatBox);
												GameResources.chatBox.setCommandListener(MainMIDlet.canvas);
											}
										}
								}
								else
									if(("" + GameResources.chatKinds.elementAt(GameResources.selectedChat)).compareTo("3") == 0)
									{
										if(parts[2].compareTo("3") == 0)
										{
											if(parts[1].compareTo("0") == 0)
											{
												connection.send(MessageEncoder.buildMemberListMessage(GameResources.currentChat, "44"));
												GameResources.selectedItem = 0;
												MainMIDlet.canvas.repaint();
											}
											else if(parts[1].compareTo("1") == 0)
											{
												GameResources.editMode = 1;
												GameResources.selectedItem = 0;
												MainMIDlet.currentDisplayable = GameResources.chatBox;
												MainMIDlet.display.setCurrent(GameResources.chatBox);
												GameResources.chatBox.setCommandListener(MainMIDlet.canvas);
											}
											else
												if(parts[1].compareTo("3") == 0)
												{
													connection.send(MessageEncoder.buildChatMessage("join#" +GameResources.currentChat , GameResources.config[26].toLowerCase().trim()));
													GameResources.selectedItem = 0;
													MainMIDlet.canvas.repaint();
												}
												else
													if(parts[1].compareTo("4") == 0)
													{
														GameResources.screen = 18;
														GameResources.selectedItem = 0;
														MainMIDlet.canvas.repaint();
													}
													else
														if(parts[1].compareTo("5") == 0)
														{
															connection.send(MessageEncoder.buildChatMessage("leave#" +GameResources.currentChat , GameResources.config[26].toLowerCase().trim()));
															GameResources.selectedItem = 0;
															MainMIDlet.canvas.repaint();
														}
														else
														{
															GameResources.subMenuOpen = 1;
															GameResources.subMenuItem = 0;
															MainMIDlet.canvas.repaint();
														}
										} else
											if(parts[2].compareTo("4") == 0)
											{
												if(parts[1].compareTo("0") == 0)
												{
													connection.send(MessageEncoder.buildMemberListMessage(GameResources.currentChat, "40"));
													GameResources.selectedItem = 0;
													MainMIDlet.canvas.repaint();
													return;
												}
												if(parts[1].compareTo("1") == 0)
												{
													connection.send(MessageEncoder.buildMemberListMessage(GameResources.currentChat, "41"));
													GameResources.selectedItem = 0;
													MainMIDlet.canvas.repaint();
													return;
												}
												if(parts[1].compareTo("2") == 0)
												{
													showDialog("Leaving..", "Please wait..", "", "Continue");
													connection.send(MessageEncoder.buildLeaveChatMessage(GameResources.currentChat));
													GameResources.selectedItem = 0;
													MainMIDlet.canvas.repaint();
													return;
												}
											}
									}
					} else
						if(parts[0].compareTo("8") == 0) //settings
						{
							if(parts[1].compareTo("0") == 0)
							{
								GameResources.recordWriter.open();
								GameResources.recordWriter.setRecord(GameResources.settings[2] + "", 5);
								GameResources.recordWriter.setRecord(GameResources.settings[3] + "", 6);
								GameResources.recordWriter.setRecord(GameResources.settings[4] + "", 7);
								GameResources.recordWriter.setRecord(GameResources.settings[5] + "", 8);
								GameResources.recordWriter.setRecord(GameResources.radioStates[0] + "", 11);
								GameResources.recordWriter.setRecord(GameResources.radioStates[1] + "", 12);
								GameResources.recordWriter.setRecord(GameResources.radioStates[2] + "", 13);
								GameResources.recordWriter.setRecord(GameResources.radioStates[3] + "", 14);
								GameResources.recordWriter.setRecord(GameResources.settings[6] + "", 17);
								GameResources.recordWriter.setRecord(GameResources.radioStates[4] + "", 18);
								GameResources.recordWriter.setRecord(GameResources.settings[7] + "", 29);
								GameResources.recordWriter.setRecord(GameResources.settings[8] + "", 33);
								GameResources.recordWriter.setRecord(GameResources.config[48] + "", 34);
								GameResources.recordWriter.setRecord(GameResources.config[49] + "", 35);
								GameResources.recordWriter.close();
								showDialog("Info", "Settings saved!", "", "Continue");
								GameResources.screen = 5;
								GameResources.screenPosition[5] = 0;
								return;
							}
							if(parts[1].compareTo("1") == 0) //qtext setup
							{
								GameResources.screen = 23;
								MainMIDlet.canvas.repaint();
								return;
							}
							if(parts[1].compareTo("2") == 0)
							{
								GameResources.screen = 26;
								MainMIDlet.canvas.repaint();
								return;
							}
							if(parts[1].compareTo("3") == 0)
							{
								GameResources.screen = 28;
								MainMIDlet.canvas.repaint();
								return;
							}
							if(parts[1].compareTo("4") == 0) //emoticons
							{
								ImageStore2.deleteStore("MAX99");
								new ImageLoader(GameResources.baseUrl + "e.png", -3).start();
								showDialog("Info", "Emoticons updated successfully", "", "Continue");
								return;
							}
						} else
							if(parts[0].compareTo("9") == 0)
							{
								new SmsSender2(GameResources.config[12], GameResources.config[22] + " invites you to join talkly mobile instant messenger, you can download talkly from wap.talkly.example").start();
								return;
							} else
								if(parts[0].compareTo("10") == 0)
								{
									if(parts[1].compareTo("0") == 0)
									{
										connection.send(MessageEncoder.buildContactRequestMessage("" + GameResources.pendingIds.elementAt(GameResources.pendingIds.size() -1), "" , "0"));
										GameResources.pendingIds.removeElementAt(GameResources.pendingIds.size() -1);
										GameResources.pendingTexts.removeElementAt(GameResources.pendingTexts.size() -1);
										GameResources.screenOffset[GameResources.screen] = GameResources.lineHeight +12;
										showDialog("Message", "please wait..", "Back", "");
										if(GameResources.pendingIds.size() == 0)
											GameResources.screen = GameResources.loginState == 0? 5:1;
									}
									else
										if(parts[1].compareTo("1") == 0)
										{
											connection.send(MessageEncoder.buildBlockMessage("" + GameResources.pendingIds.elementAt(GameResources.pendingIds.size() -1), "0"));
											GameResources.pendingIds.removeElementAt(GameResources.pendingIds.size() -1);
											GameResources.pendingTexts.removeElementAt(GameResources.pendingTexts.size() -1);
											GameResources.screenOffset[GameResources.screen] = GameResources.lineHeight +12;
											showDialog("Message", "please wait..", "Back", "");
											if(GameResources.pendingIds.size() == 0)
												GameResources.screen = GameResources.loginState == 0? 5:1;
										}
										else
											if(parts[1].compareTo("2") == 0)
											{
												GameResources.pendingIds.removeElementAt(GameResources.pendingIds.size() -1);
												GameResources.pendingTexts.removeElementAt(GameResources.pendingTexts.size() -1);
												GameResources.screenOffset[GameResources.screen] = GameResources.lineHeight +12;
												if(GameResources.pendingIds.size() == 0)
													GameResources.screen = GameResources.loginState == 0? 5:1;
											}
											else if(parts[1].compareTo("3") == 0)
											{
												GameResources.pendingIds.removeAllElements();
												GameResources.pendingTexts.removeAllElements();
												GameResources.screen = 5;
											} else if(parts[1].compareTo("4") == 0)
											{
												showDialog("Message", "please wait..", "Back", "");
												connection.send(MessageEncoder.buildBlockMessage("1", "1"));
												GameResources.screen = GameResources.loginState == 0? 5:1;
											}
									MainMIDlet.canvas.repaint();
									return;
								}
								else
									if(parts[0].compareTo("11") == 0) //update profile
									{
										if(parts[1].compareTo("0") == 0)
										{
											connection.send(MessageEncoder.buildFavouriteRoomsMessage(GameResources.config[17], GameResources.config[18], GameResources.config[19], GameResources.config[20], GameResources.config[21]));
											return;
										}
									} else
										if(parts[0].compareTo("13") == 0) //add friend
										{
											if(parts[1].compareTo("0") == 0)
											{
												connection.send(MessageEncoder.buildContactRequestMessage(  GameResources.config[10] , GameResources.config[11] , "1"));
												GameResources.config[10] = "";
												GameResources.config[11] = "";
												showDialog("Message", "Your add request is being sent...", "Back", "");
												GameResources.screen = 5;
												return;
											}
										} else
											if(parts[0].compareTo("15") == 0)
											{
												if(parts[1].compareTo("0") == 0)
												{
													connection.send(MessageEncoder.buildJoinRoomMessage(GameResources.config[23]));
													return;
												}
											} else
												if(parts[0].compareTo("16") == 0)
												{
													if(parts[1].compareTo("0") == 0)
													{
														connection.send(MessageEncoder.buildCreateRoomMessage(GameResources.config[24]));
														return;
													}
												} else
													if(parts[0].compareTo("17") == 0)
													{
														if(parts[1].compareTo("0") == 0)
														{
															connection.send(MessageEncoder.buildFindUserMessage(GameResources.config[25]));
															return;
														}
													} else
														if(parts[0].compareTo("18") == 0) //multi ids
														{
															if(parts[1].compareTo("0") == 0)
															{
																GameResources.recordWriter.open();
																GameResources.recordWriter.setRecord("" + GameResources.config[26], 15);
																GameResources.recordWriter.setRecord("" + GameResources.config[27], 16);
																GameResources.recordWriter.close();
																showDialog("Info", "Setup complete!", "", "Continue");
																return;
															}
															if(parts[1].compareTo("1") == 0)
															{
																new HttpFetcher(GameResources.loginUrl + GameResources.config[26].toLowerCase().trim() + "&pass=" + GameResources.config[27].toLowerCase().trim() + "&regid=" + GameResources.config[5].toLowerCase().trim(), 2).start();
																GameResources.screen = GameResources.msgSenders.size() > 0? 7:6;
																showDialog("Info", "Multi set login command executed successfully", "", "Continue");
																return;
															}
															if(parts[1].compareTo("2") == 0)
															{
																connection.send(MessageEncoder.buildChatMessage("", GameResources.config[26].toLowerCase().trim()));
																GameResources.screen = GameResources.msgSenders.size() > 0? 7:6;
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
																	connection.send(MessageEncoder.buildOfflineMessage(GameResources.config[28] , GameResources.config[29]));
																	GameResources.config[28] = "";
																	GameResources.config[29] = "";
																	return;
																}
															} else
																if(parts[0].compareTo("23") == 0) //qtext save
																{
																	if(parts[1].compareTo("0") == 0)
																	{
																		GameResources.recordWriter.open();
																		GameResources.recordWriter.setRecord(GameResources.config[30], 19);
																		GameResources.recordWriter.setRecord(GameResources.config[31], 20);
																		GameResources.recordWriter.setRecord(GameResources.config[32], 21);
																		GameResources.recordWriter.setRecord(GameResources.config[33], 22);
																		GameResources.recordWriter.setRecord(GameResources.config[34], 23);
																		GameResources.recordWriter.setRecord(GameResources.config[35], 24);
																		GameResources.recordWriter.setRecord(GameResources.config[36], 25);
																		GameResources.recordWriter.setRecord(GameResources.config[37], 26);
																		GameResources.recordWriter.setRecord(GameResources.config[38], 27);
																		GameResources.recordWriter.setRecord(GameResources.config[39], 28);
																		GameResources.recordWriter.close();
																		GameResources.screen = 8;
																		showDialog("Info", "QText Setup complete!", "", "Continue");
																		return;
																	}
																} else
																	if(parts[0].compareTo("24") == 0) //picture
																	{
																		if(parts[1].compareTo("0") == 0)
																		{
																			new ImageLoader(parts[2], -1).start();
																			showDialog("Message", "Picture is being loaded please wait.", "Back", "");
																			return;
																		}
																		if(parts[1].compareTo("1") == 0)
																		{
																			new ImageLoader(parts[2], -2).start();
																			showDialog("Message", "Picture is being loaded please wait.", "Back", "");
																			return;
																		}
																		if(parts[1].compareTo("2") == 0)
																		{
																			GameResources.screen = 5;
																			MainMIDlet.canvas.repaint();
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
																				GameResources.screen = 5;
																				MainMIDlet.canvas.repaint();
																				return;
																			}
																		} else
																			if(parts[0].compareTo("26") == 0) //key mapping
																			{
																				if(parts[1].compareTo("0") == 0)
																				{
																					if(! (GameResources.config[43].compareTo("") == 0 | GameResources.config[44].compareTo("") == 0))
																					{
																						GameResources.recordWriter.open();
																						GameResources.recordWriter.setRecord("" + GameResources.config[43], 30);
																						GameResources.recordWriter.setRecord("" + GameResources.config[44], 31);
																						GameResources.recordWriter.close();
																						GameResources.keyMapA = GameResources.config[43];
																						GameResources.keyMapB = GameResources.config[44];
																						GameResources.screen = 8;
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
																					GameResources.screen = 5;
																					MainMIDlet.canvas.repaint();
																					return;
																				}
																			} else
																				if(parts[0].compareTo("27") == 0)
																				{
																					if(parts[1].compareTo("0") == 0)
																					{
																						selectChat(openChat(GameResources.config[45].toLowerCase().trim(), 0, 1), 1);
																						return;
																					}
																				} else
																					if(parts[0].compareTo("28") == 0)
																					{
																						if(parts[1].compareTo("0") == 0)
																						{
																							GameResources.recordWriter.open();
																							GameResources.recordWriter.setRecord("" + GameResources.config[46], 32);
																							GameResources.recordWriter.close();
																							GameResources.screen = 8;
																							showDialog("Message", "Setting saved", "Back", "");
																							return;
																						}
																					} else
																						if(parts[0].compareTo("29") == 0)
																						{
																							if(parts[1].compareTo("0") == 0)
																							{
																								GameResources.screen = 5;
																								MainMIDlet.canvas.repaint();
																								return;
																							}
																						} else
																							if(parts[0].compareTo("-1") == 0)
																							{
																								if(parts[2].compareTo("[checkbox]") == 0)
																								{
																									int flag = Integer.parseInt(parts[3]);
																									if(GameResources.settings[flag] == 0)
																										GameResources.settings[flag] = 1;
																									else
																										GameResources.settings[flag] = 0;
																								} else if(parts[2].compareTo("[group]") == 0)
																								{
																									int flag = Integer.parseInt(parts[3]);
																									if(GameResources.groupStates[flag] == 0)
																										GameResources.groupStates[flag] = 1;
																									else
																										GameResources.groupStates[flag] = 0;
																								}
																								else
																									if(parts[2].compareTo("[textbox]") == 0)
																									{
																										MainMIDlet.currentDisplayable = GameResources.textBoxes[GameResources.textIndex];
																										MainMIDlet.display.setCurrent(GameResources.textBoxes[GameResources.textIndex]);
																										GameResources.textBoxes[GameResources.textIndex].setCommandListener(MainMIDlet.canvas);
																									}
																									else
																										if(parts[2].compareTo("[list]") == 0)
																										{
																											GameResources.screen = 7;
																											if(parts[1].compareTo("40") == 0)//kick user
																											{
																												connection.send(MessageEncoder.buildKickMessage(GameResources.currentChat, parts[3]));
																											} else
																												if(parts[1].compareTo("41") == 0)//private chat
																												{
																													selectChat(openChat(parts[3], 0, 1), 1);
																												} else
																													if(parts[1].compareTo("42") == 0)//check profile
																													{
																														new HttpFetcher(GameResources.baseUrl + "profiles.php?s=" + GameResources.urlParam + parts[3].trim().toLowerCase() + GameResources.config[5].trim().toLowerCase(), 1).start();
																														GameResources.selectedItem = 0;
																													}
																													else
																														if(parts[1].compareTo("43") == 0)//mute user
																														{
																															connection.send(MessageEncoder.buildMuteMessage(GameResources.currentChat, parts[3]));
																														}
																														else
																															if(parts[1].compareTo("44") == 0)//kick user
																															{
																																connection.send(MessageEncoder.buildChatMessage("kick#" +GameResources.currentChat +"%"+ parts[3] , GameResources.config[26].toLowerCase().trim()));
																															}
																															else
																																if(parts[1].compareTo("45") == 0)//create group
																																{
																																	connection.send(MessageEncoder.buildCreateGroupMessage(parts[3], GameResources.currentChat));
																																}
																																else
																																	if(parts[1].compareTo("46") == 0)//contact menu
																																	{
																																		GameResources.screen = 5;
																																		if(parts[3].compareTo("Chat") == 0)
																																		{
																																			selectChat(openChat(GameResources.menuTitle, 0, 1), 1);
																																		} else
																																			if(parts[3].compareTo("Send offline message") == 0)
																																			{
																																				GameResources.screen = 22;
																																				GameResources.config[28] = GameResources.menuTitle;
																																			} else if(parts[3].compareTo("Send picture") == 0)
																																			{
																																				pictureSender = null;
																																				pictureSender = new CameraCapture();
																																				pictureSender.start();
																																				GameResources.screen = 5;
																																			} else
																																				if(parts[3].compareTo("Send voice message") == 0)
																																				{
																																					VoiceRecorderForm.mode = 1;
																																					VoiceRecorderForm recorder = new VoiceRecorderForm(GameResources.currentChat);
																																					new Thread(recorder).start();
																																					GameResources.screen = 5;
																																				}
																																				else if(parts[3].compareTo("Delete contact") == 0)
																																				{
																																					connection.send(MessageEncoder.buildDeleteContactMessage(GameResources.menuTitle));
																																				}
																																				else if(parts[3].compareTo("Check profile") == 0)
																																				{
																																					new HttpFetcher(GameResources.baseUrl + "profiles.php?s=" + GameResources.urlParam + GameResources.menuTitle.trim().toLowerCase() + GameResources.config[5].trim().toLowerCase(), 1).start();
																																				}
																																	}
																																	else
																																		if(parts[1].compareTo("47") == 0)//insert symbol
																																		{
																																			if(GameResources.inputMode == 1 & GameResources.settings[7] == 1)
																																			{
																																				GameResources.inputBuffer += parts[3];
																																				GameResources.screen = 7;
																																				MainMIDlet.canvas.repaint();
																																				return;
																																			} else
																																			{
																																				String current = GameResources.chatBox.getString();
																																				GameResources.chatBox.setString(current + parts[3]);
																																				MainMIDlet.currentDisplayable = GameResources.chatBox;
																																				MainMIDlet.display.setCurrent(GameResources.chatBox);
																																				GameResources.chatBox.setCommandListener(MainMIDlet.canvas);
																																			}
																																		}
																																		else
																																			if(parts[1].compareTo("48") == 0)//join room
																																			{
																																				int pos = parts[3].indexOf("]");
																																				String room = parts[3].substring(pos +2);
																																				connection.send(MessageEncoder.buildJoinRoomMessage(room));
																																			}
																																			else
																																				if(parts[1].compareTo("49") == 0)//invite to group chat
																																				{
																																					connection.send(MessageEncoder.buildInviteMessage(GameResources.currentChat, parts[3]));
																																				}
																																				else if(parts[1].compareTo("50") == 0)//chat input menu
																																				{
																																					if(parts[3].compareTo("Send") == 0)
																																					{
																																						if(GameResources.inputBuffer.compareTo("") != 0)
																																						{
																																							GameResources.sendMessage(1);
																																							GameResources.inputMode = 0;
																																						}
																																					}
																																					else
																																						if(parts[3].compareTo("Add emoticon") == 0)
																																						{
																																							GameResources.screen = 21;
																																							MainMIDlet.canvas.repaint();
																																						}
																																						else
																																							if(parts[3].compareTo("Add QText") == 0)
																																							{
																																								GameResources.addQText();
																																								MainMIDlet.canvas.repaint();
																																							}
																																							else
																																								if(parts[3].compareTo("Insert symbol") == 0)
																																								{
																																									GameResources.inputMode = 0;
																																									GameResources.chatBox.setString(GameResources.inputBuffer);
																																									MainMIDlet.currentDisplayable = GameResources.chatBox;
																																									MainMIDlet.display.setCurrent(GameResources.chatBox);
																																									GameResources.chatBox.setCommandListener(MainMIDlet.canvas);
																																								}
																																				} else
																																					if(parts[1].compareTo("51") == 0) //unblock user
																																					{
																																						connection.send(MessageEncoder.buildBlockMessage(parts[3] , "2"));
																																					}
																										}
																								MainMIDlet.canvas.repaint();
																								return;
																							} else
																								if(parts[0].compareTo("[radio]") == 0)
																								{
																									int from = Integer.parseInt(parts[2]);
																									int to = Integer.parseInt(parts[3]);
																									int selected = Integer.parseInt(parts[1]);
																									for(int r = from; r < to + 1; r++)
																										if(r == selected)
																											GameResources.radioStates[r] = 1;
																										else
																											GameResources.radioStates[r] = 0;

																									MainMIDlet.canvas.repaint();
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
																											new HttpFetcher(parts[2], 1).start();
																											return;
																										}
																										if(parts[1].compareTo("1") == 0)
																										{
																											try
																											{
																												GameResources.midlet.platformRequest(parts[2]);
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

	public static void handlePacket(String packet)
	{
		try
		{
			if(indexOf(packet, "\u0099\u0041\u0000\u0001") == 0)
			{
				String code = extractField(packet, 1);
				String title = extractField(packet, 2);
				String text = extractField(packet, 3);
				if(code.compareTo("15") == 0)//show image
				{
					String url = extractField(packet, 4);
					new ImageLoader(url, -1).start();
				} else if(code.compareTo("16") == 0)//show image
				{
					String url = extractField(packet, 4);
					new ImageLoader(url, -1).start();
				}
				Integer.parseInt(code);
				showDialog(title, text, "", "Continue");
				return;
			}
			if(indexOf(packet, "\u0099\u0042\u0000\u0001") == 0)
			{
				String password = GameResources.config[6].trim();
				String challenge = extractField(packet, 1) + password;
				GameResources.urlParam = extractField(packet, 2);
				authToken = encode(password + "talkly" +GameResources.config[5].trim().toUpperCase()+GameResources.urlParam).substring(20);
				GameResources.urlParam = encode(password + GameResources.config[5].trim().toLowerCase());
				String response = transform(challenge, Integer.parseInt(extractField(packet, 3)));
				connection.send(MessageEncoder.buildLoginMessage(GameResources.config[5], response, GameResources.settings[1] + ""));
				return;
			}
			if(indexOf(packet, "\u0099\u0043\u0000\u0001") == 0)
			{
				if(extractField(packet, 1).compareTo("1") == 0)
				{
					showDialog("Login", "Downloading contacts...", "", "Back");
					connection.send(MessageEncoder.buildContactListMessage("dddd"));
					if(ChatController.timersStarted == 0)
					{
						GameResources.statusTimer.schedule(GameResources.statusTask, 0L, 680L);
						GameResources.clockTimer.schedule(GameResources.clockTask, 1000L, 1000L);
						ChatController.timersStarted = 1;
						return;
					}
				}
				return;
			}
			if(indexOf(packet, "\u0099\u0044\u0000\u0001") == 0)
			{
				GameResources.contactList = extractField(packet, 1);
				parseContactList(GameResources.contactList);
				connection.send(MessageEncoder.buildRefreshMessage());
				GameResources.screen = 5;
				MainMIDlet.canvas.repaint();
				Image image;
				if((image = ImageStore2.loadImage("MAX99", "p1")) == null)
				{
					new ImageLoader(GameResources.baseUrl + "e.png", -3).start();
					return;
				}
				GameResources.emoticonSheet = image;
				// The sheet holds five rows of seven 14x14 emoticons.
				for(int n = 0; n < 7; n++)
					GameResources.emoticons[n] = Image.createImage(GameResources.emoticonSheet, 0 + (n * 14), 0, 14, 14, Sprite.TRANS_NONE);

				for(int n = 7; n < 14; n++)
					GameResources.emoticons[n] = Image.createImage(GameResources.emoticonSheet, 0 + ((n -7) * 14), 14, 14, 14, Sprite.TRANS_NONE);

				for(int n = 14; n < 21; n++)
					GameResources.emoticons[n] = Image.createImage(GameResources.emoticonSheet, 0 + ((n -14) * 14), 28, 14, 14, Sprite.TRANS_NONE);

				for(int n = 21; n < 28; n++)
					GameResources.emoticons[n] = Image.createImage(GameResources.emoticonSheet, 0 + ((n -21) * 14), 42, 14, 14, Sprite.TRANS_NONE);

				for(int n = 28; n < 35; n++)
					GameResources.emoticons[n] = Image.createImage(GameResources.emoticonSheet, 0 + ((n -28) * 14), 56, 14, 14, Sprite.TRANS_NONE);

			} else
				if(indexOf(packet, "\u0099\u0045\u0000\u0001") == 0)
				{
					String authCode = encode(GameResources.keyUrl+GameResources.config[5].trim().toLowerCase()).substring(16).substring(0, 5) + encode(GameResources.config[42].trim()).substring(0, 3);
					new SmsSender2(GameResources.config[42].trim(), "Username="+GameResources.config[5].trim().toLowerCase()+" Your authentication code is " + authCode +"   in case of any problem visit forum.talkly.example").start();
					return;
				} else
					if(indexOf(packet, "\u0099\u0046\u0000\u0001") == 0)
					{
						GameResources.pendingMessage = extractField(packet, 1);
						MainMIDlet.canvas.repaint();
						return;
					} else
						if(indexOf(packet, "\u0099\u0047\u0000\u0001") == 0)
						{
							GameResources.favouriteRooms[0] = extractField(packet,1);
							GameResources.favouriteRooms[1] = extractField(packet,2);
							GameResources.favouriteRooms[2] = extractField(packet,3);
							GameResources.favouriteRooms[3] = extractField(packet,4);
							GameResources.favouriteRooms[4] = extractField(packet,5);
							showDialog("Info", "Your favourite rooms have been updated successfully", "", "Back");
							MainMIDlet.canvas.repaint();
							return;
						} else
							if(indexOf(packet, "\u0099\u0048\u0000\u0001") == 0)
							{
								GameResources.baseUrl = extractField(packet, 1);
								extractField(packet, 2);
								GameResources.phoneNumber= extractField(packet, 3);
								GameResources.loginUrl = extractField(packet, 4);
								GameResources.config[42] = GameResources.phoneNumber;
								return;
							} else
								if(indexOf(packet, "\u0099\u0049\u0000\u0001") == 0)
								{
									GameResources.screen = 1;
									GameResources.loginState = 1;
									MainMIDlet.canvas.repaint();
								} else
									if(indexOf(packet, "\u0099\u004A\u0000\u0001") == 0)
									{
										selectChat(openChat(extractField(packet, 1), Integer.parseInt(extractField(packet, 2)), 0), 1);
										return;
									} else
										if(indexOf(packet, "\u0099\u004B\u0000\u0001") == 0)
										{
											String sender = extractField(packet, 1);
											String body = extractField(packet, 3);
											String target = extractField(packet, 2);
											String meta = extractField(packet, 4);
											String[] metaParts;
											if((metaParts = split(meta + ":", ':')).length != 3) //incorrect packet
												return;
											int type = Integer.parseInt(metaParts[2]);
											if((GameResources.config[5].toLowerCase().compareTo(sender) == 0 & metaParts[1].compareTo("0") == 0))
												return;
											int chatIndex;
											chatIndex = openChat(target, type, 0);
											addMessage(sender, body, metaParts[0], metaParts[1], chatIndex, 1);
										}
										else
											if(indexOf(packet, "\u0099\u004C\u0000\u0001") == 0)
											{
												String sender = extractField(packet, 1);
												String body = extractField(packet, 3);
												String target = extractField(packet, 2);
												String meta = extractField(packet, 4);
												String[] metaParts;
												if((metaParts = split(meta + ":", ':')).length != 2) //incorrect packet
													return;
												if((GameResources.config[5].toLowerCase().compareTo(sender) == 0 & metaParts[1].compareTo("0") == 0))
													return;
												int chatIndex;
												chatIndex = openChat(target, 2, 0);
												addMessage(sender, body, metaParts[0], metaParts[1], chatIndex, 1);
											}
											else
												if(indexOf(packet, "\u0099\u004D\u0000\u0001") == 0)
												{
													String room = extractField(packet, 1);
													if(extractField(packet, 2).equals(GameResources.config[5].toLowerCase().trim()))
													{
														selectChat(openChat(room, 2, 0), 1);
													}
													return;
												}
												else
													if(indexOf(packet, "\u0099\u004E\u0000\u0001") == 0)//close the named chat
													{
														int chatIndex = GameResources.chatNames.indexOf(extractField(packet, 1));
														if(chatIndex != -1)
														{
															int selected = GameResources.selectedChat;
															GameResources.selectedChat = chatIndex;
															removeCurrentChat();
															if(selected != chatIndex)
																GameResources.selectedChat = selected > chatIndex ? selected - 1 : selected;
														}
														GameResources.alertVisible = 0;
														MainMIDlet.canvas.repaint();
														return;
													} else
														if(indexOf(packet, "\u0099\u004F\u0000\u0001") == 0)//auth request
														{
															GameResources.screen = 10;
															GameResources.pendingTexts.addElement(extractField(packet, 2));
															GameResources.pendingIds.addElement(extractField(packet, 1));
															MainMIDlet.canvas.repaint();
														}
														else if(indexOf(packet, "\u0099\u0050\u0000\u0001") != 0)
														{
															if(indexOf(packet, "\u0099\u0051\u0000\u0001") == 0)
															{
																String items = extractField(packet, 2);
																extractField(packet, 1);
																GameResources.menuId= extractField(packet,3);
																int action = Integer.parseInt(GameResources.menuId);
																String[] itemList = split(items, ',');
																if( action == 41)
																	GameResources.menuTitle  = "Private chat";
																else if(action == 40)
																	GameResources.menuTitle  = "Kick user";
																else if(action == 42)
																	GameResources.menuTitle  = "Check profile";
																else if(action == 43)
																	GameResources.menuTitle  = "Mute user";
																else if(action == 44)
																	GameResources.menuTitle  = "Kick user";
																else if(action == 48)
																	GameResources.menuTitle  = "Join Room";
																else if(action == 51)
																	GameResources.menuTitle  = "Unblock user";
																GameResources.previousScreen = GameResources.screen;
																GameResources.selectedItem = 0;
																GameResources.screenOffset[20] = GameResources.lineHeight + 12;
																GameResources.screenPosition[20] = 0;
																GameResources.screen = 20;
																GameResources.menuItems = itemList;
																MainMIDlet.canvas.repaint();
																return;
															}
															else
																if(indexOf(packet, "\u0099\u0052\u0000\u0001") == 0)//close the connection
																{
																	try
																	{
																		connection.input.close();
																		connection.output.close();
																		connection.socket.close();
																		connection.input = null;
																		connection.output = null;
																		connection.socket = null;
																		GameResources.screen = 2;
																		MainMIDlet.canvas.repaint();
																		return;
																	}
																	catch(Exception ex)
																	{
																		return;
																	}
																} else if(indexOf(packet, "\u0099\u0053\u0000\u0001") == 0) //media transfer
																{
																	String fileName = extractField(packet, 1);
																	String name = extractField(packet, 2);
																	String url = extractField(packet, 3);
																	String kind = extractField(packet, 4);
																	if(kind.compareTo("1") == 0)
																	{
																		new MediaUploader(CameraCapture.snapshotData, fileName, url, name, 0).start();
																	}
																	else
																		if(kind.compareTo("3") == 0)
																		{
																			new MediaUploader(VoiceRecorderForm.lastRecording, fileName, url, name, 1).start();
																		} else if(kind.compareTo("5") == 0)
																		{
																			GameResources.screen = 24;
																			GameResources.receivedPictureName = name;
																			GameResources.receivedPictureUrl = url;
																		} else if(kind.compareTo("6") == 0)
																		{
																			GameResources.screen = 25;
																			GameResources.receivedVoiceName = name;
																			GameResources.receivedVoiceUrl = url;
																		}
																	MainMIDlet.canvas.repaint();
																	return;
																} else if(indexOf(packet, "\u0099\u0054\u0000\u0001") == 0)//presence update
																{
																	updatePresence(extractField(packet, 1), extractField(packet, 2), Integer.parseInt(extractField(packet, 3)));
																	return;
																} else if(indexOf(packet, "\u0099\u0055\u0000\u0001") == 0)
																{
																	return;
																} else if(indexOf(packet, "\u0099\u0056\u0000\u0001") == 0)//open url
																{
																	String url = extractField(packet, 1);
																	new HttpFetcher(url, 1).start();
																	return;
																} else if(indexOf(packet, "\u0099\u0057\u0000\u0001") == 0)//change screen command
																{
																	GameResources.screen = Integer.parseInt(extractField(packet, 1));
																	MainMIDlet.canvas.repaint();
																	return;
																} else if(indexOf(packet, "\u0099\u0058\u0000\u0001") == 0)//reload emoticons
																{
																	showDialog("info","Please wait...", "", "Back");
																	ImageStore2.deleteStore("MAX99");
																	new ImageLoader(GameResources.baseUrl + "e.png", -3).start();
																}
															return;
														}
														else
														{
															String sender = extractField(packet, 1);
															String body = extractField(packet, 2);
															String meta = extractField(packet, 3);
															String[] metaParts;
															if((metaParts = split(meta + ":", ':')).length == 2)
															{
																if(GameResources.config[5].toLowerCase().compareTo(sender) == 0 && metaParts[1].compareTo("0") == 0)
																	return;
																int chatIndex = openChat(sender, 0, 0);
																addMessage(sender, body, metaParts[0], metaParts[1], chatIndex, 1);
																return;
															}
															return;
														}


		} catch(Exception ex)
		{
			GameResources.statusText = "Incorrect data packet";
			MainMIDlet.canvas.repaint();
			CalraRel.out.println("error" +ex.toString());
		}
		return;
	}

	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("bu");
		connection = new SocketClient();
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
		CalraRel.classLoaded("bu");
		connection = new SocketClient();
		timersStarted = 0;
		lastStatusTime = 0L;
		authToken = "";
	}
}
