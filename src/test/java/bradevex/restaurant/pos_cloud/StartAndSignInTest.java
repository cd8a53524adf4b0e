/*
 * Checks MainActivity from launch to sign-in under Robolectric against reset stub servers, reading
 * state through a SessionManager on the application context. Tests either answer the licence
 * agreement with answerAgreement or skip it with signInScreen, then fill the fields with signIn.
 * They then check dialogs, the stub servers' requests table and the next started intent. Network
 * and offline sign-ins finish in background work, so those tests poll with Robo.waitFor before
 * asserting.
 */
package bradevex.restaurant.pos_cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import bradevex.restaurant.pos_cloud.activity.MainActivity;
import bradevex.restaurant.pos_cloud.activity.SoftwareLicensingAgreement;
import bradevex.restaurant.pos_cloud.activity.SplashScreenActivity;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import stubs.server.StubServers;

/** The launcher to the sign-in screen, and signing in (refused by the back end, or offline with the last verified credentials). */
@RunWith(AppTestRunner.class)
public class StartAndSignInTest {

	/**
	 * awaitActivationDialog compares this text in full with the activation dialog's message.
	 */
	private static final String REFUSAL = "Your subscription has expired. Activate your account to continue using the point of sale.";

	private SessionManager session;

	@Before
	public void setUp() {
		StubServers.reset();
		session = new SessionManager(RuntimeEnvironment.getApplication());
	}

	@Test
	public void firstStartDeclineClosesTheApp() {
		// Set to 1 first, so the decline can be seen clearing it back to 0 along with the licence
		// flag.
		session.addGuideHomeScreenDone(1);
		MainActivity main = Robo.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		answerAgreement(main, R.id._b__declineButton);

		assertTrue(main.isFinishing());
		assertEquals(0, session.getLicenseAccepted());
		assertEquals(0, (int) session.getGuideHomeScreenDone());
	}

	@Test
	public void firstStartAcceptShowsTheSignInScreenAndLaterStartsGoStraightThere() {
		MainActivity main = Robo.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		answerAgreement(main, R.id._b__acceptButton);

		assertFalse(main.isFinishing());
		assertEquals(1, session.getLicenseAccepted());
		assertSignInScreen(main);

		MainActivity later = Robo.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		// Once accepted, the licence is stored, so a later start asks for no agreement.
		assertNull(shadowOf(later).getNextStartedActivityForResult());
		assertSignInScreen(later);
	}

	@Test
	public void emptyUsernameOrPasswordIsRequiredAndNothingIsSent() {
		MainActivity main = signInScreen();
		// The same resource string is expected as the error on each empty field.
		String required = main.getString(R.string.error_field_required);

		signIn(main, "", "");
		assertEquals(required, String.valueOf(field(main, R.id._et__username).getError()));
		assertEquals(required, String.valueOf(field(main, R.id._et__password).getError()));

		signIn(main, "owner", "");
		// A filled field has its error cleared, so each field is checked on its own.
		assertNull(field(main, R.id._et__username).getError());
		assertEquals(required, String.valueOf(field(main, R.id._et__password).getError()));

		signIn(main, "", "secret");
		assertEquals(required, String.valueOf(field(main, R.id._et__username).getError()));
		assertNull(field(main, R.id._et__password).getError());

		// The stub servers log each call in requests; an empty table means the empty fields
		// stopped sign-in before any network call.
		assertEquals(0, StubServers.query("SELECT * FROM requests").size());
		assertFalse(session.isLoggedIn());
	}

	@Test
	public void signInReachesTheServerWhoseRefusalShowsTheActivationDialog() throws Exception {
		MainActivity main = signInScreen();
		signIn(main, "owner@store.example", "secret");
		// Passing null means there is no earlier dialog to skip, so any new showing dialog with
		// the alert message view counts.
		awaitActivationDialog(null);

		Map<String, Object> sent = StubServers.query("SELECT params FROM requests WHERE endpoint='check_if_bradevex_account_exist.php'").get(0);
		// The request's params hold the typed username and password as name=value pairs.
		assertTrue(sent.toString(), sent.get("params").toString().contains("username=owner@store.example"));
		assertTrue(sent.toString(), sent.get("params").toString().contains("password=secret"));
		assertNotSignedIn(main);
		assertNull(session.getUsername());

		// the free demo's menu chooser signs in with the chosen menu's name, refused the same way
		MainActivity demo = signInScreen();
		demo.findViewById(R.id._b__freeDemoButton).performClick();
		Robo.idle();
		// The chooser is kept so that the wait below ignores it and waits for the dialog that
		// follows.
		Dialog chooser = ShadowDialog.getLatestDialog();
		assertTrue(Robo.dialogTexts().toString(), Robo.dialogTexts().contains("Demo International Menu"));
		Robo.clickInDialog("English Menu");
		awaitActivationDialog(chooser);

		List<Map<String, Object>> requests = StubServers.query("SELECT params FROM requests WHERE endpoint='check_if_bradevex_account_exist.php' ORDER BY id");
		assertEquals(2, requests.size());
		// The second request carries username=english from the English Menu choice, and the
		// session is marked as a demo.
		assertTrue(requests.get(1).toString(), requests.get(1).get("params").toString().contains("username=english"));
		assertEquals(1, (int) session.getIsDemo());
		assertNotSignedIn(demo);
	}

