package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import server.ChatServer;

/** Server pushes through handlePacket's markers, an unknown marker, the chat limit's auto reply, and a closed chat. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PacketTest {

    @BeforeClass
    public static void start() throws Exception {
	Phone.start();
	Phone.login("ann", "pw1");
    }

    @Test
    public void a_eachPushReachesItsBranch() throws Exception {
	CommandDispatcher.handlePacket(ChatServer.pack('A', "0", "Notice", "server restarts soon"));
	assertEquals(1, GameResources.alertVisible);
	assertEquals("Notice", GameResources.alertTitle);
	assertEquals("server restarts soon", GameResources.alertMessage);
	CommandDispatcher.handlePacket(ChatServer.pack('F', "maintenance at noon"));
	assertEquals("maintenance at noon", GameResources.pendingMessage);
	CommandDispatcher.handlePacket(ChatServer.pack('W', "8"));
	assertEquals(8, GameResources.screen);
	CommandDispatcher.handlePacket(ChatServer.pack('O', "bob", "add me"));
	assertEquals(10, GameResources.screen);
	assertEquals("bob", GameResources.pendingIds.lastElement());
	CommandDispatcher.handlePacket(ChatServer.pack('V', GameResources.baseUrl + "forgot.php?id=ann"));
	Phone.waitFor("pushed page", () -> GameResources.screen == 14);
	GameResources.emoticons[0] = null;
	CommandDispatcher.handlePacket(ChatServer.pack('X'));
	Phone.waitFor("reloaded emoticons", () -> GameResources.emoticons[0] != null);
    }

    @Test
    public void b_anUnknownMarkerIsDropped() throws Exception {
	GameResources.alertVisible = 0;
	GameResources.screen = 5;
	GameResources.statusText = "";
	CommandDispatcher.handlePacket(ChatServer.pack('Z', "1", "2", "3", "4"));
	assertEquals(0, GameResources.alertVisible);
	assertEquals(5, GameResources.screen);
	assertEquals("", GameResources.statusText);
	assertEquals(0, GameResources.chatNames.size());
    }

    @Test
    public void c_privateMessagesArriveThroughTheFinalElse() throws Exception {
	CommandDispatcher.handlePacket(ChatServer.pack('P', "dan", "hello", "1200:1"));
	assertEquals("dan", GameResources.chatNames.lastElement());
	assertEquals("0", GameResources.chatKinds.lastElement());
	CommandDispatcher.handlePacket(ChatServer.pack('P', "ann", "own echo", "1200:0"));
	assertEquals(1, GameResources.chatNames.size());
    }

    @Test
    public void d_theChatLimitSendsTheAutoReply() throws Exception {
	Peer bob = Peer.login("bob", "pw2");
	GameResources.config[48] = "1";
	GameResources.config[49] = "busy now";
	bob.send(StringTable.buildChatMessage("are you there?", "ann"));
	String reply = bob.await('P');
	assertEquals("[Auto reply] busy now", Peer.field(reply, 2));
	assertEquals(1, GameResources.chatNames.size());
    }

    @Test
    public void e_theCloseCommandEndsTheSession() throws Exception {
	CommandDispatcher.handlePacket(ChatServer.pack('R'));
	assertEquals(2, GameResources.screen);
	assertNull(CommandDispatcher.connection.input);
    }

    @Test
    public void f_theChatClosedIsTheOneNamed() throws Exception {
	CommandDispatcher.handlePacket(ChatServer.pack('J', "lobby", "2"));
	CommandDispatcher.handlePacket(ChatServer.pack('J', "lounge", "2"));
	GameResources.selectedChat = GameResources.chatNames.indexOf("lounge");
	CommandDispatcher.handlePacket(ChatServer.pack('N', "lobby"));
	assertFalse(GameResources.chatNames.contains("lobby"));
	assertEquals("lounge", GameResources.chatNames.elementAt(GameResources.selectedChat));
    }
}
