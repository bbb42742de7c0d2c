package unnamed;

import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import calrarel.CalraRel;

public final class CommandDispatcher {

    public static SocketClient2 connection;
    public static int timersStarted;
    public static CameraCapture2 pictureSender;

    public static long lastStatusTime;
    public static String sessionKey;

    static {
        CalraRel.classLoaded("ba");
        connection = new SocketClient2();
        timersStarted = 0;
        lastStatusTime = 0L;
        sessionKey = "";
    }

    public static int indexOf(String text, String part) {
        return text.indexOf(part);
    }
//----------------------------------------------------------------------------------------------------
//  buildKey
//
//  Builds a file name from a date string: month_day_hour_minute_second
//----------------------------------------------------------------------------------------------------   
    public static String buildKey(String time){
       String words[]=  CommandDispatcher.splitString(time+" ", ' ');
       String timeParts[]=  CommandDispatcher.splitString(words[3]+":", ':');
       CalraRel.out.println(words[1]+"_"+words[2]+"_"+timeParts[0]+"_"+timeParts[1]+"_"+timeParts[2]);
       return words[1]+"_"+words[2]+"_"+timeParts[0]+"_"+timeParts[1]+"_"+timeParts[2];
    }

//----------------------------------------------------------------------------------------------------
//  
//	toDigest
//
//	Hashes the text and returns the hash as hex string
//            
//----------------------------------------------------------------------------------------------------
    public static String toDigest(String text) {
        HashEncoder encoder = new HashEncoder(text.getBytes());
        return HashEncoder.toHexString(encoder.encode());
    }

//----------------------------------------------------------------------------------------------------
//  
//	Alert
//
//	shows alert
//
//----------------------------------------------------------------------------------------------------
    public static final void showAlert(String title, String s,
            String menuLeft, String menuRight) {
        GameResources.alertVisible = 1;
        GameResources.alertTitle = title;
        GameResources.alertMessage = s;
        GameResources.alertLeft = menuLeft;
        GameResources.alertRight = menuRight;
        MainMIDlet.canvas.repaint();
    }

//----------------------------------------------------------------------------------------------------
//  
//	Sort
//
//	sorts an array of Strings in ascending order
//
//----------------------------------------------------------------------------------------------------
    private static String[] sortStrings(String items[]) {
        for (int i = 0; i < items.length - 1; i++) {
            for (int j = i + 1; j < items.length; j++) {
                if (items[i].compareTo(items[j]) > 0) {
                    String temp = items[j];
                    items[j] = items[i];
                    items[i] = temp;
                }
            }
        }
        return items;
    }

//----------------------------------------------------------------------------------------------------
//  
//	Remove Chat
//
//	Removes the selected chat
//
//----------------------------------------------------------------------------------------------------
    private static final void removeChat() {
        String kind = GameResources.chatKinds.elementAt(GameResources.selectedChat).toString();
        if (kind.equals("0")) {
            GameResources.chatCount--;
        }
        // remove all chat settings 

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


        if (GameResources.chatNames.size() == 0) {
            GameResources.selectedChat = 0;
            GameResources.screen = 5;
            GameResources.selectionActive = 0;
            GameResources.hasMultipleChats = 0;
            return;
        } else if (GameResources.chatNames.size() == 1) {
            GameResources.selectedChat = 0;
            GameResources.selectionActive = 0;
            GameResources.hasMultipleChats = 0;
            return;
        } else if (GameResources.selectedChat == GameResources.chatNames.size()) {
            GameResources.selectedChat--;
            return;
        } else if (GameResources.chatNames.size() > 1 && GameResources.selectedChat != 0 && GameResources.selectionActive == 0) {
            GameResources.selectedChat--;
            return;
        }


    }

//----------------------------------------------------------------------------------------------------
//  
//	SelectChat
//
//  Select Chat 
//
//----------------------------------------------------------------------------------------------------
    private static final void selectChat(int selchat, int update) {
        if (selchat == -2) {
            return;
        }
        if (GameResources.chatNames.size() == 0) {
            GameResources.selectionActive = 0;
            GameResources.hasMultipleChats = 0;
        } else if (GameResources.chatNames.size() > 0) {
            if (selchat == 0) {
                GameResources.selectionActive = 0;
                GameResources.selectedChat = 0;
            } else if (selchat == -1) {
                GameResources.selectionActive = 1;
                if (GameResources.chatNames.size() == 1) {
                    GameResources.selectionActive = 0;
                }
                GameResources.selectedChat = GameResources.chatNames.size() - 1;
            } else {
                GameResources.selectionActive = 1;
                GameResources.selectedChat = selchat;
            }
        }
        if (update == 1) {
            GameResources.screen = 7;
            MainMIDlet.canvas.repaint();
        }
    }
//----------------------------------------------------------------------------------------------------
//  
//	findChatIndex
//
//  returns the index of the chat id in the vector, or -1 if it is not found
//
//----------------------------------------------------------------------------------------------------

    private static final int findChatIndex(String chatId, Vector vec, int kind) {
        for (int k = 0; k < vec.size(); k++) {
            String entry = "" + vec.elementAt(k);
            if (kind == 1 & entry.compareTo(chatId) == 0 & ("" + GameResources.chatKinds.elementAt(k)).compareTo("1") == 0) {
                return k;
            }
            if (kind == 0 & entry.compareTo(chatId) == 0 & ("" + GameResources.chatKinds.elementAt(k)).compareTo("0") == 0) {
                return k;
            }
            if (kind == 2 & entry.compareTo(chatId) == 0 & ("" + GameResources.chatKinds.elementAt(k)).compareTo("2") == 0) {
                return k;
            }
            if (kind == 3 & entry.compareTo(chatId) == 0 & ("" + GameResources.chatKinds.elementAt(k)).compareTo("3") == 0) {
                return k;
            }
        }
        return -1;
    }

//----------------------------------------------------------------------------------------------------
//
//  addChat
//
//  adds a chat if it does not exist and returns its index,
//  -2 if the chat limit is reached
//
//----------------------------------------------------------------------------------------------------
    public static final int addChat(String chatId, int kind, int interactive) {

        int idx = findChatIndex(chatId, GameResources.chatNames, kind);
        if (idx == -1) {

            if (kind == 1) {
                GameResources.chatKinds.addElement("1");
            } else if (kind == 0) {
                GameResources.chatCount++;

                if (Integer.parseInt(GameResources.config[48]) > 0
                        & GameResources.chatCount > Integer.parseInt(GameResources.config[48])) {
                    GameResources.chatCount--;
                    if (interactive == 1) {
                        showAlert("Error",
                                "You cannot start more than " + Integer.parseInt(GameResources.config[48]) + " chats at a time, you can set this limit in your settings",
                                "Back", "");
                    } else { // auto reply
                        String reply = "[Auto reply] "
                                + GameResources.config[49];
                        connection.send(StringTable.buildChatMessage(reply, chatId));
                    }
                    return -2;
                }

                GameResources.chatKinds.addElement("0");
            } else if (kind == 2) {
                GameResources.chatKinds.addElement("2");
            } else if (kind == 3) {
                GameResources.chatKinds.addElement("3");
            }

            Vector senders = new Vector();
            Vector bodies = new Vector();
            Vector extras = new Vector();
            Vector stamps = new Vector();
            Vector readFlags = new Vector();

            GameResources.msgSenders.addElement(senders);
            GameResources.msgBodies.addElement(bodies);
            GameResources.msgExtras.addElement(extras);
            GameResources.msgStamps.addElement(stamps);
            GameResources.msgRead.addElement(readFlags);

            GameResources.chatNames.addElement(chatId);
            GameResources.chatDirty.addElement("0");
            GameResources.chatY.addElement(""
                    + (12 + 2 * GameResources.lineHeight));
            GameResources.chatScrollPos.addElement("0");
            GameResources.chatStatus.addElement("0");
            idx = GameResources.chatNames.size() - 1;
        }

        if (GameResources.chatNames.size() > 1) {
            GameResources.hasMultipleChats = 1;
        }
        return idx;

    }

//----------------------------------------------------------------------------------------------------
//  
//	clearMessage
//
//	removes the oldest messages of a chat
//
//----------------------------------------------------------------------------------------------------
    private static final void clearMessages(int idx) {

        GameResources.messagesReady = 0;

        for (int i = 0; i < 10; i++) {
            ((Vector) GameResources.msgSenders.elementAt(idx)).removeElementAt(0);
            ((Vector) GameResources.msgBodies.elementAt(idx)).removeElementAt(0);
            ((Vector) GameResources.msgExtras.elementAt(idx)).removeElementAt(0);
            ((Vector) GameResources.msgStamps.elementAt(idx)).removeElementAt(0);
            ((Vector) GameResources.msgRead.elementAt(idx)).removeElementAt(0);
        }

        GameResources.chatY.setElementAt(""
                + (12 + 2 * GameResources.lineHeight), idx);
        GameResources.chatScrollPos.setElementAt("0", idx);
        GameResources.messagesReady = 1;
    }
//----------------------------------------------------------------------------------------------------
//  
//	addMessge
//
//	adds a new message to a specified chat window
//          
//----------------------------------------------------------------------------------------------------

