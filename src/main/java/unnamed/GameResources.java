/*
 * The main canvas. It holds all of the app's state in static fields, loads the saved settings at
 * start-up, paints every screen and turns key presses into the command strings that
 * CommandDispatcher.dispatchCommand reads.
 */
package unnamed;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import calrarel.CalraRel;

public final class GameResources extends Canvas implements CommandListener {

    // dialog
    public static int alertVisible;
    public static String alertTitle;
    public static String alertMessage;
    public static String alertLeft;
    public static String alertRight;

    // chats: one element per open chat
    public static Vector chatKinds;
    public static Vector chatY;
    public static Vector chatScrollPos;
    public static Vector chatStatus;
    public static Vector chatNames;
    public static Vector chatDirty;
    // messages: one Vector per open chat, one element per message
    public static Vector msgSenders;
    public static Vector msgBodies;
    public static Vector msgStamps;
    public static Vector msgExtras;
    public static Vector msgRead;
    public static int selectedChat;
    public static int chatCount;
    public static int selectionActive;
    public static int hasMultipleChats;
    public static String currentChat;
    public static int messagesReady;
    public static int updating;

    // screens and menus
    public static int screen;
    public static int previousScreen;
    public static int[] screenPosition;
    public static int[] screenOffset;
    public static String command;
    public static String[] menuItems;
    public static String menuTitle;
    public static String menuId;
    public static int selectedItem;
    public static int subMenuOpen;
    public static int subMenuItem;
    public static int optionsItem;
    public static int[] groupStates;
    public static int editMode;

    // settings and text fields
    public static String[] config;
    public static int[] settings;
    public static int[] radioStates;
    public static String[] defaultValues;
    public static String[] favouriteRooms;
    public static TextBox chatBox;
    public static TextBox[] textBoxes;
    public static int textIndex;
    public static int inputMode;
    public static String inputBuffer;
    public static String keyMapA;
    public static String keyMapB;
    public static RecordStoreWrapper recordWriter;

    // contacts, status and notices
    public static String contactList;
    public static String[] contacts;
    public static String[] offlineContacts;
    public static String statusMessage;
    public static String statusText;
    public static String pendingMessage;
    public static int newMsgCount;
    public static int loginState;
    public static Vector pendingIds;
    public static Vector pendingTexts;

    // server addresses and session
    public static String baseUrl;
    public static String homeUrl;
    public static String ipUrl;
    public static String keyUrl;
    public static String loginUrl;
    public static String urlParam;
    public static String phoneNumber;
    public static String receivedPictureName;
    public static String receivedPictureUrl;
    public static String receivedVoiceName;
    public static String receivedVoiceUrl;

    // images and animation
    public static Image emoticonSheet;
    public static Image[] emoticons;
    public static Image[] currentFrames;
    public static Image[] tiles;
    public static Image pictureMessage;
    public static Image capturedImage;
    public static int[] blinkStates;
    public static int[] indicators;
    public static int paused;
    public static int screenY;

    // display size and timers
    public static int screenWidth;
    public static int screenHeight;
    public static int lineHeight;
    public static Timer statusTimer;
    public static TimerTask statusTask;
    public static Timer clockTimer;
    public static TimerTask clockTask;
    public static MainMIDlet midlet;

    static {
	CalraRel.classLoaded("bm");
	init();
    }

    private static void init() {
	alertVisible = 0;
	alertTitle = "";
	alertMessage = "";
	alertLeft = "";
	alertRight = "";
	chatKinds = new Vector();
	chatY = new Vector();
	chatScrollPos = new Vector();
	chatStatus = new Vector();
	chatNames = new Vector();
	chatDirty = new Vector();
	msgSenders = new Vector();
	msgBodies = new Vector();
	msgStamps = new Vector();
	msgExtras = new Vector();
	msgRead = new Vector();
	selectedChat = 0;
	chatCount = 0;
	selectionActive = 0;
	hasMultipleChats = 0;
	currentChat = "";
	messagesReady = 1;
	updating = 1;
	screen = 2;
	previousScreen = 2;
	screenPosition = new int[30];
	screenOffset = new int[30];
	command = "";
	menuItems = new String[0];
	menuTitle = "";
	menuId = "";
	selectedItem = 0;
	subMenuOpen = 0;
	subMenuItem = 0;
	optionsItem = 0;
	groupStates = new int[3];
	editMode = 0;
	config = new String[70];
	for (int i = 0; i < config.length; i++) {
	    config[i] = "";
	}
	settings = new int[9];
	radioStates = new int[5];
	defaultValues = new String[] { "", "", "", "", "" };
	favouriteRooms = new String[] { "", "", "", "", "" };
	chatBox = null;
	textBoxes = new TextBox[70];
	textIndex = 0;
	inputMode = 0;
	inputBuffer = "";
	keyMapA = "-6";
	keyMapB = "-7";
	recordWriter = new RecordStoreWrapper();
	contactList = "";
	contacts = new String[0];
	offlineContacts = new String[0];
	statusMessage = "";
	statusText = "";
	pendingMessage = "";
	newMsgCount = 0;
	loginState = 0;
	pendingIds = new Vector();
	pendingTexts = new Vector();
	baseUrl = "";
	homeUrl = "";
	ipUrl = "";
	keyUrl = "";
	loginUrl = "";
	urlParam = "";
	phoneNumber = "";
	receivedPictureName = "";
	receivedPictureUrl = "";
	receivedVoiceName = "";
	receivedVoiceUrl = "";
	emoticonSheet = null;
	emoticons = new Image[50];
	currentFrames = emoticons;
	tiles = new Image[50];
	pictureMessage = null;
	capturedImage = null;
	blinkStates = new int[4];
	indicators = new int[4];
	paused = 0;
	screenY = 0;
	statusTimer = null;
	statusTask = null;
	clockTimer = null;
	clockTask = null;
	midlet = null;
    }

    public GameResources(MainMIDlet m) {
	midlet = m;
	setFullScreenMode(true);
	screenWidth = getWidth();
	screenHeight = getHeight();
	lineHeight = FONT.getHeight();

	baseUrl = property("Base-Url");
	homeUrl = property("Home-Url");
	ipUrl = property("Ip-Url");
	keyUrl = property("Key-Url");
	loadRecords();

	chatBox = new TextBox("Message", "", 500, TextField.ANY);
	chatBox.addCommand(OK);
	chatBox.addCommand(BACK);
	statusTask = new AnimationTask2();
	clockTask = new Counters();
	statusTimer = new Timer();
	clockTimer = new Timer();
    }

    private String property(String name) {
	String value = midlet.getAppProperty(name);
	return value == null ? "" : value.trim();
    }

    /**
     * Reads the 35 saved records into config, settings and radioStates. A new store first gets
     * its 35 records with the defaults, since RecordStoreWrapper.setRecord only overwrites.
     */
    private void loadRecords() {
	recordWriter.open();
	if (recordWriter.getRecordCount() == 0) {
	    String[] defaults = new String[35];
	    for (int i = 0; i < defaults.length; i++) {
		defaults[i] = "0";
	    }
	    defaults[0] = "";
	    defaults[1] = "";
	    defaults[4] = "1";
	    defaults[8] = property("Server-Host");
	    defaults[9] = property("Server-Port");
	    defaults[10] = "1";
	    defaults[13] = "1";
	    defaults[14] = "";
	    defaults[15] = "";
	    for (int id = 19; id <= 28; id++) {
		defaults[id - 1] = "";
	    }
	    defaults[29] = "-6";
	    defaults[30] = "-7";
	    defaults[31] = property("File-Folder");
	    defaults[34] = "I am not available right now";
	    for (int i = 0; i < defaults.length; i++) {
		recordWriter.addRecord(defaults[i]);
	    }
	}
	config[5] = recordWriter.getRecord(1);
	config[6] = recordWriter.getRecord(2);
	for (int i = 0; i < 6; i++) {
	    settings[i] = number(recordWriter.getRecord(3 + i));
	}
	config[7] = recordWriter.getRecord(9);
	config[8] = recordWriter.getRecord(10);
	for (int i = 0; i < 4; i++) {
	    radioStates[i] = number(recordWriter.getRecord(11 + i));
	}
	config[26] = recordWriter.getRecord(15);
	config[27] = recordWriter.getRecord(16);
	settings[6] = number(recordWriter.getRecord(17));
	radioStates[4] = number(recordWriter.getRecord(18));
	for (int i = 30; i < 40; i++) {
	    config[i] = recordWriter.getRecord(i - 11);
	}
	settings[7] = number(recordWriter.getRecord(29));
	config[43] = recordWriter.getRecord(30);
	config[44] = recordWriter.getRecord(31);
	config[46] = recordWriter.getRecord(32);
	settings[8] = number(recordWriter.getRecord(33));
	config[48] = recordWriter.getRecord(34);
	config[49] = recordWriter.getRecord(35);
	recordWriter.close();
	keyMapA = config[43];
	keyMapB = config[44];
    }

