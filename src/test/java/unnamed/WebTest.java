package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The web side: IP look-up, pages and links, emoticons, multi set, a chat by ID, and the page parsers. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WebTest {

    @BeforeClass
    public static void start() throws Exception {
	Phone.start();
    }

    static boolean pageHas(String text) {
	return GameResources.screen == 14 && HtmlParser2.texts.toString().indexOf(text) >= 0;
    }

    @Test
    public void a_autoDetectFetchesTheServerAddress() throws Exception {
	GameResources.config[7] = "";
	GameResources.config[8] = "";
	Phone.dispatch("3=1=");
	Phone.waitFor("address", () -> GameResources.config[8].equals("" + Phone.server.getChatPort()));
	assertEquals("127.0.0.1", GameResources.config[7]);
    }

    @Test
    public void b_forgotPasswordOpensItsPage() throws Exception {
	Peer.signUp("ann", "pw1");
	GameResources.config[9] = "ann";
	Phone.dispatch("4=0=");
	Phone.waitFor("forgot page", () -> pageHas("ann"));
	assertEquals(2, GameResources.previousScreen);
    }

    @Test
    public void c_pagesAndTheirLinksOpenOnTheWebScreen() throws Exception {
	Peer bob = Peer.login("bob", "pw2");
	bob.send(StringTable.buildOfflineMessage("ann", "see you at noon"));
	bob.await('A');
	Phone.login("ann", "pw1");
	Phone.dispatch("5=3=0=");
	Phone.waitFor("offline messages page", () -> pageHas("see you at noon"));
	int link = HtmlParser2.tags.indexOf("A");
	String href = (String) HtmlParser2.texts.elementAt(link);
	HtmlParser2.texts.removeAllElements();
	Phone.dispatch("-2*0*" + href + "*");
	Phone.waitFor("linked page", () -> HtmlParser2.texts.size() > 0);
	assertEquals(14, GameResources.screen);
    }

    @Test
    public void d_updateEmoticonsLoadsTheSheet() throws Exception {
	GameResources.emoticons[34] = null;
	Phone.dispatch("8=4=");
	Phone.waitFor("emoticons", () -> GameResources.emoticons[34] != null);
	assertEquals(98, GameResources.emoticonSheet.getWidth());
    }

    @Test
    public void e_multiSetLogsTheSecondIdIn() throws Exception {
	Peer.signUp("max1", "pw9");
	GameResources.config[26] = "max1";
	GameResources.config[27] = "pw9";
	Phone.dispatch("18=0=");
	GameResources.recordWriter.open();
	assertEquals("max1", GameResources.recordWriter.getRecord(15));
	GameResources.recordWriter.close();
	Phone.dispatch("18=1=");
	Phone.waitFor("max1 online", () -> Phone.server.isOnline("max1"));
	Phone.dispatch("18=2=");
	Phone.waitFor("max1 offline", () -> !Phone.server.isOnline("max1"));
    }

    @Test
    public void f_chatWithAnIdOpensTheChat() throws Exception {
	GameResources.config[45] = " Zed ";
	Phone.dispatch("27=0=");
	assertEquals(7, GameResources.screen);
	assertTrue(GameResources.chatNames.contains("zed"));
    }

    @Test
    public void g_tagsRightAfterAnInputAndAtTheEndAreParsed() throws Exception {
	String html = "<FORM action=\"f.php\"><INPUT type=\"hidden\" name=\"s\" value=\"1\" />"
		+ "<INPUT type=\"text\" name=\"to\" value=\"\" /><INPUT type=\"submit\" value=\"Send\" /><B>end</B>";
	HtmlParser2.texts.removeAllElements();
	HtmlParser2.tags.removeAllElements();
	new HtmlParser2(html);
	assertEquals(Arrays.asList("FORM", "HIDDEN", "HIDDEN", "INPUT_TXT", "INPUT_TXT", "INPUT_BTN", "B"), HtmlParser2.tags);
	assertEquals("end", HtmlParser2.texts.lastElement());
	HtmlParser.values.removeAllElements();
	HtmlParser.tags.removeAllElements();
	new HtmlParser("<FONT size=\"2\">small</FONT>" + html);
	assertEquals(Arrays.asList("FONT", "FONT", "FORM", "HIDDEN", "HIDDEN", "INPUT_TXT", "INPUT_TXT", "INPUT_BTN", "B"), HtmlParser.tags);
	assertEquals(Arrays.asList("FF0000", "small"), HtmlParser.values.subList(0, 2));
    }
}
