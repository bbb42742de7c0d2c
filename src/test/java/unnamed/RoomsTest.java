package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Rooms (list, join, messages, members, leave, create, topic, info) and groups (create, messages, leave). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RoomsTest {

    static Peer bob;
    static Peer cid;

    @BeforeClass
    public static void start() throws Exception {
	Phone.start();
	Phone.login("ann", "pw1");
	bob = Peer.login("bob", "pw2");
	cid = Peer.login("cid", "pw3");
	bob.send(StringTable.buildJoinRoomMessage("lobby"));
	bob.await('M');
    }

    static Vector messages(String chat) {
	return (Vector) GameResources.msgBodies.elementAt(GameResources.chatNames.indexOf(chat));
    }

    static void select(String chat) {
	GameResources.selectedChat = GameResources.chatNames.indexOf(chat);
	GameResources.currentChat = chat;
    }

    @Test
    public void a_roomListIsPickedToJoin() throws Exception {
	Phone.dispatch("6=0=0=");
	Phone.waitFor("room list", () -> GameResources.screen == 20 && GameResources.menuItems.length == 1);
	assertEquals("48", GameResources.menuId);
	assertEquals("[1] lobby", GameResources.menuItems[0]);
	Phone.dispatch("-1=48=[list]=" + GameResources.menuItems[0] + "=");
	Phone.waitFor("room chat", () -> GameResources.chatNames.contains("lobby"));
	assertEquals("2", GameResources.chatKinds.elementAt(GameResources.chatNames.indexOf("lobby")));
	assertEquals(7, GameResources.screen);
    }

    @Test
    public void b_roomMessagesReachTheMembers() throws Exception {
	select("lobby");
	GameResources.inputBuffer = "hi room";
	GameResources.sendMessage(1);
	String message = bob.await('L');
	while (Peer.field(message, 1).equals("info")) {
	    message = bob.await('L');
	}
	assertEquals("ann", Peer.field(message, 1));
	assertEquals("hi room", Peer.field(message, 3));
	bob.send(StringTable.buildChatMessage("welcome", "lobby"));
	Phone.waitFor("bob's room message", () -> messages("lobby").lastElement().equals("welcome"));
    }

    @Test
    public void c_roomMenuListsTheMembersAndLeaves() throws Exception {
	select("lobby");
	Phone.dispatch("7=0=3=");
	Phone.waitFor("member list", () -> GameResources.screen == 20
		&& Arrays.asList(GameResources.menuItems).equals(Arrays.asList("bob")));
	assertEquals("40", GameResources.menuId);
	GameResources.screen = 7;
	Phone.dispatch("7=5=3=");
	Phone.waitFor("room closed", () -> !GameResources.chatNames.contains("lobby"));
	assertFalse(Phone.server.members("lobby").contains("ann"));
    }

    @Test
    public void d_aGroupIsCreatedFromTheOnlineContacts() throws Exception {
	Phone.addContact(bob, "bob");
	Phone.dispatch("-1=41=[list]=cid=");
	select("cid");
	Phone.dispatch("7=4=3=");
	assertEquals("45", GameResources.menuId);
	Phone.dispatch("-1=45=[list]=bob=");
	Phone.waitFor("group chat", () -> GameResources.chatKinds.contains("1"));
	String group = (String) GameResources.chatNames.elementAt(GameResources.chatKinds.indexOf("1"));
	assertEquals(new HashSet<String>(Arrays.asList("ann", "bob", "cid")), new HashSet<String>(Phone.server.members(group)));
	select(group);
	GameResources.inputBuffer = "hi all";
	GameResources.sendMessage(1);
	assertEquals("hi all", Peer.field(cid.await('K'), 3));
	Phone.dispatch("7=4=3=");
	Phone.waitFor("group left", () -> !GameResources.chatNames.contains(group));
	assertEquals(new HashSet<String>(Arrays.asList("bob", "cid")), new HashSet<String>(Phone.server.members(group)));
    }

    @Test
    public void e_theCreatorHoldsItsRoomInOneTabWithTopicAndInfo() throws Exception {
	GameResources.config[24] = "lounge";
	Phone.dispatch("16=0=");
	Phone.waitFor("room tab", () -> GameResources.chatNames.contains("lounge"));
	bob.send(StringTable.buildJoinRoomMessage("lounge"));
	bob.await('M');
	bob.send(StringTable.buildChatMessage("hello room", "lounge"));
	Phone.waitFor("bob's line", () -> messages("lounge").contains("hello room"));
	assertEquals(GameResources.chatNames.indexOf("lounge"), GameResources.chatNames.lastIndexOf("lounge"));
	select("lounge");
	Phone.dispatch("7=1=3=");
	Phone.type("news");
	Phone.waitFor("topic notice", () -> messages("lounge").contains("ann set the topic: news"));
	GameResources.config[23] = "lobby";
	Phone.dispatch("15=0=");
	Phone.waitFor("lobby tab", () -> GameResources.chatNames.contains("lobby"));
	select("lobby");
	Phone.dispatch("7=2=4=");
	Phone.waitFor("room info", () -> GameResources.alertTitle.equals("Room info"));
	assertEquals("lobby: owner bob, 2 member(s), topic: none\nlounge: owner ann, 2 member(s), topic: news",
		GameResources.alertMessage);
    }
}
