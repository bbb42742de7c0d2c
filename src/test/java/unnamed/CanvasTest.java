package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The canvas driven by its keys: forms and text boxes, lists, Options menus, dialogs, web forms, inline typing. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CanvasTest {

    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, DOWN = -2, RIGHT = -4, FIRE = -5;

    static Peer bob;

    @BeforeClass
    public static void start() throws Exception {
	Phone.start();
    }

    static Vector messages(String chat) {
	return (Vector) GameResources.msgBodies.elementAt(GameResources.chatNames.indexOf(chat));
    }

    @Test
    public void a_theLoginFormIsTypedAndSent() throws Exception {
	Peer.signUp("ann", "pw1");
	Phone.press(FIRE);
	Phone.type("ann");
	Phone.press(DOWN, FIRE);
	Phone.type("pw1");
	assertEquals("ann", GameResources.config[5]);
	Phone.press(LEFT_SOFT);
	assertEquals("2=0=", GameResources.command);
	// the contacts come, then the favourite rooms with a dialog of their own
	Phone.waitFor("contacts and rooms", () -> GameResources.screen == 5 && GameResources.alertMessage.indexOf("favourite rooms") > 0);
	assertTrue(Phone.server.isOnline("ann"));
	GameResources.recordWriter.open();
	assertEquals("ann", GameResources.recordWriter.getRecord(1));
	assertEquals("pw1", GameResources.recordWriter.getRecord(2));
	GameResources.recordWriter.close();
    }

    @Test
    public void b_theDialogGoesOnlyWithItsBackKey() throws Exception {
	// the login left "Your favourite rooms have been updated successfully" up, with "Back" on the right only
	assertEquals(1, GameResources.alertVisible);
	assertEquals("", GameResources.alertLeft);
	assertEquals("Back", GameResources.alertRight);
	Phone.press(LEFT_SOFT);
	assertEquals(1, GameResources.alertVisible);
	Phone.press(RIGHT_SOFT);
	assertEquals(0, GameResources.alertVisible);
	assertEquals(5, GameResources.screen);
	// the left key opened no Options menu under the dialog: DOWN moves the contacts' focus
	int item = GameResources.selectedItem;
	Phone.press(DOWN);
	assertEquals(1, GameResources.screenPosition[5]);
	assertEquals(item, GameResources.selectedItem);
    }

    @Test
    public void c_aPickOnTheRoomListJoinsTheRoom() throws Exception {
	bob = Peer.login("bob", "pw2");
	bob.send(StringTable.buildCreateRoomMessage("lobby"));
	bob.await('J');
	bob.send(StringTable.buildCreateRoomMessage("quiz"));
	bob.await('J');
	Phone.press(RIGHT);
	assertEquals(6, GameResources.screen);
	Phone.press(FIRE);
	// the list's items are set after its screen and id
	Phone.waitFor("room list", () -> GameResources.screen == 20 && GameResources.menuId.equals("48")
		&& GameResources.menuItems.length == 2);
	String second = GameResources.menuItems[1];
	Phone.press(DOWN, FIRE);
	assertEquals("-1=48=[list]=" + second + "=", GameResources.command);
	String room = second.substring(second.indexOf("] ") + 2);
	Phone.waitFor("room chat", () -> GameResources.chatNames.contains(room));
	assertTrue(Phone.server.members(room).contains("ann"));
	assertEquals(7, GameResources.screen);
    }

    @Test
    public void d_theStatusSubMenuSetsAway() throws Exception {
	Phone.addContact(bob, "bob");
	Phone.press(FIRE);
	assertEquals(0, GameResources.alertVisible);
	assertEquals(5, GameResources.screen);
	Phone.press(LEFT_SOFT);
	assertEquals(0, GameResources.selectedItem);
	Phone.press(DOWN, DOWN, FIRE);
	assertEquals(2, GameResources.optionsItem);
	assertEquals(1, GameResources.subMenuOpen);
	Phone.press(DOWN, DOWN, FIRE);
	assertEquals("5=2=4=", GameResources.command);
	assertEquals(0, GameResources.subMenuOpen);
	String presence = bob.await('T');
	while (!Peer.field(presence, 2).equals("3")) {
	    presence = bob.await('T');
	}
	assertEquals("ann", Peer.field(presence, 1));
    }

    static boolean pageHas(String text) {
	return GameResources.screen == 14 && HtmlParser2.texts.toString().indexOf(text) >= 0;
    }

    @Test
    public void e_aWebFormSubmitsTheTypedField() throws Exception {
	Phone.dispatch("5=1=0=");
	Phone.waitFor("account page", () -> pageHas("Account of ann"));
	// FIRE and DOWN act on the entries that the paint laid out
	MainMIDlet.canvas.repaint();
	MainMIDlet.canvas.serviceRepaints();
	Phone.press(FIRE);
	Phone.type("likes tea");
	Phone.press(DOWN, FIRE);
	String url = GameResources.baseUrl + "accounts.php?s=" + GameResources.urlParam + "ann&about=likes%20tea";
	assertEquals("-2*0*" + url + "*", GameResources.command);
	Phone.waitFor("saved page with the new value", () -> pageHas("Saved.") && pageHas("likes tea"));
    }

    @Test
    public void f_multiTapTypesAndSendsTheMessage() throws Exception {
	GameResources.settings[7] = 1;
	Phone.dispatch("5=0=1=bob=");
	assertEquals("bob", GameResources.chatNames.elementAt(GameResources.selectedChat));
	Phone.press(Canvas.KEY_NUM6, Canvas.KEY_NUM6, Canvas.KEY_NUM6, Canvas.KEY_NUM5, Canvas.KEY_NUM5);
	assertEquals("ok", GameResources.inputBuffer);
	Phone.press(LEFT_SOFT);
	assertEquals("50", GameResources.menuId);
	Phone.press(FIRE);
	assertEquals("-1=50=[list]=Send=", GameResources.command);
	String message = bob.await('P');
	assertEquals("ann", Peer.field(message, 1));
	assertEquals("ok", Peer.field(message, 2));
	assertEquals("ok", messages("bob").lastElement());
	assertEquals(7, GameResources.screen);
	assertEquals(0, GameResources.inputMode);
    }
}
