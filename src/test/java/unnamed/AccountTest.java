package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Sign up, a refused password, log in and log out against the server replacement. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountTest {

    @BeforeClass
    public static void start() throws Exception {
	Phone.start();
    }

    @Test
    public void a_signUpCreatesTheAccount() throws Exception {
	GameResources.config[0] = "ann";
	GameResources.config[1] = "secret";
	Phone.dispatch("0=0=");
	Phone.waitFor("sign-up reply", () -> GameResources.alertMessage.indexOf("created") > 0);
	assertEquals(2, GameResources.screen);
    }

    @Test
    public void b_aWrongPasswordIsRefused() throws Exception {
	GameResources.config[5] = "ann";
	GameResources.config[6] = "wrong";
	Phone.dispatch("2=0=");
	Phone.waitFor("refusal", () -> GameResources.alertMessage.equals("Invalid id or password"));
	assertEquals(2, GameResources.screen);
	assertFalse(Phone.server.isOnline("ann"));
    }

    @Test
    public void c_loginShowsTheContactsAndSavesTheDetails() throws Exception {
	GameResources.config[6] = "secret";
	Phone.dispatch("2=0=");
	Phone.waitFor("contacts screen", () -> GameResources.screen == 5);
	assertTrue(Phone.server.isOnline("ann"));
	assertEquals(CommandDispatcher.toDigest("secretann"), GameResources.urlParam);
	GameResources.recordWriter.open();
	assertEquals("ann", GameResources.recordWriter.getRecord(1));
	assertEquals("secret", GameResources.recordWriter.getRecord(2));
	GameResources.recordWriter.close();
    }

    @Test
    public void d_logoutClosesTheSession() throws Exception {
	Phone.dispatch("5=5=3=");
	Phone.waitFor("login screen", () -> GameResources.screen == 2 && !Phone.server.isOnline("ann"));
	assertTrue(CommandDispatcher.connection.input == null);
    }

    @Test
    public void e_aPendingSmsCodeIsConfirmedBeforeTheLoginCompletes() throws Exception {
	Phone.dispatch("2=0=");
	Phone.waitFor("contacts screen", () -> GameResources.screen == 5);
	GameResources.config[42] = "+15550003";
	Phone.dispatch("1=0=");
	Phone.waitFor("code asked for", () -> Phone.server.lastSmsCode("ann").length() > 0);
	Phone.dispatch("5=5=3=");
	Phone.waitFor("login screen", () -> GameResources.screen == 2 && !Phone.server.isOnline("ann"));
	Phone.dispatch("2=0=");
	Phone.waitFor("authentication screen", () -> GameResources.screen == 1);
	assertFalse(Phone.server.isOnline("ann"));
	GameResources.config[47] = Phone.server.lastSmsCode("ann");
	Phone.dispatch("1=1=");
	Phone.waitFor("contacts screen", () -> GameResources.screen == 5 && Phone.server.isOnline("ann"));
    }
}