    public static final void addMessage(String sender, String message,
            String timeStamp, String messageId, int idx, int update) {
        if (idx == -2) {
            return;
        }
        GameResources.updating = 0;
// remove status 
        if ((System.currentTimeMillis() > (lastStatusTime + 4000))
                & (lastStatusTime != -1)) {
            lastStatusTime = -1;
            GameResources.statusMessage = "";
        }

        GameResources.newMsgCount++;
        GameResources.statusText = GameResources.newMsgCount + " new msg(s)";
        int count = ((Vector) GameResources.msgSenders.elementAt(idx)).size();

        ((Vector) GameResources.msgSenders.elementAt(idx)).addElement(sender);
        ((Vector) GameResources.msgBodies.elementAt(idx)).addElement(message);
        ((Vector) GameResources.msgStamps.elementAt(idx)).addElement(timeStamp);
        ((Vector) GameResources.msgExtras.elementAt(idx)).addElement(messageId);
        ((Vector) GameResources.msgRead.elementAt(idx)).addElement("0");

        if (GameResources.settings[2] == 1
                & update == 1) {
            AlertType.INFO.playSound(MainMIDlet.display.getDisplay());
        }

        GameResources.chatY.setElementAt(""
                + (12 + 2 * GameResources.lineHeight), idx);
        GameResources.chatScrollPos.setElementAt("0", idx);
        if (GameResources.selectedChat != idx) {
            GameResources.chatDirty.setElementAt("1", idx);
        }


        // Remove old messages to keep memory usage low
        if (count == 45) {
            clearMessages(idx);
        }



        if (idx == GameResources.selectedChat) {
            MainMIDlet.canvas.repaint(2, 25, GameResources.screenWidth - 4,
                    GameResources.screenHeight - 40);

        } else {
            if (GameResources.screen != 7) {
                MainMIDlet.canvas.repaint(0, GameResources.screenHeight
                        - GameResources.lineHeight - 1, GameResources.screenWidth,
                        GameResources.lineHeight + 8);

            } else {
                MainMIDlet.canvas.repaint(0, 0, GameResources.screenWidth,
                        GameResources.lineHeight + 8);
            }
        }
    }

//----------------------------------------------------------------------------------------------------
//  
//	UpdateStatus
//
//	Updates chat and buddy status
//
//----------------------------------------------------------------------------------------------------
    private static final void updateStatus(String item, String status, int mode) {
        int onlineStatus = Integer.parseInt(status);
        if (onlineStatus > 5 | onlineStatus < 1) {
            status = "1";
        }

        int idx = indexOf(GameResources.contactList, ";" + item + "%");
        if (idx > 0) {
            String preList = GameResources.contactList.substring(0, idx + 1);
            String postList = GameResources.contactList.substring(idx
                    + item.length() + 4);

            if (mode == 1) {
                lastStatusTime = System.currentTimeMillis();

                GameResources.contactList = preList + item + "%" + status + ";"
                        + postList;
                parseContactList(GameResources.contactList);
                if (status.equals("1")) {
                    GameResources.statusMessage = item + " is online";
                } else if (status.equals("2")) {
                    GameResources.statusMessage = item + " is offline";
                } else if (status.equals("3")) {
                    GameResources.statusMessage = item + " is away";
                } else if (status.equals("4")) {
                    GameResources.statusMessage = item + " is busy";
                } else if (status.equals("5")) {
                    GameResources.statusMessage = item + " is not available";
                }

                int chatIndex = findChatIndex(item, GameResources.chatNames, 0);
                if (chatIndex != -1) {
                    if (status.equals("1")) {
                        addMessage("info", item + " is online", "2", "6", chatIndex, 1);
                    } else if (status.equals("2")) {
                        addMessage("info", item + " is offline", "2", "6", chatIndex, 1);
                    } else if (status.equals("3")) {
                        addMessage("info", item + " is away", "2", "6", chatIndex, 1);
                    } else if (status.equals("4")) {
                        addMessage("info", item + " is busy", "2", "6", chatIndex, 1);
                    } else if (status.equals("5")) {
                        addMessage("info", item + " is not available", "2", "6", chatIndex, 1);
                    }
                }
            } else if (mode == 2) {
                GameResources.contactList = preList + postList;
                parseContactList(GameResources.contactList);
                GameResources.screenPosition[5]--;
            }
        }
        if (mode == 3) {
            GameResources.contactList += item + "%" + status + ";";
            parseContactList(GameResources.contactList);
        }
    }

    private static final void parseContactList(String contacts) {
        Vector offlineUsers = new Vector();
        Vector onlineUsers = new Vector();
        String entries[] = splitString(contacts, ';');
        Vector entryList=new Vector();
        int entryCount=entries.length;
        for(int i=0;i<entryCount;i++){
             entryList.addElement(entries[i]);
        }
        
        // the last character of an entry is its status, 2 means offline
        for (int i = 2; i < entryCount; i++) {
            if (Integer.parseInt(entries[i].substring(entries[i].length() - 1)) == 2) {
                offlineUsers.addElement(entryList.elementAt(i));
            } else {
                onlineUsers.addElement(entryList.elementAt(i));
            }
        }


        String onlineNames[] = new String[onlineUsers.size()];
        String offlineNames[] = new String[offlineUsers.size()];
        for (int i = 0; i < onlineNames.length; i++) {
            onlineNames[i] = onlineUsers.elementAt(i).toString();
        }
        for (int i = 0; i < offlineNames.length; i++) {
            offlineNames[i] = offlineUsers.elementAt(i).toString();
        }
        GameResources.contacts = sortStrings(onlineNames);
        GameResources.offlineContacts = sortStrings(offlineNames);
        MainMIDlet.canvas.repaint();
    }

    private static final int hashOf(String text) {
        return text.hashCode();
    }
//----------------------------------------------------------------------------------------------------
//  
//	ReplaceAll
//
//  replace a string withininside another string of all occurences
//
//----------------------------------------------------------------------------------------------------

    public static String replaceAll(String str, String keyword, String rep) {
        StringBuffer sb = new StringBuffer();
        int pos;
        while ((pos = str.indexOf(keyword)) != -1) {
            sb.append(str.substring(0, pos) + rep);
            str = str.substring(pos + keyword.length());
        }
        sb.append(str);
        return sb.toString();
    }
//----------------------------------------------------------------------------------------------------
//  
//	TransformText
//
// Transforms a text
//----------------------------------------------------------------------------------------------------

    public static String transformText(String chartext, int shift) {
        String str = "";
        if (shift == 7) {
            return toDigest(chartext);
        }
        for (int i = 0; i < chartext.length(); i++) {
            int offset = i;
            if (i >= 25) {
                offset = 6;
            }
            str += (char) (chartext.charAt(i) + shift + offset);
        }
        if (shift == 6) {
            str = hashOf(str) + hashOf(chartext) + str;
        }
        return str;
    }
//----------------------------------------------------------------------------------------------------
//  
//	splitString
//
// Splits a string with a character into String[]
//----------------------------------------------------------------------------------------------------

    public static String[] splitString(String text, char separator) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == separator) {
                count++;
            }
        }
        if (count == 0) {
            return new String[0];
        }
        int index = 0;
        String parts[] = new String[count];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = "";
        }
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != separator) {
                parts[index] += text.charAt(i);
            } else {
                index++;
            }
        }
        return parts;
    }

//----------------------------------------------------------------------------------------------------
//  
//	extractField
//
// Retrieves the field with the given code from a packet string
//----------------------------------------------------------------------------------------------------
    private static final String extractField(String packet, int code) {
        String body = packet.substring(4);
        StringBuffer buffer = new StringBuffer();
        int pos = indexOf(body, StringTable.appendMarker((char) code, buffer).toString());
        // two bytes after the code hold the field length
        return body.substring(pos + 6, pos + 6 + (body.charAt(pos + 4) * 256 + body.charAt(pos + 5)));
    }