    private static int number(String s) {
	try {
	    return Integer.parseInt(s.trim());
	} catch (Exception e) {
	    return 0;
	}
    }

    //------------------------------------------------------------------------------------------
    // painting, keys and text entry
    //------------------------------------------------------------------------------------------
    private static final Font FONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private static final Font BOLD = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private static final Font ITALIC = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL);
    private static final Command OK = new Command("OK", Command.OK, 1);
    private static final Command BACK = new Command("Back", Command.BACK, 2);
    private static final int TL = Graphics.TOP | Graphics.LEFT;

    /**
     * The emoticon codes: code i is drawn with currentFrames[i], the i-th 14x14 tile of the sheet.
     * No code holds '=' (it splits "-1=47=[list]=<code>=") or ':/' (it would match in URLs).
     */
    public static final String[] EMOTICONS = { ":)", ":(", ";)", ":D", ":P", ":O", ":@", ":$", ":S",
	    ":|", ":'(", "8-)", ":-X", ":-#", "(H)", "(A)", "(L)", "(U)", "(K)", "(F)", "(W)", "(Y)", "(N)",
	    "(B)", "(D)", "(C)", "(Z)", "(X)", "(S)", "(^)", "(8)", "(E)", "(P)", "(G)", "(I)" };

    private static final String[] TITLES = { "Sign up", "Authentication", "Login", "Server",
	    "Forgot password", "Contacts", "Chat rooms", "Chat", "Settings", "SMS invite", "Add request",
	    "Favourite rooms", "", "Add contact", "Web", "Join room", "Create room", "Find user", "Multi set",
	    "Picture", "", "Emoticons", "Offline message", "QText setup", "Picture received",
	    "Voice received", "Key mapping", "Chat with ID", "File path", "About" };

    /** What the right soft key does on each screen: a screen number, a command, or "" (see back()). */
    private static final String[] BACK_TO = { "2", "1=2=", "5=6=3=", "2", "2", "", "5", "5", "5", "5",
	    "10=2=", "6", "5", "5", "", "6", "6", "6", "", "7", "", "7", "5", "8", "24=2=", "25=1=", "26=1=",
	    "5", "8", "29=0=" };

    /** Multi-tap letters of the keys 0 to 9 for typing on the chat screen. */
    private static final String[] TAPS = { " 0", ".,?!'\"-()@/1", "abc2", "def3", "ghi4", "jkl5", "mno6",
	    "pqrs7", "tuv8", "wxyz9" };

    /**
     * The Options menus of screens 5, 6 and 7 and their sub-menus. The key is the screen (for 7
     * followed by the chat kind), then "/" and the optionsItem of the sub-menu. Item i of an Options
     * menu sends "<screen>=<i>=3=", item j of a sub-menu "<screen>=<j>=4=".
     */
    private static final String[] MENU_KEYS = { "5", "5/1", "5/2", "5/4", "6", "6/0", "70", "70/0", "70/5",
	    "72", "72/4", "71", "71/3", "73", "73/2" };
    private static final String[][] MENUS = {
	    { "Add contact", "Web >", "Status >", "Settings", "Tools >", "Logout", "Exit" },
	    { "My profile", "Account manager", "My page", "Offline messages", "Home page" },
	    { "Online", "Invisible", "Away", "Busy", "Not available" },
	    { "SMS invite", "Blocked users", "Clear new msgs", "Chat with ID", "Hide", "About" },
	    { "Room actions >", "Favourite rooms", "Refresh rooms", "Room list", "More rooms", "Multi set" },
	    { "Join room", "Create room", "Find user" },
	    { "Contact >", "Check profile", "Send picture", "Send voice", "Create group", "Tools >", "Close chat" },
	    { "Add to contacts", "Block" },
	    { "Export chat", "Copy last message" },
	    { "Kick user", "Private chat", "Mute user", "Check profile", "Tools >", "Leave room" },
	    { "Export chat", "Copy last message", "Room info" },
	    { "Invite friend", "Check profile", "Private chat", "Tools >", "Leave group" },
	    { "Export chat", "Copy last message" },
	    { "Multi kick", "Edit topic", "Room >", "Multi join", "Multi set", "Multi leave" },
	    { "Kick user", "Private chat", "Leave room" } };

    // canvas-local state: the screen whose Options menu is open (-1 none), the dialog's scroll, the
    // multi-tap key, and the selectable entries of the web page as laid out by the last paint
    private int optionsScreen = -1;
    private int alertScroll;
    private int tapKey;
    private int tapIndex;
    private long tapTime;
    private int[] webItem = new int[100];
    private int[] webTop = new int[100];
    private int webCount;
    private int webHeight;

    protected void sizeChanged(int w, int h) {
	screenWidth = w;
	screenHeight = h;
    }

    protected void hideNotify() {
	paused = 1;
    }

    protected void showNotify() {
	paused = 0;
	repaint();
    }

    //------------------------------------------------------------------------------------------
    // paint
    //------------------------------------------------------------------------------------------
    protected void paint(Graphics g) {
	int w = screenWidth;
	int top = lineHeight + 8;
	int bottom = screenHeight - lineHeight - 4;
	// the whole frame is redrawn, also on the partial repaints of the header and bottom bar
	g.setClip(0, 0, w, screenHeight);
	g.setColor(0xFFFFFF);
	g.fillRect(0, 0, w, screenHeight);
	g.setFont(FONT);
	// the vectors and strings below are also changed by the network threads
	try {
	    if ((screen == 7 & chatNames.size() == 0) | screen == 12 | (screen == 10 & pendingIds.size() == 0)) {
		screen = 5;
	    }
	    indicators[0] = chatDirty.contains("1") ? 1 : 0;
	    indicators[1] = pendingIds.size() > 0 ? 1 : 0;
	    String title = screen >= 0 & screen < 30 ? TITLES[screen] : "";
	    if (screen == 7) {
		title = paintChat(g, top, bottom);
	    } else if (screen == 14) {
		title = paintWeb(g, top, bottom);
	    } else if (screen == 19) {
		if (capturedImage != null) {
		    g.drawImage(capturedImage, w / 2, (top + bottom) / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	    } else if (screen == 21) {
		paintEmoticons(g, top);
	    } else if (items(screen) != null) {
		if (screen == 20) {
		    title = menuTitle;
		}
		paintForm(g, screen, top, bottom);
	    }
	    String[] soft = softLabels();
	    if (optionsScreen == screen) {
		paintMenu(g, menu(-1), selectedItem, 2, bottom);
		String[] sub = menu(optionsItem);
		if (subMenuOpen == 1 & sub != null) {
		    paintMenu(g, sub, subMenuItem, w / 3, bottom - lineHeight);
		}
	    }
	    paintBars(g, title, soft[0], soft[1]);
	    if (alertVisible == 1) {
		paintAlert(g, top, bottom);
	    }
	} catch (Exception e) {
	}
    }

    /** Draws the header (title, indicators, clock) and the bottom bar (soft keys, notices). */
    private void paintBars(Graphics g, String title, String left, String right) {
	int w = screenWidth;
	int h = screenHeight;
	g.setClip(0, 0, w, h);
	GradientPainter.drawGradient(g, 0x4A78C8, 0x1C3A78, 0, 0, w, lineHeight + 8, 0);
	GradientPainter.drawGradient(g, 0x4A78C8, 0x1C3A78, 0, h - lineHeight - 4, w, lineHeight + 4, 0);
	Calendar c = Calendar.getInstance();
	int m = c.get(Calendar.MINUTE);
	String clock = c.get(Calendar.HOUR_OF_DAY) + (m < 10 ? ":0" : ":") + m;
	int x = w - 4 - FONT.stringWidth(clock);
	g.setFont(FONT);
	g.setColor(0xFFFFFF);
	g.drawString(clock, x, 4, TL);
	// blinking indicators: 0 a new message in another chat, 1 an add request
	if (indicators[0] == 1 & blinkStates[0] == 1) {
	    x -= 14;
	    g.setColor(0xFFE060);
	    g.fillRect(x, 6, 11, 8);
	    g.setColor(0x1C3A78);
	    g.drawLine(x, 6, x + 5, 10);
	    g.drawLine(x + 5, 10, x + 10, 6);
	}
	if (indicators[1] == 1 & blinkStates[1] == 1) {
	    x -= 12;
	    g.setColor(0x80FF80);
	    g.fillArc(x, 5, 9, 9, 0, 360);
	}
	String head = statusMessage.length() > 0 ? statusMessage : title;
	g.setColor(0xFFFFFF);
	g.setFont(BOLD);
	g.setClip(0, 0, x - 2, lineHeight + 8);
	g.drawString(head, 3, 4, TL);
	g.setClip(0, 0, w, h);
	g.setFont(FONT);
	int y = h - lineHeight - 2;
	g.drawString(left, 3, y, TL);
	g.drawString(right, w - 3 - FONT.stringWidth(right), y, TL);
	String notice = screen != 7 ? statusText : "";
	if (notice.length() > 0 & FONT.stringWidth(left + right + notice) + 20 < w) {
	    g.setColor(0xFFE060);
	    g.drawString(notice, w / 2, y, Graphics.TOP | Graphics.HCENTER);
	}
    }

    /** The soft key labels of the current state: { left, right }. */
    private String[] softLabels() {
	if (alertVisible == 1) {
	    return new String[] { alertLeft, alertRight };
	}
	if (optionsScreen == screen) {
	    return new String[] { "Select", "Back" };
	}
	switch (screen) {
	case 5:
	    return new String[] { "Options", "" };
	case 6:
	    return new String[] { "Options", "Back" };
	case 7:
	    return inputMode == 1 ? new String[] { "Menu", "Clear" } : new String[] { "Options", "Back" };
	case 14:
	    return new String[] { webLink() != null ? "Browser" : "", "Back" };
	case 19:
	    return new String[] { "Send", "Cancel" };
	case 20:
	case 21:
	    return new String[] { "Select", "Back" };
	}
	String first = "";
	String[] it = items(screen);
	for (int i = 0; it != null && i < it.length; i++) {
	    if (it[i].charAt(0) == 'b') {
		first = it[i].substring(it[i].lastIndexOf('|') + 1);
		break;
	    }
	}
	return new String[] { first, screen == 2 ? "Exit" : "Back" };
    }

    //------------------------------------------------------------------------------------------
    // forms: screens 0-6, 8-13, 15-18, 20 and 22-29 are a vertical list of items
    //------------------------------------------------------------------------------------------
    /**
     * The items of a form screen, or null for the screens drawn otherwise. An item is
     * "<kind><arg>|<label>": t<k> text field bound to config[k]; c<k> check box on settings[k];
     * r<i>=<a>=<b>= radio button i of the group a..b; b<command> button; g<command> group header;
     * p<status><command> contact.
     */
    private static String[] items(int s) {
	switch (s) {
	case 0:
	    return new String[] { "t0|ID", "t1|Password", "t2|Name", "t3|E-mail", "t4|City", "b0=0=|Sign up" };
	case 1:
	    return new String[] { "t42|Mobile number", "t47|Authentication code",
		    "b1=0=|Send authentication code", "b1=1=|Authenticate me", "b1=3=|Help", "b1=2=|Back" };
	case 2:
	    return new String[] { "t5|ID", "t6|Password", "c0|Remember me", "c1|Invisible", "b2=0=|Login",
		    "b2=1=|Sign up", "b2=2=|Server", "b2=3=|Forgot password", "b2=4=|Authenticate", "b5=6=3=|Exit" };
	case 3:
	    return new String[] { "t7|Server IP", "t8|Port", "b3=0=|Save", "b3=1=|Auto detect" };
	case 4:
	    return new String[] { "t9|ID", "b4=0=|Submit" };
	case 5:
	    return contactItems();
	case 6:
	    Vector v = new Vector();
	    v.addElement("b6=0=0=|Room list");
	    v.addElement("b6=1=0=|More rooms");
	    for (int i = 0; i < favouriteRooms.length; i++) {
		if (favouriteRooms[i].length() > 0) {
		    v.addElement("b6=" + i + "=1=" + favouriteRooms[i] + "=|" + favouriteRooms[i]);
		}
	    }
	    return toArray(v);
	case 8:
	    return new String[] { "c2|Sound on new message", "c3|Option 3", "c4|Option 4", "c5|Option 5",
		    "c6|Option 6", "c7|Type on chat screen", "c8|Animated emoticons", "r0=0=2=|Choice 1",
		    "r1=0=2=|Choice 2", "r2=0=2=|Choice 3", "r3=3=4=|Choice A", "r4=3=4=|Choice B",
		    "t48|Max private chats (0: any)", "t49|Auto reply", "b8=0=|Save", "b8=1=|QText setup",
		    "b8=2=|Key mapping", "b8=3=|File path", "b8=4=|Update emoticons" };
	case 9:
	    return new String[] { "t12|Friend's number", "t22|Your name", "b9=0=|Send" };
	case 10:
	    return new String[] { "b10=0=|Accept", "b10=1=|Block", "b10=2=|Ignore", "b10=3=|Ignore all",
		    "b10=4=|Blocked users" };
	case 11:
	    return new String[] { "t17|Room 1", "t18|Room 2", "t19|Room 3", "t20|Room 4", "t21|Room 5",
		    "b11=0=|Send" };
	case 13:
	    return new String[] { "t10|Contact ID", "t11|Message", "b13=0=|Send" };
	case 15:
	    return new String[] { "t23|Room name", "b15=0=|OK" };
	case 16:
	    return new String[] { "t24|Room name", "b16=0=|OK" };
	case 17:
	    return new String[] { "t25|User ID", "b17=0=|OK" };
	case 18:
	    return new String[] { "t26|First ID", "t27|Password", "b18=0=|Save", "b18=1=|Login",
		    "b18=2=|Disconnect", "b18=3=|Help" };
	case 20:
	    String[] it = new String[menuItems.length];
	    for (int i = 0; i < it.length; i++) {
		it[i] = "b-1=" + menuId + "=[list]=" + menuItems[i] + "=|" + menuItems[i];
	    }
	    return it;
	case 22:
	    return new String[] { "t28|To", "t29|Message", "b22=0=|Send" };
	case 23:
	    return new String[] { "t30|QText 1", "t31|QText 2", "t32|QText 3", "t33|QText 4", "t34|QText 5",
		    "t35|QText 6", "t36|QText 7", "t37|QText 8", "t38|QText 9", "t39|QText 10", "b23=0=|Save" };
	case 24:
	    return new String[] { "b24=0=" + receivedPictureUrl + "=|View", "b24=1=" + receivedPictureUrl + "=|Save",
		    "b24=2=|Close" };
	case 25:
	    return new String[] { "b25=0=" + receivedVoiceUrl + "=|Play", "b25=1=|Close" };
	case 26:
	    return new String[] { "t43|Left soft key code", "t44|Right soft key code", "b26=0=|Save", "b26=1=|Back" };
	case 27:
	    return new String[] { "t45|Contact ID", "b27=0=|Start chat" };
	case 28:
	    return new String[] { "t46|Folder (e.g. root1/)", "b28=0=|Save" };
	case 29:
	    return new String[] { "b29=0=|OK" };
	}
	return null;
    }

    /**
     * Screen 5: three groups that a header opens and closes (groupStates[g] 1 = closed): online
     * contacts (tab 1), offline contacts (tab 2) and the fixed rows (tab 0).
     */
    private static String[] contactItems() {
	Vector v = new Vector();
	String[] rows = { "My profile", "Account manager", "My page", "Offline messages", "Home page", "Settings" };
	for (int g = 1; g < 4; g++) {
	    String[] list = g == 1 ? contacts : offlineContacts;
	    int k = g % 3;
	    v.addElement("g-1=5=[group]=" + k + "=|" + (k == 1 ? "Online (" + list.length + ")"
		    : k == 2 ? "Offline (" + list.length + ")" : "Menu"));
	    for (int i = 0; groupStates[k] == 0 & i < (k == 0 ? rows.length : list.length); i++) {
		if (k == 0) {
		    v.addElement("b5=" + i + "=0=|" + rows[i]);
		} else {
		    String e = list[i];
		    String name = e.substring(0, e.length() - 2);
		    v.addElement("p" + e.charAt(e.length() - 1) + "5=" + i + "=" + k + "=" + name + "=|" + name);
		}
	    }
	}
	return toArray(v);
    }

    private static String[] toArray(Vector v) {
	String[] a = new String[v.size()];
	v.copyInto(a);
	return a;
    }

    /** Text shown above a form's items. */
    private static String info(int s) {
	switch (s) {
	case 5:
	    return pendingMessage;
	case 10:
	    return "Add request " + pendingIds.size() + ": " + pendingIds.lastElement() + "\n"
		    + pendingTexts.lastElement();
	case 24:
	    return "Picture: " + receivedPictureName;
	case 25:
	    return "Voice message: " + receivedVoiceName;
	case 29:
	    return "Instant messenger 2.04";
	}
	return "";
    }

    private void paintForm(Graphics g, int s, int top, int bottom) {
	int w = screenWidth;
	String text = info(s);
	if (text.length() > 0) {
	    int ih = drawText(null, FONT, text, 4, 0, w - 8) + 4;
	    GradientPainter.drawGradient(g, 0xFFF8D0, 0xF0E0A0, 0, top, w, ih, 0);
	    g.setColor(0x000000);
	    drawText(g, FONT, text, 4, top + 2, w - 8);
	    top += ih;
	}
	String[] it = items(s);
	int rh = lineHeight + 4;
	int pos = Math.max(0, Math.min(screenPosition[s], it.length - 1));
	screenPosition[s] = pos;
	int total = 0;
	int a = 0;
	for (int i = 0; i < it.length; i++) {
	    if (i == pos) {
		a = total;
	    }
	    total += it[i].charAt(0) == 't' ? 2 * rh : rh;
	}
	int b = a + (it.length > 0 && it[pos].charAt(0) == 't' ? 2 * rh : rh);
	// screenOffset[s] holds the y of the first item less 8; keep the focused item in view
	int y = screenOffset[s] + 8;
	if (y + b > bottom) {
	    y = bottom - b;
	}
	if (y + a < top) {
	    y = top - a;
	}
	if (y > top) {
	    y = top;
	}
	screenOffset[s] = y - 8;
	g.setClip(0, top, w, bottom - top);
	for (int i = 0; i < it.length; i++) {
	    char kind = it[i].charAt(0);
	    String arg = it[i].substring(1, it[i].lastIndexOf('|'));
	    String label = it[i].substring(it[i].lastIndexOf('|') + 1);
	    int hh = kind == 't' ? 2 * rh : rh;
	    if (kind == 'g') {
		GradientPainter.drawGradient(g, 0xF0F0F0, 0xC8C8C8, 0, y, w, rh, 0);
	    }
	    if (i == pos) {
		GradientPainter.drawGradient(g, 0xDCE8FF, 0x9CB8EC, 0, y, w, hh, 0);
	    }
	    g.setColor(0x000000);
	    g.setFont(kind == 'g' ? BOLD : FONT);
	    int x = 4;
	    if (kind == 't') {
		int k = Integer.parseInt(arg);
		String value = config[k];
		if (k == 6 | k == 27) {
		    value = "****************************".substring(0, Math.min(28, value.length()));
		}
		g.drawString(label, x, y + 2, TL);
		g.setColor(0xFFFFFF);
		g.fillRect(x, y + rh, w - 9, rh - 2);
		g.setColor(0x607090);
		g.drawRect(x, y + rh, w - 9, rh - 2);
		g.setColor(0x000000);
		g.drawString(value, x + 3, y + rh + 1, TL);
	    } else if (kind == 'c') {
		g.drawRect(x, y + rh / 2 - 5, 9, 9);
		if (settings[Integer.parseInt(arg)] == 1) {
		    g.fillRect(x + 2, y + rh / 2 - 3, 6, 6);
		}
		g.drawString(label, x + 14, y + 2, TL);
	    } else if (kind == 'r') {
		g.drawArc(x, y + rh / 2 - 5, 9, 9, 0, 360);
		if (radioStates[Integer.parseInt(arg.substring(0, arg.indexOf('=')))] == 1) {
		    g.fillArc(x + 2, y + rh / 2 - 3, 6, 6, 0, 360);
		}
		g.drawString(label, x + 14, y + 2, TL);
	    } else if (kind == 'p') {
		// presence: 1 online, 2 offline, 3 away, 4 busy, 5 not available
		int[] colours = { 0x20B020, 0x909090, 0xF0C000, 0xE02020, 0xF08000 };
		g.setColor(colours[Math.max(0, Math.min(4, arg.charAt(0) - '1'))]);
		g.fillArc(x, y + rh / 2 - 4, 8, 8, 0, 360);
		g.setColor(0x000000);
		g.drawString(label, x + 13, y + 2, TL);
	    } else if (kind == 'g') {
		int k = arg.charAt(arg.length() - 2) - '0';
		g.drawString((groupStates[k] == 0 ? "- " : "+ ") + label, x, y + 2, TL);
	    } else if (s == 5 | s == 6 | s == 20) {
		g.drawString(label, x + 6, y + 2, TL);
	    } else {
		g.drawRoundRect(x, y + 1, w - 9, rh - 3, 8, 8);
		g.drawString(label, w / 2, y + 2, Graphics.TOP | Graphics.HCENTER);
	    }
	    y += hh;
	}
	g.setFont(FONT);
	g.setClip(0, 0, w, screenHeight);
    }

    /** A popup menu whose bottom left corner is at (x, bottom). */
    private void paintMenu(Graphics g, String[] m, int sel, int x, int bottom) {
	int rh = lineHeight + 4;
	int mw = screenWidth * 2 / 3;
	int y = bottom - m.length * rh - 4;
	g.setColor(0xF4F4F4);
	g.fillRect(x, y, mw, m.length * rh + 4);
	g.setColor(0x1C3A78);
	g.drawRect(x, y, mw, m.length * rh + 4);
	for (int i = 0; i < m.length; i++) {
	    if (i == sel) {
		GradientPainter.drawGradient(g, 0xDCE8FF, 0x9CB8EC, x + 1, y + 2 + i * rh, mw - 1, rh, 0);
	    }
	    g.setColor(0x000000);
	    g.drawString(m[i], x + 4, y + 4 + i * rh, TL);
	}
    }

    /** The dialog, drawn over any screen; "Picture message" with no text shows pictureMessage. */
    private void paintAlert(Graphics g, int top, int bottom) {
	int w = screenWidth - 16;
	int rh = lineHeight + 4;
	boolean picture = alertTitle.equals("Picture message") & alertMessage.length() == 0 & pictureMessage != null;
	int th = picture ? pictureMessage.getHeight() + 4 : drawText(null, FONT, alertMessage, 0, 0, w - 8) + 4;
	int bh = Math.min(bottom - top - 8, th + rh);
	alertScroll = Math.min(alertScroll, Math.max(0, (th - bh + rh) / lineHeight + 1));
	int y = (top + bottom - bh) / 2;
	g.setColor(0xFFFFFF);
	g.fillRect(8, y, w, bh);
	GradientPainter.drawGradient(g, 0x4A78C8, 0x1C3A78, 8, y, w, rh, 0);
	g.setColor(0x1C3A78);
	g.drawRect(8, y, w, bh);
	g.setColor(0xFFFFFF);
	g.setFont(BOLD);
	g.drawString(alertTitle, 12, y + 2, TL);
	g.setFont(FONT);
	g.setClip(9, y + rh, w - 2, bh - rh);
	if (picture) {
	    g.drawImage(pictureMessage, 8 + w / 2, y + rh + 2, Graphics.TOP | Graphics.HCENTER);
	} else {
	    g.setColor(0x000000);
	    drawText(g, FONT, alertMessage, 12, y + rh + 2 - alertScroll * lineHeight, w - 8);
	}
	g.setClip(0, 0, screenWidth, screenHeight);
    }

    //------------------------------------------------------------------------------------------
    // text with inline emoticons
    //------------------------------------------------------------------------------------------
    /** The emoticon whose code starts at i (the longest), or -1; emoticons with no image count as text. */
    private static int emoticonAt(String s, int i) {
	int found = -1;
	Image[] frames = currentFrames;
	for (int e = 0; frames != null && e < EMOTICONS.length; e++) {
	    if (frames[e] != null && s.startsWith(EMOTICONS[e], i)
		    && (found == -1 || EMOTICONS[e].length() > EMOTICONS[found].length())) {
		found = e;
	    }
	}
	return found;
    }

    /**
     * Draws s word-wrapped into the width w at (x, y) and returns the height it takes; a null
     * Graphics only measures.
     */
    private static int drawText(Graphics g, Font f, String s, int x, int y, int w) {
	int lh = Math.max(f.getHeight(), 15);
	int cx = x;
	int cy = y;
	int n = s.length();
	int i = 0;
	if (g != null) {
	    g.setFont(f);
	}
	while (i < n) {
	    char c = s.charAt(i);
	    if (c == '\n') {
		cx = x;
		cy += lh;
		i++;
		continue;
	    }
	    // measure the word that starts here, then move it to the next line if it does not fit
	    int j = i;
	    int ww = 0;
	    while (j < n && (j == i || (s.charAt(j) != ' ' && s.charAt(j) != '\n' && c != ' '))) {
		int e = emoticonAt(s, j);
		ww += e >= 0 ? 15 : f.charWidth(s.charAt(j));
		j += e >= 0 ? EMOTICONS[e].length() : 1;
	    }
	    if (cx + ww > x + w & cx > x) {
		cx = x;
		cy += lh;
		if (c == ' ') {
		    i++;
		    continue;
		}
	    }
	    while (i < j) {
		int e = emoticonAt(s, i);
		int pw = e >= 0 ? 15 : f.charWidth(s.charAt(i));
		if (cx + pw > x + w & cx > x) {
		    cx = x;
		    cy += lh;
		}
		if (g != null && e >= 0) {
		    g.drawImage(currentFrames[e], cx, cy, TL);
		} else if (g != null) {
		    g.drawChar(s.charAt(i), cx, cy, TL);
		}
		cx += pw;
		i += e >= 0 ? EMOTICONS[e].length() : 1;
	    }
	}
	return cx == x & cy > y ? cy - y : cy + lh - y;
    }

    /** Removes markup that the parser left inside an entry, such as <B> inside <P>. */
    private static String strip(String s) {
	StringBuffer b = new StringBuffer();
	int depth = 0;
	for (int i = 0; i < s.length(); i++) {
	    char c = s.charAt(i);
	    if (c == '<') {
		depth++;
	    } else if (c == '>' & depth > 0) {
		depth--;
	    } else if (depth == 0) {
		b.append(c);
	    }
	}
	return b.toString();
    }

    //------------------------------------------------------------------------------------------
    // chat screen 7 and emoticon picker 21
    //------------------------------------------------------------------------------------------
    /** Draws the selected chat's messages, newest at the bottom; returns the header title. */
    private String paintChat(Graphics g, int top, int bottom) {
	int w = screenWidth;
	int n = chatNames.size();
	selectedChat = Math.max(0, Math.min(selectedChat, n - 1));
	int sel = selectedChat;
	chatDirty.setElementAt("0", sel);
	newMsgCount = 0;
	statusText = "";
	int lh = Math.max(lineHeight, 15);
	if (inputMode == 1) {
	    bottom -= lh + 4;
	    g.setColor(0x607090);
	    g.drawRect(2, bottom + 1, w - 5, lh + 1);
	    String t = inputBuffer + "_";
	    while (FONT.stringWidth(t) > w - 10) {
		t = t.substring(1);
	    }
	    g.setColor(0x000000);
	    g.drawString(t, 5, bottom + 2, TL);
	}
	if (messagesReady != 0) {
	    Vector senders = (Vector) msgSenders.elementAt(sel);
	    Vector bodies = (Vector) msgBodies.elementAt(sel);
	    Vector stamps = (Vector) msgStamps.elementAt(sel);
	    int count = Math.min(senders.size(), Math.min(bodies.size(), stamps.size()));
	    String[] lines = new String[count];
	    int[] colours = new int[count];
	    int total = 0;
	    for (int i = 0; i < count; i++) {
		String from = "" + senders.elementAt(i);
		lines[i] = from + ": " + bodies.elementAt(i);
		colours[i] = from.equalsIgnoreCase(config[5].trim()) ? 0x1C3A9C : 0x000000;
		if (from.equals("info") & stamps.elementAt(i).equals("2")) {
		    lines[i] = "" + bodies.elementAt(i);
		    colours[i] = 0x909090;
		}
		total += drawText(null, FONT, lines[i], 4, 0, w - 8) + 2;
	    }
	    // chatScrollPos counts the lines scrolled back from the newest one
	    int back = number("" + chatScrollPos.elementAt(sel));
	    int y = bottom - total + back * lh;
	    if (y > top) {
		y = top;
		back = Math.max(0, (top - bottom + total) / lh);
		chatScrollPos.setElementAt("" + back, sel);
	    }
	    g.setClip(0, top, w, bottom - top);
	    for (int i = 0; i < count; i++) {
		g.setColor(colours[i]);
		y += drawText(g, FONT, lines[i], 4, y, w - 8) + 2;
	    }
	    g.setClip(0, 0, w, screenHeight);
	    updating = 1;
	}
	return (n > 1 ? "< " + chatNames.elementAt(sel) + " " + (sel + 1) + "/" + n + " >" : "" + chatNames.elementAt(sel));
    }

    private void paintEmoticons(Graphics g, int top) {
	int x0 = (screenWidth - 7 * 20) / 2;
	int pos = Math.max(0, Math.min(screenPosition[21], EMOTICONS.length - 1));
	screenPosition[21] = pos;
	for (int i = 0; i < EMOTICONS.length; i++) {
	    int x = x0 + (i % 7) * 20;
	    int y = top + 4 + (i / 7) * 20;
	    if (i == pos) {
		GradientPainter.drawGradient(g, 0xDCE8FF, 0x9CB8EC, x, y, 20, 20, 0);
	    }
	    if (currentFrames != null && currentFrames[i] != null) {
		g.drawImage(currentFrames[i], x + 3, y + 3, TL);
	    } else {
		g.setColor(0x000000);
		g.drawString(EMOTICONS[i], x + 10, y + 3, Graphics.TOP | Graphics.HCENTER);
	    }
	}
	g.setColor(0x000000);
	g.drawString(EMOTICONS[pos], screenWidth / 2, top + 110, Graphics.TOP | Graphics.HCENTER);
    }

    //------------------------------------------------------------------------------------------
    // web page screen 14: HtmlParser2.texts and tags are parallel; A, FONT, INPUT_TXT and HIDDEN
    // come in pairs; an IMG entry becomes an Image when ImageDownloader has fetched it
    //------------------------------------------------------------------------------------------
    /** Lays the page out from screenOffset[14] + 8, records the selectable entries; returns the title. */
    private String paintWeb(Graphics g, int top, int bottom) {
	int w = screenWidth;
	Vector texts = HtmlParser2.texts;
	Vector tags = HtmlParser2.tags;
	int n = Math.min(texts.size(), tags.size());
	String title = "Web";
	int y = Math.min(screenOffset[14] + 8, top);
	screenOffset[14] = y - 8;
	int y0 = y;
	int inputs = 0;
	webCount = 0;
	g.setClip(0, top, w, bottom - top);
	for (int k = 0; k < n; k++) {
	    Object o = texts.elementAt(k);
	    String tag = "" + tags.elementAt(k);
	    if (o instanceof Image) {
		g.drawImage((Image) o, 2, y, TL);
		y += ((Image) o).getHeight() + 2;
		continue;
	    }
	    String t = strip("" + o);
	    Font f = FONT;
	    int colour = 0x000000;
	    int x = 4;
	    int start = k;
	    boolean selectable = false;
	    if (tag.equals("TITLE")) {
		title = t;
		continue;
	    } else if (tag.equals("FORM")) {
		continue;
	    } else if (tag.equals("HIDDEN")) {
		k++;
		continue;
	    } else if (tag.equals("FONT") & k + 1 < n) {
		colour = 0xFF0000;
		try {
		    colour = Integer.parseInt(t, 16);
		} catch (Exception e) {
		}
		t = strip("" + texts.elementAt(++k));
	    } else if (tag.equals("A") & k + 1 < n) {
		colour = 0x0000C0;
		t = strip("" + texts.elementAt(++k));
		selectable = true;
	    } else if (tag.equals("INPUT_TXT") & k + 1 < n) {
		String value = inputs < 20 ? config[50 + inputs] : "";
		t = strip("" + o) + ": [" + (value.length() > 0 ? value : "" + texts.elementAt(++k)) + "]";
		if (value.length() > 0) {
		    k++;
		}
		inputs++;
		selectable = true;
	    } else if (tag.equals("INPUT_BTN")) {
		t = "[ " + t + " ]";
		f = BOLD;
		selectable = true;
	    } else if (tag.equals("IMG")) {
		t = "[img]";
	    } else if (tag.equals("B") | tag.equals("DT")) {
		f = BOLD;
	    } else if (tag.equals("I")) {
		f = ITALIC;
	    } else if (tag.equals("LI")) {
		t = "\u00b7 " + t;
	    } else if (tag.equals("DD")) {
		x = 14;
	    } else if (tag.equals("CENTER") & f.stringWidth(t) < w - 8) {
		x = (w - f.stringWidth(t)) / 2;
	    }
	    int th = drawText(null, f, t, x, y, w - x - 4);
	    if (selectable & webCount < webItem.length) {
		if (webCount == screenPosition[14]) {
		    GradientPainter.drawGradient(g, 0xDCE8FF, 0x9CB8EC, 0, y, w, th, 0);
		}
		webItem[webCount] = start;
		webTop[webCount] = y - y0;
		webCount++;
	    }
	    g.setColor(colour);
	    drawText(g, f, t, x, y, w - x - 4);
	    if (tag.equals("A")) {
		g.drawLine(x, y + th - 1, x + Math.min(f.stringWidth(t), w - x - 4), y + th - 1);
	    }
	    y += th + (tag.equals("P") ? th / 2 : 0);
	}
	webHeight = y - y0;
	g.setClip(0, 0, w, screenHeight);
	return title;
    }

    /** The href of the focused link on screen 14, made absolute, or null. */
    private String webLink() {
	int f = screenPosition[14];
	if (f < 0 | f >= webCount) {
	    return null;
	}
	int k = webItem[f];
	if (k >= HtmlParser2.tags.size() || !HtmlParser2.tags.elementAt(k).equals("A")) {
	    return null;
	}
	String href = "" + HtmlParser2.texts.elementAt(k);
	return href.startsWith("http") ? href : baseUrl + href;
    }

    /** FIRE on the focused entry of screen 14: follow a link, edit a field or submit a form. */
    private void webActivate() {
	Vector texts = HtmlParser2.texts;
	Vector tags = HtmlParser2.tags;
	int f = screenPosition[14];
	if (f < 0 | f >= webCount) {
	    return;
	}
	int k = webItem[f];
	String tag = "" + tags.elementAt(k);
	if (tag.equals("A")) {
	    send("-2*0*" + webLink() + "*");
	} else if (tag.equals("INPUT_TXT")) {
	    int field = 50 + inputsBefore(k);
	    if (config[field].length() == 0) {
		config[field] = "" + texts.elementAt(k + 1);
	    }
	    openTextBox(field, "" + texts.elementAt(k));
	} else if (tag.equals("INPUT_BTN")) {
	    // the form is the entries between the last FORM before the button and the next FORM
	    int start = k;
	    while (start > 0 && !tags.elementAt(start).equals("FORM")) {
		start--;
	    }
	    String action = tags.elementAt(start).equals("FORM") ? "" + texts.elementAt(start) : "";
	    int field = 50 + inputsBefore(start);
	    String query = "";
	    for (int i = start + 1; i + 1 < texts.size() && !tags.elementAt(i).equals("FORM"); i++) {
		if (tags.elementAt(i).equals("INPUT_TXT") | tags.elementAt(i).equals("HIDDEN")) {
		    String value = "" + texts.elementAt(i + 1);
		    if (tags.elementAt(i).equals("INPUT_TXT") && config[field++].length() > 0) {
			value = config[field - 1];
		    }
		    query += "&" + urlEncode("" + texts.elementAt(i)) + "=" + urlEncode(value);
		    i++;
		}
	    }
	    String url = action.startsWith("http") ? action : baseUrl + action;
	    if (query.length() > 0) {
		url += (url.indexOf('?') < 0 ? "?" : "&") + query.substring(1);
	    }
	    send("-2*0*" + url + "*");
	}
    }

    /** How many INPUT_TXT pairs come before entry k. */
    private static int inputsBefore(int k) {
	int count = 0;
	for (int i = 0; i < k; i++) {
	    if (HtmlParser2.tags.elementAt(i).equals("INPUT_TXT")) {
		count++;
	    }
	}
	return count / 2;
    }

    private static String urlEncode(String s) {
	StringBuffer b = new StringBuffer();
	for (int i = 0; i < s.length(); i++) {
	    char c = s.charAt(i);
	    if ((c >= 'a' & c <= 'z') | (c >= 'A' & c <= 'Z') | (c >= '0' & c <= '9') | "-_.~".indexOf(c) >= 0) {
		b.append(c);
	    } else {
		b.append(c < 16 ? "%0" : "%").append(Integer.toHexString(c & 0xFF).toUpperCase());
	    }
	}
	return b.toString();
    }

    //------------------------------------------------------------------------------------------
    // keys
    //------------------------------------------------------------------------------------------
    /** Public so that a test can press keys on MainMIDlet.canvas. */
    public void keyPressed(int key) {
	try {
	    pressKey(key);
	} catch (Exception e) {
	}
	repaint();
    }

    private void pressKey(int key) {
	int soft = key == number(keyMapA) ? 1 : key == number(keyMapB) ? 2 : 0;
	int action = 0;
	if (soft == 0) {
	    try {
		action = getGameAction(key);
	    } catch (Exception e) {
	    }
	}
	int s = screen;
	if (alertVisible == 1) {
	    if (action == UP) {
		alertScroll = Math.max(0, alertScroll - 1);
	    } else if (action == DOWN) {
		alertScroll++;
	    } else if (action == FIRE | (soft == 1 & alertLeft.length() > 0) | (soft == 2 & alertRight.length() > 0)) {
		alertVisible = 0;
		alertScroll = 0;
		pictureMessage = null;
	    }
	    return;
	}
	if (optionsScreen == s) {
	    menuKey(s, soft, action);
	    return;
	}
	if (s == 7) {
	    chatKey(key, soft, action);
	} else if (s == 14) {
	    webKey(soft, action);
	} else if (s == 19) {
	    if (soft == 1 | action == FIRE) {
		syncChat();
		CommandDispatcher.connection.send(StringTable.buildMediaMessage(currentChat, "1", ""));
		screen = 7;
	    } else if (soft == 2) {
		screen = 7;
	    }
	} else if (s == 21) {
	    int pos = screenPosition[21];
	    if (action == UP | action == DOWN | action == LEFT | action == RIGHT) {
		pos += action == UP ? -7 : action == DOWN ? 7 : action == LEFT ? -1 : 1;
		screenPosition[21] = Math.max(0, Math.min(pos, EMOTICONS.length - 1));
	    } else if (soft == 1 | action == FIRE) {
		send("-1=47=[list]=" + EMOTICONS[pos] + "=");
	    } else if (soft == 2) {
		screen = 7;
	    }
	} else if (items(s) != null) {
	    formKey(s, soft, action);
	} else if (soft == 2) {
	    screen = 5;
	}
    }

    private void formKey(int s, int soft, int action) {
	String[] it = items(s);
	int pos = Math.max(0, Math.min(screenPosition[s], it.length - 1));
	if (action == UP | action == DOWN) {
	    screenPosition[s] = Math.max(0, Math.min(pos + (action == UP ? -1 : 1), it.length - 1));
	} else if ((action == LEFT | action == RIGHT) & (s == 5 | s == 6)) {
	    // contacts, rooms and the open chats in turn
	    int next = s == 5 ? (action == RIGHT ? 6 : 7) : (action == RIGHT ? 7 : 5);
	    screen = next == 7 & chatNames.size() == 0 ? 11 - s : next;
	} else if (action == FIRE & it.length > 0) {
	    activate(s, it[pos]);
	} else if (soft == 1 & (s == 5 | s == 6)) {
	    optionsScreen = s;
	    subMenuOpen = 0;
	} else if (soft == 1) {
	    for (int i = 0; i < it.length; i++) {
		if (it[i].charAt(0) == 'b') {
		    activate(s, s == 20 ? it[pos] : it[i]);
		    break;
		}
	    }
	} else if (soft == 2) {
	    back(s);
	}
    }

    /** Runs a form item: a text field opens its TextBox, the others send their command. */
    private void activate(int s, String item) {
	char kind = item.charAt(0);
	String arg = item.substring(1, item.lastIndexOf('|'));
	if (kind == 't') {
	    openTextBox(Integer.parseInt(arg), item.substring(item.lastIndexOf('|') + 1));
	} else if (kind == 'c') {
	    send("-1=" + s + "=[checkbox]=" + arg + "=");
	} else if (kind == 'r') {
	    send("[radio]=" + arg);
	} else if (kind == 'p') {
	    send(arg.substring(1));
	} else {
	    send(arg);
	    if (arg.equals("22=0=")) {
		screen = 5;
	    }
	}
    }

    /** The right soft key of a form screen. */
    private void back(int s) {
	String to = BACK_TO[s];
	if (s == 20) {
	    screen = menuId.equals("46") ? 5 : menuId.equals("47") | menuId.equals("50") ? 7 : previousScreen;
	} else if (s == 18) {
	    screen = chatNames.size() > 0 ? 7 : 6;
	} else if (to.indexOf('=') > 0) {
	    send(to);
	} else if (to.length() > 0) {
	    screen = Integer.parseInt(to);
	}
    }

    /** Keys while the Options menu (and perhaps its sub-menu, subMenuOpen 1) of screen s is open. */
    private void menuKey(int s, int soft, int action) {
	boolean sub = subMenuOpen == 1 & menu(optionsItem) != null;
	int size = sub ? menu(optionsItem).length : menu(-1).length;
	if (action == UP | action == DOWN) {
	    int d = action == UP ? -1 : 1;
	    if (sub) {
		subMenuItem = Math.max(0, Math.min(subMenuItem + d, size - 1));
	    } else {
		selectedItem = Math.max(0, Math.min(selectedItem + d, size - 1));
	    }
	} else if (soft == 1 | action == FIRE) {
	    if (sub) {
		send(s + "=" + subMenuItem + "=4=");
		subMenuOpen = 0;
		optionsScreen = -1;
	    } else {
		optionsItem = selectedItem;
		subMenuOpen = 0;
		send(s + "=" + optionsItem + "=3=");
		if (subMenuOpen != 1 | menu(optionsItem) == null) {
		    subMenuOpen = 0;
		    optionsScreen = -1;
		}
	    }
	} else if (soft == 2 | action == LEFT) {
	    if (sub) {
		subMenuOpen = 0;
	    } else {
		optionsScreen = -1;
	    }
	}
    }

    /** The Options menu of the current screen (mode -1) or its sub-menu for optionsItem mode, or null. */
    private String[] menu(int mode) {
	String key = "" + screen;
	if (screen == 7 && selectedChat < chatKinds.size()) {
	    key += chatKinds.elementAt(selectedChat);
	}
	if (mode >= 0) {
	    key += "/" + mode;
	}
	for (int i = 0; i < MENU_KEYS.length; i++) {
	    if (MENU_KEYS[i].equals(key)) {
		return MENUS[i];
	    }
	}
	return null;
    }

    private void chatKey(int key, int soft, int action) {
	int n = chatNames.size();
	if (key >= KEY_NUM0 & key <= KEY_NUM9) {
	    if (settings[7] == 1) {
		// multi-tap: the same key within a second replaces the last letter with the next one
		String letters = TAPS[key - KEY_NUM0];
		long now = System.currentTimeMillis();
		int len = inputBuffer.length();
		if (key == tapKey & now - tapTime < 1000 & inputMode == 1 & len > 0) {
		    tapIndex = (tapIndex + 1) % letters.length();
		    inputBuffer = inputBuffer.substring(0, len - 1) + letters.charAt(tapIndex);
		} else {
		    tapIndex = 0;
		    inputBuffer += letters.charAt(0);
		}
		tapKey = key;
		tapTime = now;
		inputMode = 1;
	    } else {
		showChatBox();
	    }
	} else if (action == LEFT | action == RIGHT) {
	    tapKey = 0;
	    selectedChat = (selectedChat + (action == LEFT ? n - 1 : 1)) % n;
	    selectionActive = selectedChat != 0 ? 1 : 0;
	    chatDirty.setElementAt("0", selectedChat);
	    syncChat();
	} else if (action == UP | action == DOWN) {
	    tapKey = 0;
	    int back = number("" + chatScrollPos.elementAt(selectedChat)) + (action == UP ? 1 : -1);
	    chatScrollPos.setElementAt("" + Math.max(0, back), selectedChat);
	} else if (action == FIRE) {
	    tapKey = 0;
	    if (inputMode == 1) {
		send("-1=50=[list]=Send=");
	    } else {
		showChatBox();
	    }
	} else if (soft == 1 & inputMode == 1) {
	    tapKey = 0;
	    menuItems = new String[] { "Send", "Add emoticon", "Add QText", "Insert symbol" };
	    menuTitle = "Input";
	    menuId = "50";
	    openList();
	} else if (soft == 1) {
	    optionsScreen = 7;
	    subMenuOpen = 0;
	} else if (soft == 2 & inputMode == 1) {
	    tapKey = 0;
	    if (inputBuffer.length() > 0) {
		inputBuffer = inputBuffer.substring(0, inputBuffer.length() - 1);
	    } else {
		inputMode = 0;
	    }
	} else if (soft == 2) {
	    screen = 5;
	}
    }

    private void webKey(int soft, int action) {
	int top = lineHeight + 8;
	int bottom = screenHeight - lineHeight - 4;
	int y = screenOffset[14] + 8;
	int f = screenPosition[14];
	// move the focus to the next link or field when it is in view, else scroll two lines
	if (action == DOWN) {
	    if (f + 1 < webCount && y + webTop[f + 1] + lineHeight < bottom) {
		screenPosition[14] = f + 1;
	    } else if (y + webHeight > bottom) {
		screenOffset[14] = Math.max(y - 2 * lineHeight, bottom - webHeight) - 8;
	    }
	} else if (action == UP) {
	    if (f > 0 && y + webTop[f - 1] >= top) {
		screenPosition[14] = f - 1;
	    } else {
		screenOffset[14] = Math.min(y + 2 * lineHeight, top) - 8;
	    }
	} else if (action == FIRE) {
	    webActivate();
	} else if (soft == 1 & webLink() != null) {
	    send("-2*1*" + webLink() + "*");
	} else if (soft == 2) {
	    screen = previousScreen == 14 ? 5 : previousScreen;
	}
    }

    /** Opens list screen 20 over the chat with menuItems, menuTitle and menuId already set. */
    private static void openList() {
	previousScreen = 7;
	selectedItem = 0;
	screenPosition[20] = 0;
	screenOffset[20] = 12 + lineHeight;
	screen = 20;
    }

    /** Keeps currentChat equal to the selected chat's name. */
    private static void syncChat() {
	if (selectedChat < chatNames.size()) {
	    currentChat = "" + chatNames.elementAt(selectedChat);
	}
    }

    /** Sets command and runs it; dispatchCommand throws on input it cannot parse. */
    private static void send(String c) {
	syncChat();
	command = c;
	try {
	    CommandDispatcher.dispatchCommand();
	} catch (Exception e) {
	    CalraRel.out.println("command " + c + ": " + e);
	}
    }

    //------------------------------------------------------------------------------------------
    // text entry
    //------------------------------------------------------------------------------------------
    /** Shows textBoxes[k] holding config[k]; OK in commandAction stores it back. */
    private static void openTextBox(int k, String title) {
	if (textBoxes[k] == null) {
	    int constraint = k == 6 | k == 27 ? TextField.PASSWORD : k == 8 | k == 48 ? TextField.NUMERIC
		    : k == 12 | k == 42 ? TextField.PHONENUMBER : TextField.ANY;
	    textBoxes[k] = new TextBox(title, "", 500, constraint);
	    textBoxes[k].addCommand(OK);
	    textBoxes[k].addCommand(BACK);
	}
	try {
	    textBoxes[k].setString(config[k]);
	} catch (Exception e) {
	    textBoxes[k].setString("");
	}
	textIndex = k;
	send("-1=" + k + "=[textbox]=");
    }

    private static void showChatBox() {
	MainMIDlet.currentDisplayable = chatBox;
	MainMIDlet.display.setCurrent(chatBox);
	chatBox.setCommandListener(MainMIDlet.canvas);
    }

    public void commandAction(Command c, Displayable d) {
	if (CalraRel.previewCommandAction(this, c, d)) {
	    return;
	}
	try {
	    if (d == chatBox & c == OK) {
		if (editMode == 1) {
		    // the room topic (chat menu "Edit topic")
		    syncChat();
		    CommandDispatcher.connection.send(StringTable.buildTopicMessage(currentChat, chatBox.getString()));
		    chatBox.setString("");
		    editMode = 0;
		} else {
		    sendMessage(0);
		    inputBuffer = "";
		    inputMode = 0;
		}
	    } else if (d == chatBox) {
		editMode = 0;
	    } else if (d == textBoxes[textIndex] & c == OK) {
		config[textIndex] = textBoxes[textIndex].getString();
	    } else if (c == CameraCapture2.takePictureCommand) {
		send("[picture]=0=");
	    } else if (c == CameraCapture2.backCommand) {
		CommandDispatcher.pictureSender.player.close();
	    }
	} catch (Exception e) {
	}
	MainMIDlet.currentDisplayable = this;
	MainMIDlet.display.setCurrent(this);
	repaint();
    }

    /**
     * Sends the typed text (src 1: inputBuffer, 0: chatBox) to the selected chat and shows it there
     * at once, since the server does not echo one's own messages.
     */
    public static void sendMessage(int src) {
	String text = src == 1 ? inputBuffer : chatBox.getString();
	if (text.length() == 0 | chatNames.size() == 0) {
	    return;
	}
	syncChat();
	CommandDispatcher.connection.send(StringTable.buildChatMessage(text, currentChat));
	((Vector) msgSenders.elementAt(selectedChat)).addElement(config[5].trim());
	((Vector) msgBodies.elementAt(selectedChat)).addElement(text);
	((Vector) msgStamps.elementAt(selectedChat)).addElement("0");
	((Vector) msgExtras.elementAt(selectedChat)).addElement("0");
	((Vector) msgRead.elementAt(selectedChat)).addElement("1");
	chatScrollPos.setElementAt("0", selectedChat);
	if (src == 1) {
	    inputBuffer = "";
	} else {
	    chatBox.setString("");
	}
	screen = 7;
	MainMIDlet.canvas.repaint();
    }

    /** Opens the list of the non-empty QTexts (config[30..39]); a pick is appended to the message. */
    public static void addQText() {
	Vector v = new Vector();
	for (int i = 30; i < 40; i++) {
	    if (config[i].trim().length() > 0) {
		v.addElement(config[i]);
	    }
	}
	if (v.size() == 0) {
	    CommandDispatcher.showAlert("QText", "No QText, see Settings > QText setup", "", "Back");
	    return;
	}
	menuItems = toArray(v);
	menuTitle = "QText";
	menuId = "47";
	openList();
    }

    /** Tools menu item 2: clears the new-message count and the notice in the bottom bar. */
    public static void reloadResources() {
	newMsgCount = 0;
	statusText = "";
	MainMIDlet.canvas.repaint();
    }

    public static void staticClinitSuperClone() {
	CalraRel.classLoaded("bm");
	init();
    }

    public static void staticSuperCleaningRoutine() {
	alertVisible = 0;
	alertTitle = null;
	alertMessage = null;
	alertLeft = null;
	alertRight = null;
	chatKinds = null;
	chatY = null;
	chatScrollPos = null;
	chatStatus = null;
	chatNames = null;
	chatDirty = null;
	msgSenders = null;
	msgBodies = null;
	msgStamps = null;
	msgExtras = null;
	msgRead = null;
	selectedChat = 0;
	chatCount = 0;
	selectionActive = 0;
	hasMultipleChats = 0;
	currentChat = null;
	messagesReady = 0;
	updating = 0;
	screen = 0;
	previousScreen = 0;
	screenPosition = null;
	screenOffset = null;
	command = null;
	menuItems = null;
	menuTitle = null;
	menuId = null;
	selectedItem = 0;
	subMenuOpen = 0;
	subMenuItem = 0;
	optionsItem = 0;
	groupStates = null;
	editMode = 0;
	config = null;
	settings = null;
	radioStates = null;
	defaultValues = null;
	favouriteRooms = null;
	chatBox = null;
	textBoxes = null;
	textIndex = 0;
	inputMode = 0;
	inputBuffer = null;
	keyMapA = null;
	keyMapB = null;
	recordWriter = null;
	contactList = null;
	contacts = null;
	offlineContacts = null;
	statusMessage = null;
	statusText = null;
	pendingMessage = null;
	newMsgCount = 0;
	loginState = 0;
	pendingIds = null;
	pendingTexts = null;
	baseUrl = null;
	homeUrl = null;
	ipUrl = null;
	keyUrl = null;
	loginUrl = null;
	urlParam = null;
	phoneNumber = null;
	receivedPictureName = null;
	receivedPictureUrl = null;
	receivedVoiceName = null;
	receivedVoiceUrl = null;
	emoticonSheet = null;
	emoticons = null;
	currentFrames = null;
	tiles = null;
	pictureMessage = null;
	capturedImage = null;
	blinkStates = null;
	indicators = null;
	paused = 0;
	screenY = 0;
	screenWidth = 0;
	screenHeight = 0;
	lineHeight = 0;
	statusTimer = null;
	statusTask = null;
	clockTimer = null;
	clockTask = null;
	midlet = null;
    }
}
