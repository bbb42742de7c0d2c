package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Two users: add request and accept, presence, private chat, block, offline message, delete. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ContactsTest {

    static Peer bob;

    @BeforeClass
    public static void start() throws Exception {
	Phone.start();
	Phone.login("ann", "pw1");
	bob = Peer.login("bob", "pw2");
    }

    static Vector messages(String chat) {
	return (Vector) GameResources.msgBodies.elementAt(GameResources.chatNames.indexOf(chat));
    }

    @Test
    public void a_addRequestIsAcceptedAndBothSeeTheContact() throws Exception {
	GameResources.config[10] = "bob";
	GameResources.config[11] = "hello bob";
	Phone.dispatch("13=0=");
	String request = bob.await('O');
	assertEquals("ann", Peer.field(request, 1));
	assertEquals("hello bob", Peer.field(request, 2));
	bob.send(StringTable.buildContactRequestMessage("ann", "", "0"));
	Phone.waitFor("bob online in the contacts", () -> Arrays.asList(GameResources.contacts).contains("bob%1"));
	assertTrue(Phone.server.contactsOf("bob").contains("ann"));
    }

    @Test
    public void b_presenceShowsTheContactsStatus() throws Exception {
	bob.send(StringTable.buildStatusMessage("3"));
	Phone.waitFor("away notice", () -> GameResources.statusMessage.equals("bob is away"));
	assertEquals("bob%3", GameResources.contacts[0]);
    }

    @Test
    public void c_privateMessagesGoBothWays() throws Exception {
	Phone.dispatch("5=0=1=bob=");
	assertEquals(7, GameResources.screen);
	GameResources.currentChat = "bob";
	GameResources.inputBuffer = "hi there";
	GameResources.sendMessage(1);
	String message = bob.await('P');
	assertEquals("ann", Peer.field(message, 1));
	assertEquals("hi there", Peer.field(message, 2));
	assertEquals("hi there", messages("bob").lastElement());
	bob.send(StringTable.buildChatMessage("hello ann", "ann"));
	Phone.waitFor("bob's reply", () -> messages("bob").lastElement().equals("hello ann"));
    }

    @Test
    public void d_aBlockedUserIsListedAndCanBeUnblocked() throws Exception {
	GameResources.optionsItem = 0;
	Phone.dispatch("7=1=4=");
	Phone.waitFor("block confirmed", () -> GameResources.alertMessage.equals("bob is blocked"));
	bob.send(StringTable.buildChatMessage("still there?", "ann"));
	GameResources.optionsItem = 4;
	Phone.dispatch("5=1=4=");
	Phone.waitFor("blocked list", () -> GameResources.screen == 20
		&& Arrays.asList(GameResources.menuItems).equals(Arrays.asList("bob")));
	assertEquals("51", GameResources.menuId);
	assertEquals("hello ann", messages("bob").lastElement());
	Phone.dispatch("-1=51=[list]=bob=");
	Phone.waitFor("unblock confirmed", () -> GameResources.alertMessage.equals("bob is unblocked"));
	bob.send(StringTable.buildChatMessage("back", "ann"));
	Phone.waitFor("message after unblock", () -> messages("bob").lastElement().equals("back"));
    }

    @Test
    public void e_anOfflineMessageIsStoredForTheRecipient() throws Exception {
	GameResources.config[28] = "bob";
	GameResources.config[29] = "call me";
	Phone.dispatch("22=0=");
	Phone.waitFor("stored message", () -> Phone.server.offlineMessagesFor("bob").size() == 1);
	assertEquals("call me", Phone.server.offlineMessagesFor("bob").get(0)[1]);
    }

    @Test
    public void f_deletingAContactUnlinksBoth() throws Exception {
	GameResources.menuTitle = "bob";
	Phone.dispatch("-1=46=[list]=Delete contact=");
	Phone.waitFor("bob gone", () -> GameResources.contacts.length == 0);
	assertFalse(Phone.server.contactsOf("ann").contains("bob"));
	assertEquals(5, GameResources.screen);
    }
}