//----------------------------------------------------------------------------------------------------
//  
//	Dispatch Command
//
// Handles the menu command passed inside "GameResources.command"
// 
//----------------------------------------------------------------------------------------------------

    public static final void dispatchCommand() {
        String cmd[];
        String prefix = GameResources.command.substring(0, 2);
        if (prefix.equals("-2")) {
            cmd = splitString(GameResources.command, '*');
        } else {
            cmd = splitString(GameResources.command, '=');
        }



        if (cmd[0].compareTo("0") == 0) {


            // if loginMode : 0=signup 1=normal login


            // signup screen
            if (cmd[1].compareTo("0") == 0) {
                try {
                    connection.loginMode = 0;
                    connection.start();
                    showAlert("Sign up", "connecting...", "Back", "");
                } catch (Exception e) {
                    try {
                        connection = null;
                        connection = new SocketClient2();
                        connection.loginMode = 0;
                        connection.start();
                        showAlert("Sign up", "connecting...", "Back", "");
                    } catch (Exception ex) {
                        showAlert("Error", "Error while sign up , reason : "
                                + ex.getMessage(), "Back", "");
                    }
                }
                GameResources.screen = 2;
                return;
            }
        } else if (cmd[0].compareTo("2") == 0) {

            // Login
            if (cmd[1].compareTo("0") == 0) {

                // save login details
                GameResources.recordWriter.open();
                GameResources.recordWriter.setRecord(GameResources.config[5], 1);
                GameResources.recordWriter.setRecord(GameResources.config[6], 2);
                GameResources.recordWriter.setRecord("" + GameResources.settings[0], 3);
                GameResources.recordWriter.setRecord("" + GameResources.settings[1], 4);
                GameResources.recordWriter.close();

                // Login

                try {
                    connection.loginMode = 1;
                    connection.start();
                } catch (Exception e) {
                    try {
                        connection = null;
                        connection = new SocketClient2();
                        connection.loginMode = 1;
                        connection.start();
                    } catch (Exception e1) {
                        showAlert("Error", e1.getMessage(), "Back", "");
                    }
                }
            } else if (cmd[1].compareTo("1") == 0) {
                GameResources.screen = 0;
                MainMIDlet.canvas.repaint();

            } else if (cmd[1].compareTo("2") == 0) {
                GameResources.screen = 3;
                MainMIDlet.canvas.repaint();
            } else if (cmd[1].compareTo("3") == 0) {
                GameResources.screen = 4;
                MainMIDlet.canvas.repaint();

            } else if (cmd[1].compareTo("4") == 0) {
                GameResources.screen = 1;
                MainMIDlet.canvas.repaint();
            }


        } else if (cmd[0].compareTo("1") == 0) {
            if (cmd[1].compareTo("0") == 0) {
                // auth					
                if (GameResources.config[42].trim().length() == 0
                        || GameResources.config[42].trim().charAt(0) != '+') {
                    showAlert("Error", "Please enter mobile number in international formate for instance +92333888999000", "", "Back");
                    return;
                }

                connection.send(StringTable.buildAuthenticationMessage(GameResources.config[5].trim().toLowerCase(), GameResources.config[6].trim(),
                        "-1", GameResources.config[42].trim()));

            } else if (cmd[1].compareTo("1") == 0) {
                connection.send(StringTable.buildAuthenticationMessage( GameResources.config[5].trim().toLowerCase(), GameResources.config[6].trim(),
                        GameResources.config[47].trim(), GameResources.config[42].trim()));
            } else if (cmd[1].compareTo("2") == 0) {
                // Back
                GameResources.screen = 5;
                MainMIDlet.canvas.repaint();
            } else if (cmd[1].compareTo("3") == 0) {
                showAlert("Help", "Enter your mobile number then press 'Send authentication code' button, you should get your authentication code at the supplied number. " +
                        "When you receive your authentication code enter it and press 'Authenticate Me' button. Your ID will be authenticated imediately if you enter valid authentication code. " +
                        "In case of any problem send email to contact@minichat.example or post your problem at forum.minichat.example", "", "Back");

            }
            GameResources.loginState = 0;

        } else if (cmd[0].compareTo("3") == 0) {
            // Save IP
            if (cmd[1].compareTo("0") == 0) {
                GameResources.recordWriter.open();
                GameResources.recordWriter.setRecord(GameResources.config[7], 9);
                GameResources.recordWriter.setRecord(GameResources.config[8], 10);
                GameResources.recordWriter.close();
                showAlert("Info", "IP Saved!", "", "Back");
                GameResources.screen = 2;
                // Auto Detect IP
            } else if (cmd[1].compareTo("1") == 0) {
                HttpFetcher3 h = new HttpFetcher3(GameResources.ipUrl, 0);
                h.start();
            }
        } else if (cmd[0].compareTo("4") == 0) {
            if (cmd[1].compareTo("0") == 0) {
                HttpFetcher3 h = new HttpFetcher3(GameResources.baseUrl + "forgot.php?id=" + GameResources.config[9], 1);
                h.start();
            }

        } else if (cmd[0].compareTo("5") == 0) {
            if (cmd[2].compareTo("0") == 0) {
                // Public profile
                if (cmd[1].compareTo("0") == 0) {
                    new HttpFetcher3(GameResources.baseUrl + "profiles.php?s=" + GameResources.urlParam + GameResources.config[5].trim().toLowerCase() + GameResources.config[5].trim().toLowerCase(), 1).start();
                } // Account manager
                else if (cmd[1].compareTo("1") == 0) {

                    new HttpFetcher3(GameResources.baseUrl + "accounts.php?s=" + GameResources.urlParam + GameResources.config[5].trim().toLowerCase(), 1).start();
                } else if (cmd[1].compareTo("2") == 0) {

                    new HttpFetcher3(GameResources.baseUrl + GameResources.urlParam + GameResources.config[5].trim().toLowerCase(), 1).start();
                } else if (cmd[1].compareTo("3") == 0) {

                    new HttpFetcher3(GameResources.baseUrl + "offline.php?s=" + GameResources.urlParam + GameResources.config[5].trim().toLowerCase(), 1).start();
                } else if (cmd[1].compareTo("4") == 0) {

                    new HttpFetcher3(GameResources.baseUrl + GameResources.urlParam + GameResources.config[5].trim().toLowerCase(), 1).start();
                } else if (cmd[1].compareTo("5") == 0) {
                    GameResources.screen = 8;
                    MainMIDlet.canvas.repaint();
                }
            } else if (cmd[2].compareTo("1") == 0) {
                // add new client 

                int idx = addChat(cmd[3], 0, 1);

                selectChat(idx, 1);
            } else if (cmd[2].compareTo("2") == 0) {
                // offline options

                GameResources.menuItems = new String[]{
                    "Send offline message",
                    "Delete contact",
                    "Check profile"
                };
                GameResources.menuTitle = cmd[3];
                GameResources.menuId = "46";
                GameResources.screenOffset[20] = 12 + GameResources.lineHeight;
                GameResources.screenPosition[20] = 0;
                GameResources.screen = 20;
                MainMIDlet.canvas.repaint();

            } // Settings
            else if (cmd[2].compareTo("3") == 0) {

                if (cmd[1].compareTo("0") == 0) {
                    GameResources.screen = 13;
                    GameResources.selectedItem = 0;
                    MainMIDlet.canvas.repaint();
                } else if (cmd[1].compareTo("3") == 0) {
                    GameResources.selectedItem = 0;
                    GameResources.screen = 8;
                    MainMIDlet.canvas.repaint();
                } else if (cmd[1].compareTo("5") == 0) {
                    GameResources.selectedItem = 0;
                    connection.closing = 1;
                    connection.send(StringTable.buildLogoutMessage());

                } else if (cmd[1].compareTo("6") == 0) {
                    // Exit

                    GameResources.midlet.exitMIDlet();
                } else {
                    GameResources.subMenuOpen = 1;
                    GameResources.subMenuItem = 0;
                    MainMIDlet.canvas.repaint();
                }
            } else if (cmd[2].compareTo("4") == 0 & GameResources.optionsItem == 1) {
                if (cmd[1].compareTo("0") == 0) {
                    // Public profile
                    new HttpFetcher3(GameResources.baseUrl + "profiles.php?s=" + GameResources.urlParam + GameResources.config[5].trim().toLowerCase() + GameResources.config[5].trim().toLowerCase(), 1).start();
                } else if (cmd[1].compareTo("1") == 0) {
                    // Account manager
                    new HttpFetcher3(GameResources.baseUrl + "accounts.php?s=" + GameResources.urlParam + GameResources.config[5].trim().toLowerCase(), 1).start();
                } else if (cmd[1].compareTo("2") == 0) {
                    new HttpFetcher3(GameResources.baseUrl + GameResources.urlParam + GameResources.config[5].trim().toLowerCase(), 1).start();
                } else if (cmd[1].compareTo("3") == 0) {
                    new HttpFetcher3(GameResources.baseUrl + "offline.php?s=" + GameResources.urlParam + GameResources.config[5].trim().toLowerCase(), 1).start();
                } else if (cmd[1].compareTo("4") == 0) {
                    new HttpFetcher3(GameResources.baseUrl + GameResources.urlParam + GameResources.config[5].trim().toLowerCase(), 1).start();
                }

                GameResources.selectedItem = 0;
            } else if (cmd[2].compareTo("4") == 0 & GameResources.optionsItem == 2) {
                // chat list options
                int id = Integer.parseInt(cmd[1]);
                connection.send(StringTable.buildStatusMessage("" + (id + 1)));
                GameResources.selectedItem = 0;
                MainMIDlet.canvas.repaint();
            } else if (cmd[2].compareTo("4") == 0 & GameResources.optionsItem == 4) {
                if (cmd[1].compareTo("0") == 0) {
                    GameResources.selectedItem = 0;
                    GameResources.screen = 9;
                    MainMIDlet.canvas.repaint();
                } else if (cmd[1].compareTo("1") == 0) {
                    connection.send(StringTable.buildBlockedUsersMessage());
                    GameResources.selectedItem = 0;
                    MainMIDlet.canvas.repaint();
                } else if (cmd[1].compareTo("2") == 0) {
                    GameResources.reloadResources();
                    MainMIDlet.canvas.repaint();
                } else if (cmd[1].compareTo("3") == 0) {
                    GameResources.selectedItem = 0;
                    GameResources.screen = 27;
                    MainMIDlet.canvas.repaint();
                } else if (cmd[1].compareTo("4") == 0) {
                    MainMIDlet.display.setCurrent(null);
                } else if (cmd[1].compareTo("5") == 0) {
                    GameResources.selectedItem = 0;
                    GameResources.screen = 29;
                    MainMIDlet.canvas.repaint();
                }
            }

        } else if (cmd[0].compareTo("6") == 0) {
            if (cmd[2].compareTo("0") == 0) {
                if (cmd[1].compareTo("0") == 0) {
                    connection.send(StringTable.buildRoomListMessage());
                } else if (cmd[1].compareTo("1") == 0) {
                    connection.send(StringTable.buildMoreRoomsMessage());
                }
            } else if (cmd[2].compareTo("1") == 0) {
                connection.send(StringTable.buildJoinRoomMessage(cmd[3]));
            } else if (cmd[2].compareTo("2") == 0) {
                connection.send(StringTable.buildJoinRoomMessage(cmd[3]));
            } else if (cmd[2].compareTo("3") == 0) {
                if (cmd[1].compareTo("1") == 0) {
                    // restore default filter values
                    GameResources.config[17] = GameResources.defaultValues[0];
                    GameResources.config[18] = GameResources.defaultValues[1];
                    GameResources.config[19] = GameResources.defaultValues[2];
                    GameResources.config[20] = GameResources.defaultValues[3];
                    GameResources.config[21] = GameResources.defaultValues[4];
                    GameResources.screen = 11;
                    GameResources.selectedItem = 0;
                    MainMIDlet.canvas.repaint();
                } else if (cmd[1].compareTo("2") == 0) {
                    connection.send(StringTable.buildRefreshMessage());
                    GameResources.selectedItem = 0;
                    MainMIDlet.canvas.repaint();
                } else if (cmd[1].compareTo("3") == 0) {
                    connection.send(StringTable.buildRoomListMessage());
                    GameResources.selectedItem = 0;
                    MainMIDlet.canvas.repaint();
                } else if (cmd[1].compareTo("4") == 0) {
                    connection.send(StringTable.buildMoreRoomsMessage());
                    GameResources.selectedItem = 0;
                    MainMIDlet.canvas.repaint();
                } else if (cmd[1].compareTo("5") == 0) {
                    GameResources.screen = 18;
                    GameResources.selectedItem = 0;
                    MainMIDlet.canvas.repaint();
                } else {
                    GameResources.subMenuOpen = 1;
                    GameResources.subMenuItem = 0;
                    MainMIDlet.canvas.repaint();
                }
            } else if (cmd[2].compareTo("4") == 0 & GameResources.optionsItem == 0) {
                if (cmd[1].compareTo("0") == 0) {
                    GameResources.screen = 15;
                    GameResources.selectedItem = 0;
                    MainMIDlet.canvas.repaint();
                } else if (cmd[1].compareTo("1") == 0) {
                    GameResources.screen = 16;
                    GameResources.selectedItem = 0;
                    MainMIDlet.canvas.repaint();
                } else if (cmd[1].compareTo("2") == 0) {
                    GameResources.screen = 17;
                    GameResources.selectedItem = 0;
                    MainMIDlet.canvas.repaint();
                }
            }
        } else if (cmd[0].compareTo("7") == 0) {
            // Chat options
            if (("" + GameResources.chatKinds.elementAt(GameResources.selectedChat)).compareTo("0") == 0) {
                if (cmd[2].compareTo("3") == 0) {
                    if (cmd[1].compareTo("1") == 0) {
                        // Check profile
                        new HttpFetcher3(GameResources.baseUrl + "profiles.php?s=" + GameResources.urlParam + GameResources.currentChat.trim().toLowerCase() + GameResources.config[5].trim().toLowerCase(), 1).start();

                        GameResources.selectedItem = 0;
                    } else if (cmd[1].compareTo("2") == 0) {
                        // Send picture
                        pictureSender = null;
                        pictureSender = new CameraCapture2();
                        pictureSender.start();
                        GameResources.selectedItem = 0;
                    } else if (cmd[1].compareTo("3") == 0) {
                        // Send voice message
                        VoiceRecordForm.mode = 1;
                        VoiceRecordForm voiceForm = new VoiceRecordForm(GameResources.currentChat);
                        Thread t = new Thread(voiceForm);
                        t.start();
                        GameResources.selectedItem = 0;
                    } else if (cmd[1].compareTo("4") == 0) {
                        // Create group
                        String menu[] = new String[GameResources.contacts.length];
                        if (menu.length > 0) {
                            for (int i = 0; i < menu.length; i++) {
                                menu[i] = GameResources.contacts[i].substring(0, GameResources.contacts[i].length() - 2);
                            }
                            GameResources.menuItems = menu;
                            GameResources.menuTitle = "Create group";
                            GameResources.selectedItem = 0;
                            GameResources.menuId = "45";
                            GameResources.previousScreen = GameResources.screen;
                            GameResources.screenPosition[20] = 0;
                            GameResources.screen = 20;
                            MainMIDlet.canvas.repaint();
                        } else {
                            GameResources.selectedItem = 0;
                            GameResources.subMenuItem = 0;
                            GameResources.screen = 7;
                            showAlert("Error", "You can't create group chat, None of your contacts is online"
                                    , "", "Continue");
                        }
                    } else if (cmd[1].compareTo("6") == 0) {
                        removeChat();
                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    } else {
                        GameResources.subMenuOpen = 1;
                        GameResources.subMenuItem = 0;
                        MainMIDlet.canvas.repaint();
                    }
                } // Chat
                else if (cmd[2].compareTo("4") == 0 & GameResources.optionsItem == 0) {
                    //Chat options
                    if (cmd[1].compareTo("0") == 0) {
                        // Add to contacts
                        GameResources.screen = 13;
                        GameResources.selectedItem = 0;
                        GameResources.config[10] = GameResources.currentChat;
                        MainMIDlet.canvas.repaint();
                    } else if (cmd[1].compareTo("1") == 0) {
                        connection.send(StringTable.buildBlockMessage(GameResources.currentChat, "0"));
                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    }
                }
                if (cmd[2].compareTo("4") == 0 & GameResources.optionsItem == 5) {
                    if (cmd[1].compareTo("0") == 0) {
                        // Export chat
                        int count = ((Vector) GameResources.msgBodies.elementAt(GameResources.selectedChat)).size();
                        String allmsgs = "";
                        for (int i = 0; i < count; i++) {
                            allmsgs += ((Vector) GameResources.msgSenders.elementAt(GameResources.selectedChat)).elementAt(i).toString()
                                    + " : " + ((Vector) GameResources.msgBodies.elementAt(GameResources.selectedChat)).elementAt(i).toString() + "\n\r";
                        }
                        Date date = new Date(System.currentTimeMillis());
                        String timest = date.toString();
                        String chatKey = buildKey(timest);

                        FileSaveThread fileThread = new FileSaveThread(allmsgs.getBytes(), chatKey + ".txt");
                        fileThread.start();

                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                        return;
                    }
                    if (cmd[1].compareTo("1") == 0) {
                        // Copy last message (text)
                        GameResources.selectedItem = 0;
                        int count = ((Vector) GameResources.msgBodies.elementAt(GameResources.selectedChat)).size();
                        if (count <= 0) {
                            showAlert("Error", "No text found on the current chat screen", "", "Continue");
                            return;
                        }
                        GameResources.chatBox.setString(((Vector) GameResources.msgBodies.elementAt(GameResources.selectedChat)).elementAt(count - 1).toString());
                        MainMIDlet.currentDisplayable = GameResources.chatBox;
                        MainMIDlet.display.setCurrent(GameResources.chatBox);
                        GameResources.chatBox.setCommandListener(MainMIDlet.canvas);
                    }
                }

            } else if (("" + GameResources.chatKinds.elementAt(GameResources.selectedChat)).compareTo("2") == 0) {
                if (cmd[2].compareTo("3") == 0) {
                    if (cmd[1].compareTo("0") == 0) {
                        connection.send(StringTable.buildMemberListMessage(GameResources.currentChat, "40"));
                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    } else if (cmd[1].compareTo("1") == 0) {
                        connection.send(StringTable.buildMemberListMessage(GameResources.currentChat, "41"));
                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    } else if (cmd[1].compareTo("2") == 0) {
                        connection.send(StringTable.buildMemberListMessage(GameResources.currentChat, "43"));
                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    } else if (cmd[1].compareTo("3") == 0) {
                        connection.send(StringTable.buildMemberListMessage(GameResources.currentChat, "42"));
                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    } else if (cmd[1].compareTo("5") == 0) {
                        showAlert("Leaving..", "Please wait..", "", "Continue");
                        // Leave chat
                        connection.send(StringTable.buildLeaveChatMessage(GameResources.currentChat));
                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    } else {
                        GameResources.subMenuOpen = 1;
                        GameResources.subMenuItem = 0;
                        MainMIDlet.canvas.repaint();
                    }
                } else if (cmd[2].compareTo("4") == 0) {
                    if (cmd[1].compareTo("0") == 0) {
                        // Export text
                        int count = ((Vector) GameResources.msgBodies.elementAt(GameResources.selectedChat)).size();
                        String allmsgs = "";
                        for (int i = 0; i < count; i++) {
                            allmsgs += ((Vector) GameResources.msgSenders.elementAt(GameResources.selectedChat)).elementAt(i).toString()
                                    + " : " + ((Vector) GameResources.msgBodies.elementAt(GameResources.selectedChat)).elementAt(i).toString() + "\n\r";
                        }
                        Date date = new Date(System.currentTimeMillis());
                        String timest = date.toString();
                        String chatKey = buildKey(timest);

                        FileSaveThread fileThread = new FileSaveThread(allmsgs.getBytes(), chatKey + ".txt");
                        fileThread.start();

                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();



                    } else if (cmd[1].compareTo("1") == 0) {
                        // Copy last message (text)
                        GameResources.selectedItem = 0;

                        int count = ((Vector) GameResources.msgBodies.elementAt(GameResources.selectedChat)).size();
                        if (count > 0) {
                            GameResources.chatBox.setString(((Vector) GameResources.msgBodies.elementAt(GameResources.selectedChat)).elementAt(count - 1).toString());
                            MainMIDlet.currentDisplayable = GameResources.chatBox;
                            MainMIDlet.display.setCurrent(GameResources.chatBox);
                            GameResources.chatBox.setCommandListener(MainMIDlet.canvas);
                        } else {
                            showAlert("Error", "No text found on the current chat screen", "", "Continue");
                        }
                    } else if (cmd[1].compareTo("2") == 0) {

                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                        connection.send(StringTable.buildRoomInfoMessage());
                    }
                }
                if (cmd[2].compareTo("4") == 0) {
                    GameResources.subMenuOpen = 1;
                    MainMIDlet.canvas.repaint();
                }
            } else if (("" + GameResources.chatKinds.elementAt(GameResources.selectedChat)).compareTo("1") == 0) {

                if (cmd[2].compareTo("3") == 0) {
                    if (cmd[1].compareTo("0") == 0) {
                        // Invite friend
                        String menu[] = new String[GameResources.contacts.length];
                        if (menu.length <= 0) {

                            GameResources.selectedItem = 0;
                            GameResources.subMenuItem = 0;
                            GameResources.screen = 7;
                            showAlert("Error", "You can't invite this time, None of your contacts is online"
                                    , "", "Continue");
                            return;
                        }

                        for (int i = 0; i < menu.length; i++) {
                            menu[i] = GameResources.contacts[i].substring(0, GameResources.contacts[i].length() - 2);
                        }
                        GameResources.menuItems = menu;
                        GameResources.menuTitle = "Invite friend";
                        GameResources.selectedItem = 0;
                        GameResources.menuId = "49";
                        GameResources.previousScreen = GameResources.screen;
                        GameResources.screenPosition[20] = 0;
                        GameResources.screen = 20;
                        MainMIDlet.canvas.repaint();
                    } else if (cmd[1].compareTo("1") == 0) {
                        connection.send(StringTable.buildMemberListMessage(GameResources.currentChat, "42"));
                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    } else if (cmd[1].compareTo("2") == 0) {
                        connection.send(StringTable.buildMemberListMessage(GameResources.currentChat, "41"));
                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    } else if (cmd[1].compareTo("4") == 0) {
                        showAlert("Leaving..", "Please wait..", "", "Continue");
                        connection.send(StringTable.buildLeaveGroupMessage(GameResources.currentChat));
                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    } else {
                        GameResources.subMenuOpen = 1;
                        GameResources.subMenuItem = 0;
                        MainMIDlet.canvas.repaint();
                    }
                } else if (cmd[2].compareTo("4") == 0 & GameResources.optionsItem == 3) {
                    // Chat options
                    if (cmd[1].compareTo("0") == 0) {
                        // Export chat
                        int count = ((Vector) GameResources.msgBodies.elementAt(GameResources.selectedChat)).size();
                        String allmsgs = "";
                        for (int i = 0; i < count; i++) {
                            allmsgs += ((Vector) GameResources.msgSenders.elementAt(GameResources.selectedChat)).elementAt(i).toString()
                                    + " : " + ((Vector) GameResources.msgBodies.elementAt(GameResources.selectedChat)).elementAt(i).toString() + "\n\r";
                        }
                        Date date = new Date(System.currentTimeMillis());
                        String timest = date.toString();


                        String chatKey = buildKey(timest);

                        FileSaveThread fileThread = new FileSaveThread(allmsgs.getBytes(), chatKey + ".txt");
                        fileThread.start();

                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    } else if (cmd[1].compareTo("1") == 0) {
                        // Copy last message (text)
                        GameResources.selectedItem = 0;
                        int count = ((Vector) GameResources.msgBodies.elementAt(GameResources.selectedChat)).size();
                        if (count > 0) {
                            GameResources.chatBox.setString(((Vector) GameResources.msgBodies.elementAt(GameResources.selectedChat)).elementAt(count - 1).toString());
                            MainMIDlet.currentDisplayable = GameResources.chatBox;
                            MainMIDlet.display.setCurrent(GameResources.chatBox);
                            GameResources.chatBox.setCommandListener(MainMIDlet.canvas);
                        } else {
                            showAlert("Error", "No text found on the current chat screen", "", "Continue");
                        }
                    }
                }
            } else if (("" + GameResources.chatKinds.elementAt(GameResources.selectedChat)).compareTo("3") == 0) {
                if (cmd[2].compareTo("3") == 0) {
                    if (cmd[1].compareTo("0") == 0) {
                        connection.send(StringTable.buildMemberListMessage(GameResources.currentChat, "44"));
                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    } else if (cmd[1].compareTo("1") == 0) {
                        //Edit topic
                        GameResources.editMode = 1;
                        GameResources.selectedItem = 0;
                        MainMIDlet.currentDisplayable = GameResources.chatBox;
                        MainMIDlet.display.setCurrent(GameResources.chatBox);
                        GameResources.chatBox.setCommandListener(MainMIDlet.canvas);
                    } else if (cmd[1].compareTo("3") == 0) {
                        // Join room

                        connection.send(StringTable.buildChatMessage("join#" + GameResources.currentChat, GameResources.config[26].toLowerCase().trim()));
                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    } else if (cmd[1].compareTo("4") == 0) {
                        GameResources.screen = 18;
                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    } else if (cmd[1].compareTo("5") == 0) {
                        // Leave room
                        connection.send(StringTable.buildChatMessage("leave#" + GameResources.currentChat, GameResources.config[26].toLowerCase().trim()));
                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    } else {
                        GameResources.subMenuOpen = 1;
                        GameResources.subMenuItem = 0;
                        MainMIDlet.canvas.repaint();
                    }
                } else if (cmd[2].compareTo("4") == 0) {
                    if (cmd[1].compareTo("0") == 0) {
                        connection.send(StringTable.buildMemberListMessage(GameResources.currentChat, "40"));
                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    } else if (cmd[1].compareTo("1") == 0) {
                        connection.send(StringTable.buildMemberListMessage(GameResources.currentChat, "41"));
                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    } else if (cmd[1].compareTo("2") == 0) {
                        showAlert("Leaving..", "Please wait..", "", "Continue");
                        // Leave chat
                        connection.send(StringTable.buildLeaveChatMessage(GameResources.currentChat));
                        GameResources.selectedItem = 0;
                        MainMIDlet.canvas.repaint();
                    }
                }
            }

        } else if (cmd[0].compareTo("8") == 0) {
            if (cmd[1].compareTo("0") == 0) {
                // save settings
                GameResources.recordWriter.open();
                GameResources.recordWriter.setRecord("" + GameResources.settings[2], 5);

                GameResources.recordWriter.setRecord("" + GameResources.settings[3], 6);
                GameResources.recordWriter.setRecord("" + GameResources.settings[4], 7);
                GameResources.recordWriter.setRecord("" + GameResources.settings[5], 8);
                GameResources.recordWriter.setRecord("" + GameResources.radioStates[0], 11);
                GameResources.recordWriter.setRecord("" + GameResources.radioStates[1], 12);
                GameResources.recordWriter.setRecord("" + GameResources.radioStates[2], 13);
                GameResources.recordWriter.setRecord("" + GameResources.radioStates[3], 14);
                GameResources.recordWriter.setRecord("" + GameResources.settings[6], 17);
                GameResources.recordWriter.setRecord("" + GameResources.radioStates[4], 18);
                GameResources.recordWriter.setRecord("" + GameResources.settings[7], 29);
                GameResources.recordWriter.setRecord("" + GameResources.settings[8], 33);
                GameResources.recordWriter.setRecord("" + GameResources.config[48], 34);
                GameResources.recordWriter.setRecord("" + GameResources.config[49], 35);
                GameResources.recordWriter.close();
                showAlert("Info", "Settings saved!", "", "Continue");
                GameResources.screen = 5;
                GameResources.screenPosition[5] = 0;
            } else if (cmd[1].compareTo("1") == 0) {
                GameResources.screen = 23;
                MainMIDlet.canvas.repaint();
            } else if (cmd[1].compareTo("2") == 0) {
                GameResources.screen = 26;
                MainMIDlet.canvas.repaint();
            } else if (cmd[1].compareTo("3") == 0) {
                GameResources.screen = 28;
                MainMIDlet.canvas.repaint();
            } else if (cmd[1].compareTo("4") == 0) {

                ImageStore.deleteStore("MAX99");
                ImageDownloader downloader = new ImageDownloader(GameResources.baseUrl + "e.png", -3);
                downloader.start();
                showAlert("Info", "Emoticons updated successfully", "", "Continue");
            }
        } else if (cmd[0].compareTo("9") == 0) {
            //sms invite
            SmsSender smsSender = new SmsSender(GameResources.config[12],
                    GameResources.config[22] + " invites you to join minichat mobile instant messenger, you can download minichat from wap.minichat.example");
            smsSender.start();
        } else if (cmd[0].compareTo("10") == 0) {

            if (cmd[1].compareTo("0") == 0) {
                connection.send(StringTable.buildContactRequestMessage("" + GameResources.pendingIds.elementAt(GameResources.pendingIds.size() - 1), "", "0"));
                GameResources.pendingIds.removeElementAt(GameResources.pendingIds.size() - 1);
                GameResources.pendingTexts.removeElementAt(GameResources.pendingTexts.size() - 1);
                GameResources.screenOffset[GameResources.screen] = 12 + GameResources.lineHeight;
                showAlert("Message", "please wait..", "Back", "");
                if (GameResources.pendingIds.size() == 0) {
                    if (GameResources.loginState == 0) {
                        GameResources.screen = 5;
                    } else {
                        GameResources.screen = 1;
                    }
                }
            } else if (cmd[1].compareTo("1") == 0) {
                connection.send(StringTable.buildBlockMessage("" + GameResources.pendingIds.elementAt(GameResources.pendingIds.size() - 1), "0"));
                GameResources.pendingIds.removeElementAt(GameResources.pendingIds.size() - 1);
                GameResources.pendingTexts.removeElementAt(GameResources.pendingTexts.size() - 1);
                GameResources.screenOffset[GameResources.screen] = 12 + GameResources.lineHeight;
                showAlert("Message", "please wait..", "Back", "");
                if (GameResources.pendingIds.size() == 0) {
                    if (GameResources.loginState == 0) {
                        GameResources.screen = 5;
                    } else {
                        GameResources.screen = 1;
                    }
                }
            } else if (cmd[1].compareTo("2") == 0) {

                GameResources.pendingIds.removeElementAt(GameResources.pendingIds.size() - 1);
                GameResources.pendingTexts.removeElementAt(GameResources.pendingTexts.size() - 1);
                GameResources.screenOffset[GameResources.screen] = 12 + GameResources.lineHeight;
                if (GameResources.pendingIds.size() == 0) {
                    if (GameResources.loginState == 0) {
                        GameResources.screen = 5;
                    } else {
                        GameResources.screen = 1;
                    }
                }
            } else if (cmd[1].compareTo("3") == 0) {
                // Clear all messages
                GameResources.pendingIds.removeAllElements();
                GameResources.pendingTexts.removeAllElements();
                GameResources.screen = 5;
            } else if (cmd[1].compareTo("4") == 0) {
                showAlert("Message", "please wait..", "Back", "");
                connection.send(StringTable.buildBlockMessage("1", "1"));
                if (GameResources.loginState == 0) {
                    GameResources.screen = 5;
                } else {
                    GameResources.screen = 1;
                }
            }
            MainMIDlet.canvas.repaint();
        } else if (cmd[0].compareTo("11") == 0) {
            // Save filter
            if (cmd[1].compareTo("0") == 0) {
                connection.send(StringTable.buildFavouriteRoomsMessage(GameResources.config[17], GameResources.config[18], GameResources.config[19], GameResources.config[20], GameResources.config[21]));
            }
        } else if (cmd[0].compareTo("13") == 0) {
            // add to contacts
            if (cmd[1].compareTo("0") == 0) {
                connection.send(StringTable.buildContactRequestMessage(GameResources.config[10], GameResources.config[11], "1"));
                GameResources.config[10] = "";
                GameResources.config[11] = "";
                showAlert("Message", "Your add request is being sent...", "Back", "");
                GameResources.screen = 5;
            }
        } else if (cmd[0].compareTo("15") == 0) {
            if (cmd[1].compareTo("0") == 0) {
                connection.send(StringTable.buildJoinRoomMessage(GameResources.config[23]));
            }
        } else if (cmd[0].compareTo("16") == 0) {
            if (cmd[1].compareTo("0") == 0) {
                connection.send(StringTable.buildCreateRoomMessage(GameResources.config[24]));
            }
        } else if (cmd[0].compareTo("17") == 0) {
            if (cmd[1].compareTo("0") == 0) {
                connection.send(StringTable.buildFindUserMessage(GameResources.config[25]));
            }
        } else if (cmd[0].compareTo("18") == 0) {
            if (cmd[1].compareTo("0") == 0) {
                GameResources.recordWriter.open();
                GameResources.recordWriter.setRecord(""
                        + GameResources.config[26], 15);
                GameResources.recordWriter.setRecord(""
                        + GameResources.config[27], 16);
                GameResources.recordWriter.close();
                showAlert("Info", "Setup complete!", "", "Continue");
            } else if (cmd[1].compareTo("1") == 0) {
                // Login multi set
                HttpFetcher3 h = new HttpFetcher3(GameResources.loginUrl
                        + GameResources.config[26].toLowerCase().trim()
                        + "&pass=" + GameResources.config[27].toLowerCase().trim() + "&regid=" + GameResources.config[5].toLowerCase().trim(), 2);
                h.start();
                GameResources.screen = GameResources.msgSenders.size() > 0 ? 7 : 6;
                showAlert("Info", "Multi set login command executed successfully", "", "Continue");
            } else if (cmd[1].compareTo("2") == 0) {
                // Disconnect multi set
                connection.send(StringTable.buildChatMessage("", GameResources.config[26].toLowerCase().trim()));
                GameResources.screen = GameResources.msgSenders.size() > 0 ? 7 : 6;
                showAlert("Info", "Your multi set disconnected", "", "Continue");
            } else if (cmd[1].compareTo("3") == 0) {
                showAlert("Help", "Create 12 IDs , like max1, max2, max3 ....max12, don't make ids like max01 , max02 etc, "
                        + "your IDs must contain digits 1 to 12 in the end, then put first id in the setup alongwith password "
                        + "of all IDs, note that password of all ids in your kick series should be same, you can Login/Logout your "
                        + "multi IDs from the setup section.",
                        "Continue", "");
            }

        } else if (cmd[0].compareTo("22") == 0) {
            if (cmd[1].compareTo("0") == 0) {
                connection.send(StringTable.buildOfflineMessage(GameResources.config[28], GameResources.config[29]));
                GameResources.config[28] = "";
                GameResources.config[29] = "";

            }
        } else if (cmd[0].compareTo("23") == 0) {
            // save QTexts
            if (cmd[1].compareTo("0") == 0) {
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
                showAlert("Info", "QText Setup complete!", "", "Continue");
            }
        } else if (cmd[0].compareTo("24") == 0) {
            // picture option
            if (cmd[1].compareTo("0") == 0) {
                ImageDownloader downloader = new ImageDownloader(cmd[2], -1);
                downloader.start();
                showAlert("Message", "Picture is being loaded please wait.", "Back", "");

            } else if (cmd[1].compareTo("1") == 0) {
                ImageDownloader downloader = new ImageDownloader(cmd[2], -2);
                downloader.start();
                showAlert("Message", "Picture is being loaded please wait.", "Back", "");
            } else if (cmd[1].compareTo("2") == 0) {
                GameResources.screen = 5;
                MainMIDlet.canvas.repaint();
            }

        } else if (cmd[0].compareTo("25") == 0) {
            // voice option
            if (cmd[1].compareTo("0") == 0) {
                // Download
                VoiceRecordForm.mode = 0;

                VoiceRecordForm voiceForm = new VoiceRecordForm("");
                Thread t = new Thread(voiceForm);
                voiceForm.playbackUrl = cmd[2];
                t.start();
                showAlert("Message", "Voice message is being loaded please wait.", "Back", "");
            } else if (cmd[1].compareTo("1") == 0) {
                GameResources.screen = 5;
                MainMIDlet.canvas.repaint();
            }
        } else if (cmd[0].compareTo("26") == 0) {
            // key mapping
            if (cmd[1].compareTo("0") == 0) {
                if (GameResources.config[43].compareTo("") != 0
                        && GameResources.config[44].compareTo("") != 0) {
                    GameResources.recordWriter.open();
                    GameResources.recordWriter.setRecord(""
                            + GameResources.config[43], 30);
                    GameResources.recordWriter.setRecord(""
                            + GameResources.config[44], 31);
                    GameResources.recordWriter.close();
                    GameResources.keyMapA = GameResources.config[43];
                    GameResources.keyMapB = GameResources.config[44];
                    GameResources.screen = 8;
                    showAlert("Message", "Key mapping complete", "Back", "");
                } else {
                    showAlert("Message", "Please fill complete details", "Back", "");
                }
            } else if (cmd[1].compareTo("1") == 0) {
                GameResources.screen = 5;
                MainMIDlet.canvas.repaint();
            }
        } else if (cmd[0].compareTo("27") == 0) {
            if (cmd[1].compareTo("0") == 0) {
                int idx = addChat(GameResources.config[45].toLowerCase().trim(), 0, 1);
                selectChat(idx, 1);
            }
        } else if (cmd[0].compareTo("28") == 0) {
            if (cmd[1].compareTo("0") == 0) {
                GameResources.recordWriter.open();
                GameResources.recordWriter.setRecord(""
                        + GameResources.config[46], 32);
                GameResources.recordWriter.close();
                GameResources.screen = 8;
                showAlert("Message", "Setting saved", "Back", "");
            }
        } else if (cmd[0].compareTo("29") == 0) {
            if (cmd[1].compareTo("0") == 0) {
                GameResources.screen = 5;
                MainMIDlet.canvas.repaint();

            }
        } else if (cmd[0].compareTo("-1") == 0) {
            if (cmd[2].compareTo("[checkbox]") == 0) {
                int settingIdx = Integer.parseInt(cmd[3]);
                if (GameResources.settings[settingIdx] == 0) {
                    GameResources.settings[settingIdx] = 1;
                } else {
                    GameResources.settings[settingIdx] = 0;
                }
            } else if (cmd[2].compareTo("[group]") == 0) {
                int index = Integer.parseInt(cmd[3]);
                if (GameResources.groupStates[index] == 0) {
                    GameResources.groupStates[index] = 1;
                } else {
                    GameResources.groupStates[index] = 0;
                }
            } else if (cmd[2].compareTo("[textbox]") == 0) {
                MainMIDlet.currentDisplayable = GameResources.textBoxes[GameResources.textIndex];
                MainMIDlet.display.setCurrent(GameResources.textBoxes[GameResources.textIndex]);
                GameResources.textBoxes[GameResources.textIndex].setCommandListener(MainMIDlet.canvas);
            } else if (cmd[2].compareTo("[list]") == 0) {
                GameResources.screen = 7;
                if (cmd[1].compareTo("40") == 0) {
                    connection.send(StringTable.buildKickMessage(GameResources.currentChat, cmd[3]));
                } else if (cmd[1].compareTo("41") == 0) {
                    // Private chat
                    int idx = addChat(cmd[3], 0, 1);
                    selectChat(idx, 1);
                } else if (cmd[1].compareTo("42") == 0) {
                    new HttpFetcher3(GameResources.baseUrl + "profiles.php?s=" + GameResources.urlParam + cmd[3].trim().toLowerCase() + GameResources.config[5].trim().toLowerCase(), 1).start();
                    GameResources.selectedItem = 0;
                } else if (cmd[1].compareTo("43") == 0) {
                    connection.send(StringTable.buildMuteMessage(GameResources.currentChat, cmd[3]));
                } else if (cmd[1].compareTo("44") == 0) {
                    connection.send(StringTable.buildChatMessage("kick#" + GameResources.currentChat + "%" + cmd[3], GameResources.config[26].toLowerCase().trim()));
                } else if (cmd[1].compareTo("45") == 0) {
                    connection.send(StringTable.buildCreateGroupMessage(cmd[3], GameResources.currentChat));
                } else if (cmd[1].compareTo("46") == 0) {
                    GameResources.screen = 5;
                    if (cmd[3].compareTo("Chat") == 0) {
                        int idx = addChat(GameResources.menuTitle, 0, 1);
                        selectChat(idx, 1);
                    } else if (cmd[3].compareTo("Send offline message") == 0) {
                        GameResources.screen = 22;
                        GameResources.config[28] = GameResources.menuTitle;
                    } else if (cmd[3].compareTo("Send picture") == 0) {
                        pictureSender = null;
                        pictureSender = new CameraCapture2();
                        pictureSender.start();
                        GameResources.screen = 5;
                    } else if (cmd[3].compareTo("Send voice message") == 0) {
                        VoiceRecordForm.mode = 1;
                        VoiceRecordForm voiceForm = new VoiceRecordForm(GameResources.currentChat);
                        Thread t = new Thread(voiceForm);
                        t.start();
                        GameResources.screen = 5;
                    } else if (cmd[3].compareTo("Delete contact") == 0) {
                        connection.send(StringTable.buildDeleteContactMessage(GameResources.menuTitle));
                    } else if (cmd[3].compareTo("Check profile") == 0) {
                        new HttpFetcher3(GameResources.baseUrl + "profiles.php?s=" + GameResources.urlParam + GameResources.menuTitle.trim().toLowerCase() + GameResources.config[5].trim().toLowerCase(), 1).start();
                    }

                } else if (cmd[1].compareTo("47") == 0) {
                    if (GameResources.inputMode == 1 & GameResources.settings[7] == 1) {
                        GameResources.inputBuffer += cmd[3];
                        GameResources.screen = 7;
                        MainMIDlet.canvas.repaint();
                        return;
                    }
                    String text = GameResources.chatBox.getString();
                    GameResources.chatBox.setString(text + cmd[3]);
                    MainMIDlet.currentDisplayable = GameResources.chatBox;
                    MainMIDlet.display.setCurrent(GameResources.chatBox);
                    GameResources.chatBox.setCommandListener(MainMIDlet.canvas);
                } else if (cmd[1].compareTo("48") == 0) {

                    int index = cmd[3].indexOf("]");
                    String text = cmd[3].substring(index + 2);
                    connection.send(StringTable.buildJoinRoomMessage(text));

                } else if (cmd[1].compareTo("49") == 0) {
                    connection.send(StringTable.buildInviteMessage(GameResources.currentChat, cmd[3]));

                } else if (cmd[1].compareTo("50") == 0) {
                    if (cmd[3].compareTo("Send") == 0) {
                        // Send
                        if (GameResources.inputBuffer.compareTo("") != 0) {
                            GameResources.sendMessage(1);
                            GameResources.inputMode = 0;
                        }
                    } else if (cmd[3].compareTo("Add emoticon") == 0) {
                        GameResources.screen = 21;
                        MainMIDlet.canvas.repaint();
                    } else if (cmd[3].compareTo("Add QText") == 0) {
                        GameResources.addQText();
                        MainMIDlet.canvas.repaint();
                    } else if (cmd[3].compareTo("Insert symbol") == 0) {
                        GameResources.inputMode = 0;
                        GameResources.chatBox.setString(GameResources.inputBuffer);
                        MainMIDlet.currentDisplayable = GameResources.chatBox;
                        MainMIDlet.display.setCurrent(GameResources.chatBox);
                        GameResources.chatBox.setCommandListener(MainMIDlet.canvas);

                    }
                } else if (cmd[1].compareTo("51") == 0) {
                    // Unblock user
                    connection.send(StringTable.buildBlockMessage(cmd[3], "2"));
                }
            }
            MainMIDlet.canvas.repaint();
        } else if (cmd[0].compareTo("[radio]") == 0) {


            int startRange = Integer.parseInt(cmd[2]);
            int endRange = Integer.parseInt(cmd[3]);
            int selectedRadio = Integer.parseInt(cmd[1]);

            for (int i = startRange; i < endRange + 1; i++) {
                if (i == selectedRadio) {
                    GameResources.radioStates[i] = 1;
                } else {
                    GameResources.radioStates[i] = 0;
                }
            }
            MainMIDlet.canvas.repaint();
        } else if (cmd[0].compareTo("[picture]") == 0) {
            if (cmd[1].compareTo("0") == 0) {
                pictureSender.takePicture();
            }
        } else if (cmd[0].compareTo("-2") == 0) {
            if (cmd[1].compareTo("0") == 0) {

                new HttpFetcher3(cmd[2], 1).start();
            } else if (cmd[1].compareTo("1") == 0) {
                try {
                    GameResources.midlet.platformRequest(cmd[2]);
                } catch (Exception e) {
                    showAlert("Error", "Error while opening browser, reason : " + e.getMessage(), "", "Back");
                }
            }
        }
        return;
    }