	@Test
	public void offlineSignInWithTheLastVerifiedCredentialsLoadsThePreviousData() throws Exception {
		Robo.signedIn(1); // an earlier, verified sign-in ("owner" / "secret"), then a logout
		session.logoutUser();
		// Clearing the active network info makes the device look offline, so sign-in must rely on
		// the stored credentials.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);

		final MainActivity main = signInScreen();
		signIn(main, "owner", "secret");
		Robo.waitFor("the offer to load the previous data", new Callable<Boolean>() {
			public Boolean call() {
				return Robo.dialogTexts().contains("Yes, Please");
			}
		});
		Robo.clickInDialog("Yes, Please");

		Robo.waitFor("the verification", new Callable<Boolean>() {
			public Boolean call() {
				// Each poll tries the wrong password. Attempts made while the first sign-in's task
				// still runs are dropped, so the loop ends at the first attempt that actually gets
				// checked.
				signIn(main, "owner", "wrong"); // ignored while the first attempt's task is still finishing
				return Robo.dialogTexts().contains("Invalid username/password.");
			}
		});
		assertTrue(Robo.dialogTexts().contains("Verification Error"));
		assertNotSignedIn(main);

		// With the right password, the offline sign-in succeeds: the splash screen starts,
		// MainActivity finishes, and no request reaches the stub servers.
		signIn(main, "owner", "secret");
		Intent next = Robo.nextStarted(main);
		assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(main.isFinishing());
		assertTrue(session.isLoggedIn());
		assertEquals(0, StubServers.query("SELECT * FROM requests").size());
	}

	/** Answers the licence agreement MainActivity opened (request 105) with one of its buttons. */
	private static void answerAgreement(MainActivity main, int button) {
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		// 105 is the request code MainActivity uses for the agreement, and the agreement screen
		// must finish after either button.
		assertEquals(105, asked.requestCode);
		assertEquals(SoftwareLicensingAgreement.class.getName(), asked.intent.getComponent().getClassName());
		SoftwareLicensingAgreement agreement = Robo.start(SoftwareLicensingAgreement.class, asked.intent);
		agreement.findViewById(button).performClick();
		assertTrue(agreement.isFinishing());
		// Hands the agreement's result code and intent back to MainActivity, then idles so
		// MainActivity's handling of it runs.
		shadowOf(main).receiveResult(asked.intent, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
		Robo.idle();
	}

	private static void assertSignInScreen(MainActivity main) {
		for (int id : new int[] { R.id._et__username, R.id._et__password, R.id._cb__rememberUserID, R.id._b__login, R.id.bradevex_demo, R.id._b__freeDemoButton })
			assertTrue(main.findViewById(id).isShown());
		assertEquals("1.8.5", ((TextView) main.findViewById(R.id._tv__version)).getText().toString());
		DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		// Before sign-in, the side menu drawer is locked closed.
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(main.findViewById(R.id.list_slidermenu)));
	}

	private MainActivity signInScreen() {
		// Marking the licence as accepted skips the agreement, so the start lands on the sign-in
		// screen.
		session.addLicenseAccepted(1);
		return Robo.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
	}

	private static EditText field(Activity a, int id) {
		return (EditText) a.findViewById(id);
	}

	private static void signIn(Activity a, String username, String password) {
		field(a, R.id._et__username).setText(username);
		field(a, R.id._et__password).setText(password);
		a.findViewById(R.id._b__login).performClick();
		Robo.idle();
	}

	/** Waits for the activation dialog (a dialog other than the one given) showing the server's refusal. */
	private static void awaitActivationDialog(final Dialog before) throws Exception {
		Robo.waitFor("the activation dialog", new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				// A dialog counts only if it differs from the one passed in, is showing, and
				// contains the alert message view.
				return d != null && d != before && d.isShowing() && d.findViewById(R.id._tv__alertMessage) != null;
			}
		});
		assertEquals(REFUSAL, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id._tv__alertMessage)).getText().toString());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id._b__activateButton).isShown());
	}

	private void assertNotSignedIn(MainActivity main) {
		assertFalse(session.isLoggedIn());
		// Not being signed in also means MainActivity started no next screen and has not finished.
		assertNull(Robo.nextStarted(main));
		assertFalse(main.isFinishing());
	}
}
