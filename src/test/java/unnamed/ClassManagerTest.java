package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import calrarel.ClassManager;

/** ClassManager reaches, by each key, the class that registers that key. */
public class ClassManagerTest {

    @Test
    public void cleanAndReinitReachTheClassThatRegistersTheKey() {
	CommandDispatcher.sessionKey = "k";
	ClassManager.cleanClass("ba");
	assertNull(CommandDispatcher.sessionKey);
	assertNull(CommandDispatcher.connection);
	ClassManager.reinitClass("ba");
	assertEquals("", CommandDispatcher.sessionKey);
	assertNotNull(CommandDispatcher.connection);

	HtmlParser2.texts.addElement("x");
	ClassManager.cleanClass("no such key");
	assertEquals(1, HtmlParser2.texts.size());
	ClassManager.cleanClass("x");
	assertNull(HtmlParser2.texts);
	ClassManager.reinitClass("x");
	assertEquals(0, HtmlParser2.texts.size());
    }

    @Test
    public void shiftedKeysReachTheirOwnClasses() throws Exception {
	Phone.start();
	Counters.ticks = 5;
	ClassManager.cleanClass("bz");
	assertEquals(0, Counters.ticks);
	GameResources.screen = 7;
	ClassManager.cleanClass("cg");
	assertNull(GameResources.config);
	ClassManager.reinitClass("cg");
	assertEquals(70, GameResources.config.length);
	assertEquals(2, GameResources.screen);
	ClassManager.cleanClass("ca");
	assertNull(MainMIDlet.canvas);
    }
}