//----------------------------------------------------------------------------------------------------
//  
//	Handle Packet
//
// Handle data packets sent by the server
//----------------------------------------------------------------------------------------------------

    public static final void handlePacket(String packet) {
        try {
            if (indexOf(packet, "\u0099\u0041\u0000\u0001") == 0) {
                // alert
                String cmd = extractField(packet, 1);
                String from = extractField(packet, 2);
                String msg = extractField(packet, 3);
                if (cmd.compareTo("15") == 0) {
                    String url = extractField(packet, 4);
                    ImageDownloader downloader = new ImageDownloader(url, -1);
                    downloader.start();
                } else if (cmd.compareTo("16") == 0) {
                    String url = extractField(packet, 4);
                    ImageDownloader downloader = new ImageDownloader(url, -1);
                    downloader.start();
                }
                Integer.parseInt(cmd);
                showAlert(from, msg, "", "Continue");
            } else if (indexOf(packet, "\u0099\u0042\u0000\u0001") == 0) {
                // session accept
                String realPass = GameResources.config[6].trim();
                String response = extractField(packet, 1) + realPass;
                GameResources.urlParam = extractField(packet, 2);
                CommandDispatcher.sessionKey = toDigest(realPass + "max99" + GameResources.config[5].trim().toUpperCase() + GameResources.urlParam).substring(20);
                GameResources.urlParam = toDigest(realPass + GameResources.config[5].trim().toLowerCase());
                response = transformText(response, Integer.parseInt(extractField(packet, 3)));
                // Respond with login code
                connection.send(StringTable.buildLoginMessage(GameResources.config[5], response, GameResources.settings[1] + ""));
            } else if (indexOf(packet, "\u0099\u0043\u0000\u0001") == 0) {
                // Login Granted
                String state = extractField(packet, 1);
                if (state.compareTo("1") == 0) {
                    showAlert("Login", "Downloading contacts...", "", "Back");

                    connection.send(StringTable.buildContactListMessage("dddd"));

                    if (timersStarted == 0) {
                        GameResources.statusTimer.schedule(GameResources.statusTask, 0L,
                                680L);
                        GameResources.clockTimer.schedule(GameResources.clockTask, 1000L,
                                1000L);
                        timersStarted = 1;
                    }

                }
            } else if (indexOf(packet, "\u0099\u0044\u0000\u0001") == 0) {
                // contacts downloaded
                GameResources.contactList = extractField(packet, 1);
                parseContactList(GameResources.contactList);
                connection.send(StringTable.buildRefreshMessage());

                GameResources.screen = 5;
                MainMIDlet.canvas.repaint();

                Image sheet = ImageStore.loadImage("MAX99", "p1");
                if (sheet == null) {
                    ImageDownloader downloader = new ImageDownloader(GameResources.baseUrl
                            + "e.png", -3);
                    downloader.start();
                } else {
                    // cut the 14x14 emoticons out of the sheet, 7 per row
                    GameResources.emoticonSheet = sheet;
                    for (int count = 0; count < 7; count++) {
                        GameResources.emoticons[count] = Image.createImage(
                                GameResources.emoticonSheet, count * 14, 0, 14,
                                14, Sprite.TRANS_NONE);
                    }
                    for (int count = 7; count < 14; count++) {
                        GameResources.emoticons[count] = Image.createImage(
                                GameResources.emoticonSheet, (count - 7) * 14,
                                14, 14, 14, Sprite.TRANS_NONE);
                    }
                    for (int count = 14; count < 21; count++) {
                        GameResources.emoticons[count] = Image.createImage(
                                GameResources.emoticonSheet, (count - 14) * 14,
                                28, 14, 14, Sprite.TRANS_NONE);
                    }
                    for (int count = 21; count < 28; count++) {
                        GameResources.emoticons[count] = Image.createImage(
                                GameResources.emoticonSheet, (count - 21) * 14,
                                42, 14, 14, Sprite.TRANS_NONE);
                    }
                    for (int count = 28; count < 35; count++) {
                        GameResources.emoticons[count] = Image.createImage(
                                GameResources.emoticonSheet, (count - 28) * 14,
                                56, 14, 14, Sprite.TRANS_NONE);
                    }
                }
            } else if (indexOf(packet, "\u0099\u0045\u0000\u0001") == 0) {
                // send authentication code via sms
                String authCode = toDigest(GameResources.keyUrl
                        + GameResources.config[5].trim().toLowerCase()).substring(16).substring(0, 5)
                        + toDigest(GameResources.config[42].trim()).substring(0, 3);
                SmsSender smsSender = new SmsSender(GameResources.config[42].trim(),
                        "Username=" + GameResources.config[5].trim().toLowerCase() +
                        " Your authentication code is " + authCode + "   in case of any problem visit forum.minichat.example");
                smsSender.start();
            } else if (indexOf(packet, "\u0099\u0046\u0000\u0001") == 0) {
                GameResources.pendingMessage = extractField(packet, 1);
                MainMIDlet.canvas.repaint();
            } else if (indexOf(packet, "\u0099\u0047\u0000\u0001") == 0) {
                GameResources.favouriteRooms[0] = extractField(packet, 1);
                GameResources.favouriteRooms[1] = extractField(packet, 2);
                GameResources.favouriteRooms[2] = extractField(packet, 3);
                GameResources.favouriteRooms[3] = extractField(packet, 4);
                GameResources.favouriteRooms[4] = extractField(packet, 5);
                showAlert("Info", "Your favourite rooms have been updated successfully", "", "Back");
                MainMIDlet.canvas.repaint();

            } else if (indexOf(packet, "\u0099\u0048\u0000\u0001") == 0) {
                GameResources.baseUrl = extractField(packet, 1);
                extractField(packet, 2);
                GameResources.phoneNumber = extractField(packet, 3);
                GameResources.loginUrl = extractField(packet, 4);
                GameResources.config[42] = GameResources.phoneNumber;
            } else if (indexOf(packet, "\u0099\u0049\u0000\u0001") == 0) {
                GameResources.screen = 1;
                GameResources.loginState = 1;
                MainMIDlet.canvas.repaint();

            } else if (indexOf(packet, "\u0099\u004A\u0000\u0001") == 0) {
                String chatId = extractField(packet, 1);
                int chatType = Integer.parseInt(extractField(packet, 2));
                int idx = addChat(chatId, chatType, 0);
                selectChat(idx, 1);
            } else if (indexOf(packet, "\u0099\u004B\u0000\u0001") == 0) {
                // new message received
                String from = extractField(packet, 1);
                String message = extractField(packet, 3);
                String chatId = extractField(packet, 2);
                String info = extractField(packet, 4);
                String sendInfo[] = splitString(info + ":", ':');
                if (sendInfo.length != 3) {
                    return;
                }

                int chatType = Integer.parseInt(sendInfo[2]);
                // ignore own messages
                if (GameResources.config[5].toLowerCase().compareTo(from) == 0 && sendInfo[1].compareTo("0") == 0) {
                    return;
                }
                int idx = addChat(chatId, chatType, 0);
                addMessage(from, message, sendInfo[0], sendInfo[1], idx, 1);
            } else if (indexOf(packet, "\u0099\u004C\u0000\u0001") == 0) {
                String from = extractField(packet, 1);
                String message = extractField(packet, 3);
                String chatId = extractField(packet, 2);
                String info = extractField(packet, 4);
                String sendInfo[] = splitString(info + ":", ':');
                if (sendInfo.length != 2) {
                    return;
                }
                if (GameResources.config[5].toLowerCase().compareTo(from) == 0 && sendInfo[1].compareTo("0") == 0) {
                    return;
                }
                int idx = addChat(chatId, 2, 0);
                addMessage(from, message, sendInfo[0], sendInfo[1], idx, 1);
            } else if (indexOf(packet, "\u0099\u004D\u0000\u0001") == 0) {
                String chatId = extractField(packet, 1);
                String user = extractField(packet, 2);
                if (user.equals(GameResources.config[5].toLowerCase().trim())) {
                    int idx = addChat(chatId, 2, 0);
                    selectChat(idx, 1);
                }
            } else if (indexOf(packet, "\u0099\u004E\u0000\u0001") == 0) {
                int idx = GameResources.chatNames.indexOf(extractField(packet, 1));
                if (idx != -1) {
                    int selected = GameResources.selectedChat;
                    GameResources.selectedChat = idx;
                    removeChat();
                    if (selected != idx) {
                        GameResources.selectedChat = selected > idx ? selected - 1 : selected;
                    }
                }
                GameResources.alertVisible = 0;
                MainMIDlet.canvas.repaint();
            } else if (indexOf(packet, "\u0099\u004F\u0000\u0001") == 0) {
                GameResources.screen = 10;
                GameResources.pendingTexts.addElement(extractField(packet, 2));
                GameResources.pendingIds.addElement(extractField(packet, 1));
                MainMIDlet.canvas.repaint();
            } else if (indexOf(packet, "\u0099\u0050\u0000\u0001") != 0) {
                if (indexOf(packet, "\u0099\u0051\u0000\u0001") == 0) {
                    // list menu
                    String items = extractField(packet, 2);
                    extractField(packet, 1);
                    String menuId = extractField(packet, 3);
                    GameResources.menuId = menuId;
                    int listType = Integer.parseInt(menuId);
                    String menu[] = splitString(items, ',');
                    if (listType == 41) {
                        GameResources.menuTitle = "Private chat";
                    } else if (listType == 40) {
                        GameResources.menuTitle = "Kick user";
                    } else if (listType == 42) {
                        GameResources.menuTitle = "Check profile";
                    } else if (listType == 43) {
                        GameResources.menuTitle = "Mute user";
                    } else if (listType == 44) {
                        GameResources.menuTitle = "Kick user";
                    } else if (listType == 48) {
                        GameResources.menuTitle = "Join Room";
                    } else if (listType == 51) {
                        GameResources.menuTitle = "Unblock user";
                    }
                    GameResources.previousScreen = GameResources.screen;
                    GameResources.selectedItem = 0;
                    GameResources.screenOffset[20] = 12 + GameResources.lineHeight;
                    GameResources.screenPosition[20] = 0;
                    GameResources.screen = 20;
                    GameResources.menuItems = menu;
                    MainMIDlet.canvas.repaint();
                } else if (indexOf(packet, "\u0099\u0052\u0000\u0001") == 0) {
                    // close connection
                    try {
                        connection.input.close();
                        connection.output.close();
                        connection.connection.close();
                        connection.input = null;
                        connection.output = null;
                        connection.connection = null;
                        GameResources.screen = 2;
                        MainMIDlet.canvas.repaint();
                    } catch (Exception e) {
                    }
                } else if (indexOf(packet, "\u0099\u0053\u0000\u0001") == 0) {
                    // media
                    String target = extractField(packet, 1);
                    String name = extractField(packet, 2);
                    String url = extractField(packet, 3);
                    String mediaType = extractField(packet, 4);
                    if (mediaType.compareTo("1") == 0) {
                        UploadThread sender = new UploadThread(CameraCapture2.snapshotData, target, url, name, 0);
                        sender.start();
                    } else if (mediaType.compareTo("3") == 0) {
                        UploadThread sender = new UploadThread(VoiceRecordForm.lastRecording, target, url, name, 1);
                        sender.start();
                    } else if (mediaType.compareTo("5") == 0) {
                        GameResources.screen = 24;
                        GameResources.receivedPictureName = name;
                        GameResources.receivedPictureUrl = url;
                    } else if (mediaType.compareTo("6") == 0) {
                        GameResources.screen = 25;
                        GameResources.receivedVoiceName = name;
                        GameResources.receivedVoiceUrl = url;
                    }
                    MainMIDlet.canvas.repaint();
                } else if (indexOf(packet, "\u0099\u0054\u0000\u0001") == 0) {
                    updateStatus(extractField(packet, 1),
                            extractField(packet, 2), Integer.parseInt(extractField(packet, 3)));
                } else if (indexOf(packet, "\u0099\u0055\u0000\u0001") == 0) {
                    return;
                } else if (indexOf(packet, "\u0099\u0056\u0000\u0001") == 0) {
                    String url = extractField(packet, 1);
                    new HttpFetcher3(url, 1).start();
                } else if (indexOf(packet, "\u0099\u0057\u0000\u0001") == 0) {
                    // load screen
                    GameResources.screen = Integer.parseInt(extractField(packet, 1));
                    MainMIDlet.canvas.repaint();
                } else if (indexOf(packet, "\u0099\u0058\u0000\u0001") == 0) {
                    // reload emoticons
                    showAlert("info", "Please wait...", "", "Back");
                    ImageStore.deleteStore("MAX99");
                    ImageDownloader downloader = new ImageDownloader(GameResources.baseUrl + "e.png", -3);
                    downloader.start();
                }
            } else {
                // group message
                String from = extractField(packet, 1);
                String message = extractField(packet, 2);
                String info = extractField(packet, 3);
                String sendInfo[] = splitString(info + ":", ':');
                if (sendInfo.length == 2) {
                    if (GameResources.config[5].toLowerCase().compareTo(from) == 0 && sendInfo[1].compareTo("0") == 0) {
                        return;
                    }
                    int idx = addChat(from, 0, 0);
                    addMessage(from, message, sendInfo[0], sendInfo[1], idx, 1);
                }
            }
		} catch (Exception e) {
            GameResources.statusText = "Incorrect data packet";
            MainMIDlet.canvas.repaint();
			CalraRel.out.println("error"+e.toString());

		}
	}

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ba");
        connection = new SocketClient2();
        timersStarted = 0;
        lastStatusTime = 0L;
        sessionKey = "";
    }

    public static void staticSuperCleaningRoutine() {
        connection = null;
        timersStarted = 0;
        pictureSender = null;
        lastStatusTime = 0L;
        sessionKey = null;
    }
}
