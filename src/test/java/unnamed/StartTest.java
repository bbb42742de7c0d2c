package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** The start: MainMIDlet in MicroEmulator, its canvas on the login screen with the descriptor's defaults. */
public class StartTest {

    @BeforeClass
    public static void start() throws Exception {
	Phone.start();
    }

    @Test
    public void canvasIsCurrentOnTheLoginScreenWithTheDescriptorsServer() throws Exception {
	assertSame(MainMIDlet.canvas, MainMIDlet.display.getDisplay().getCurrent());
	assertEquals(2, GameResources.screen);
	assertEquals("127.0.0.1", GameResources.config[7]);
	assertEquals("" + Phone.server.getChatPort(), GameResources.config[8]);
	assertEquals("http://127.0.0.1:" + Phone.server.getWebPort() + "/", GameResources.baseUrl);
	assertEquals("-6", GameResources.keyMapA);
	RecordStore store = RecordStore.openRecordStore("max99_2.04", false);
	assertEquals(35, store.getNumRecords());
	store.closeRecordStore();
    }

    @Test
    public void savedSettingsAreWrittenToTheirRecords() throws Exception {
	GameResources.config[7] = "127.0.0.2";
	Phone.dispatch("3=0=");
	GameResources.recordWriter.open();
	assertEquals("127.0.0.2", GameResources.recordWriter.getRecord(9));
	GameResources.recordWriter.close();
	assertEquals(2, GameResources.screen);
    }
}
