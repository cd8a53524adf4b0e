/*
 * Exercises opening and closing a session through the AskAccessCode keypad, and the start-up check
 * on idle time, against the stub servers and the app's database. Tests reach their starting state
 * through Robo's chain (signedIn, dataLoaded, sessionOpen), type codes with the local type helper,
 * and read results from dialogs, SessionManager and direct queries. The close test removes each
 * blocker in turn and asserts each refusal before the close goes through: an open local cash tray,
 * an open tray on the server, then a second clocked-in employee. The @Before resets the stub
 * servers so rows one test inserts do not reach the next.
 */
package bradevex.restaurant.pos_cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import bradevex.restaurant.pos_cloud.activity.AskAccessCode;
import bradevex.restaurant.pos_cloud.activity.MainActivity;
import bradevex.restaurant.pos_cloud.activity.OpenNewSessionActivity;
import bradevex.restaurant.pos_cloud.fragment.HomeFragment;
import bradevex.restaurant.pos_cloud.fragment.StoreMainDisplay;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;
import stubs.server.StubServers;

/** Opening a session with an access code, and the checks on the code. */
@RunWith(AppTestRunner.class)
public class SessionsTest {

	@Before
	public void seed() {
		StubServers.reset();
	}

	@Test
	public void openSessionWithTheManagersCode() throws Exception {
		Activity open = Robo.dataLoaded();
		assertTrue(open instanceof OpenNewSessionActivity);
		open.findViewById(R.id._ll__open_session).performClick();
		Intent askIntent = Robo.nextStarted(open);
		assertEquals(AskAccessCode.class.getName(), askIntent.getComponent().getClassName());

		Activity ask = Robo.startNext(askIntent);
		// An empty code is refused on the field itself, through the EditText error, not through a
		// dialog.
		type(ask, "");
		assertEquals("Required!", String.valueOf(((EditText) ask.findViewById(R.id._et__accessCode)).getError()));
		// Each refused code gets a fresh screen from the same Intent, because after OK the refused
		// screen is finishing.
		for (String[] refused : new String[][] { { "9", "Unknown access code." }, { "1", "You are not allowed to open session." } }) {
			ask = Robo.startNext(askIntent);
			type(ask, refused[0]);
			assertTrue(Robo.dialogTexts().toString(), Robo.dialogTexts().contains(refused[1]));
			Robo.clickInDialog("OK");
			assertTrue(ask.isFinishing());
		}
		// After both refusals nothing was opened: the flag is still 0 and no session row exists.
		SessionManager session = new SessionManager(open);
		assertEquals(0, session.getIsOpenSession());
		assertEquals("0", Robo.one("SELECT COUNT(*) FROM sessions"));

		ask = Robo.startNext(askIntent);
		type(ask, "2");
		assertTrue(Robo.dialogTexts().toString(), Robo.dialogTexts().contains("Successfully clockin"));
		Robo.clickInDialog("OK");
		Intent home = Robo.nextStarted(ask);
		// The home Intent carries positionToDisplay as a String extra, so it is compared as text.
		assertEquals("9", home.getStringExtra("positionToDisplay"));
		Activity main = Robo.startNext(home);
		assertTrue(main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof StoreMainDisplay);

		assertEquals(1, session.getIsOpenSession());
		// Open rows store dateTimeClosed and dateTimeOut as the literal text 'null' rather than
		// SQL NULL, so the queries match that string.
		assertEquals(String.valueOf(session.getSessionId()), Robo.one("SELECT id FROM sessions WHERE dateTimeClosed = 'null'"));
		assertEquals("Maria Santos", Robo.one("SELECT employeeName FROM employeeLogs WHERE sessionId = ? AND employeeId = 1 AND dateTimeOut = 'null'",
				String.valueOf(session.getSessionId())));
	}

	@Test
	public void closeSessionFromTheDrawer() throws Exception {
		Activity main = Robo.sessionOpen();
		SessionManager session = new SessionManager(main);
		String sessionID = String.valueOf(session.getSessionId());

		// a cash tray open on this terminal, as TotalCash stores it
		BradevexApp.getInstance().mDb.execSQL("INSERT INTO cash_tray_sessions (id, cashDrawerID, sessionID, cashTrayID, isOpen, initializationAmount,"
				+ " initializationTime, finalizationAmount, finalizationTime, employeeID, terminalID, employeeLogID, isSavedOnline)"
				+ " VALUES (1, 1, ?, 1, 1, '100.0', '2024-01-01 08:00:00', 'null', 'null', 1, ?, 1, 0)", new Object[] { sessionID, session.getTerminalID() });
		// Each assertRefused makes a new close attempt through the drawer, and the blocker is
		// cleared before the next check.
		assertRefused(main, "2", "Finalize cash tray first.");
		BradevexApp.getInstance().mDb.execSQL("UPDATE cash_tray_sessions SET isOpen = 0, finalizationAmount = '100.0', finalizationTime = '2024-01-01 20:00:00'");

		// a cash tray open on another terminal, as the server knows it
		StubServers.query("INSERT INTO cash_tray_sessions (id, session_id, is_open, terminal_id) VALUES (9, ?, 1, 2)", session.getSessionId());
		assertRefused(main, "2", "There are open cash trays from other devices.");
		StubServers.query("UPDATE cash_tray_sessions SET is_open = 0 WHERE id = 9");

		// A second employee in the session blocks the close. Code 1 is also checked for lacking
		// the right to close.
		clockIn("1");
		assertRefused(main, "1", "You are not allowed to close session.");
		assertRefused(main, "2", "There are other employees still clocked in.");
		// An AskAccessCode with type extra 4 and code 1 clears that blocker, so the close below
		// can go through.
		Intent out = new Intent(main, AskAccessCode.class);
		out.putExtra("type", 4);
		type(Robo.startNext(out), "1");
		Robo.clickInDialog("OK");
		// the manager's earlier shift of this session, already clocked out
		BradevexApp.getInstance().mDb.execSQL("INSERT INTO employeeLogs (id, sessionId, logTypeId, employeeId, dateTimeIn, dateTimeOut) VALUES (90, ?, 1, 1,"
				+ " '2024-01-01 08:00:00', '2024-01-01 12:00:00')", new Object[] { sessionID });

		// The close finishes in the background, so the test waits for the access-code screen to
		// finish before it checks the results.
		final Activity ask = closeSession(main, "2");
		Robo.waitFor("the session to close", () -> ask.isFinishing());
		assertEquals(OpenNewSessionActivity.class.getName(), Robo.nextStarted(ask).getComponent().getClassName());
		assertEquals(0, session.getIsOpenSession());
		// A successful close stamps dateTimeClosed and flags the row with toBeUpdated = 1.
		assertEquals("1", Robo.one("SELECT COUNT(*) FROM sessions WHERE id = ? AND dateTimeClosed <> 'null' AND toBeUpdated = 1", sessionID));
		assertEquals("0", Robo.one("SELECT COUNT(*) FROM employeeLogs WHERE dateTimeOut = 'null'"));
		// Log 90 keeps its earlier dateTimeOut, so the close leaves an already set clock-out
		// unchanged.
		assertEquals("2024-01-01 12:00:00", Robo.one("SELECT dateTimeOut FROM employeeLogs WHERE id = 90"));
	}

	@Test
	public void anHourWithoutInteractionLogsOutOnTheNextStart() throws Exception {
		SessionManager session = Robo.signedIn(1);
		// Signed in with an open session but no data load. Only the last-interaction time differs
		// between the two starts.
		session.addIsOpenSession(1);
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
		// Thirty minutes ago is under the limit: MainActivity forwards at once to an Intent with
		// positionToDisplay "9" and keeps the login.
		session.addLastInteractionTime(f.format(new java.util.Date(System.currentTimeMillis() - 30 * 60000L)));
		Activity main = Robo.start(MainActivity.class, new Intent());
		assertEquals("9", Robo.nextStarted(main).getStringExtra("positionToDisplay"));
		assertTrue(session.isLoggedIn());

		// Sixty-one minutes ago is past an hour: the start shows HomeFragment's password field,
		// starts no other screen and clears the login.
		session.addLastInteractionTime(f.format(new java.util.Date(System.currentTimeMillis() - 61 * 60000L)));
		main = Robo.start(MainActivity.class, new Intent());
		assertTrue(main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);
		assertNull(Robo.nextStarted(main));
		assertTrue(main.findViewById(R.id._et__password).isShown());
		assertTrue(!session.isLoggedIn());
	}

	/** Drawer → Manager → Session Close, with a code: the access-code screen, still working or done. */
	private static Activity closeSession(Activity main, String code) throws Exception {
		ExpandableListView list = (ExpandableListView) main.findViewById(R.id.list_slidermenu);
		// performItemClick takes a flat list position, so the group is expanded first to give
		// child (1, 0) a flat position.
		list.expandGroup(1);
		assertEquals("Session Close", list.getExpandableListAdapter().getChild(1, 0));
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
		Intent in = Robo.nextStarted(main);
		assertEquals(7, in.getIntExtra("type", 0));
		Activity ask = Robo.startNext(in);
		type(ask, code);
		return ask;
	}

	private static void assertRefused(Activity main, String code, String why) throws Exception {
		closeSession(main, code);
		// A refusal can come after background checks, so the test waits for the message instead of
		// reading the dialog at once.
		Robo.waitFor(why, () -> Robo.dialogTexts().toString().contains(why));
		Robo.clickInDialog("OK");
	}


	/** Clocks an employee in with the access-code screen the employee options start. */
	private static void clockIn(String code) throws Exception {
		// Started from the application context with type 3, in the way the employee options start
		// it.
		Intent in = new Intent(BradevexApp.getInstance(), AskAccessCode.class);
		in.putExtra("type", 3);
		type(Robo.startNext(in), code);
		Robo.clickInDialog("OK");
	}

	/** Types a code on AskAccessCode's keypad and validates it. */
	private static void type(Activity ask, String code) {
		// The array is indexed by digit value: c - '0' turns '2' into index 2, which is
		// R.id._b__2.
		int[] keys = { R.id._b__cancelBtn, R.id._b__1, R.id._b__2, R.id._b__3, R.id._b__4, R.id._b__5, R.id._b__6, R.id._b__7, R.id._b__8, R.id._b__9 };
		for (char c : code.toCharArray()) ask.findViewById(keys[c - '0']).performClick();
		ask.findViewById(R.id._ll__validate).performClick();
		// A single idle runs pending main-thread work. Unlike Robo.enterCode it does not poll for
		// the next screen, so callers wait themselves where work runs in the background.
		Robo.idle();
	}

}
