/*
 * Checks the data load that SplashScreenActivity runs after sign-in, and the two background
 * services, against a reset stub server. The load tests wait for the splash screen to start its
 * next activity, then compare that Intent, the session store and the local tables with the server
 * tables. Local tables are counted with raw queries on BradevexApp's database. The sync tests
 * write rows locally, start a service with run, and poll until local saved flags or server rows
 * change. The last test reports both services as running and checks that the timers of
 * MainActivity and OpenNewSessionActivity stop them by class name.
 */
package bradevex.restaurant.pos_cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ProgressBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bradevex.restaurant.pos_cloud.activity.MainActivity;
import bradevex.restaurant.pos_cloud.activity.OpenNewSessionActivity;
import bradevex.restaurant.pos_cloud.activity.SplashScreenActivity;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Customers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveOrderedMenus;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;
import bradevex.restaurant.pos_cloud.utility.WebServiceDataSessions;
import bradevex.restaurant.pos_cloud.utility.WebServiceTransactions;
import stubs.server.StubServers;

/** The data load after sign-in (SplashScreenActivity) and the two background services, against the stub back end. */
@RunWith(AppTestRunner.class)
public class DataLoadAndSyncTest {

	/**
	 * The Robolectric application, which the session store, the database helper and the service
	 * component names all use.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		StubServers.reset();
	}

	@Test
	public void dataLoadFillsTheTablesThenOpensANewSession() throws Exception {
		Robo.signedIn(1);
		SplashScreenActivity splash = Robo.start(SplashScreenActivity.class, new Intent());
		// With no open session on the server, the load ends at OpenNewSessionActivity.
		Intent next = loaded(splash);

		assertEquals(OpenNewSessionActivity.class.getName(), next.getComponent().getClassName());
		ProgressBar progress = (ProgressBar) splash.findViewById(R.id.loadingProgress);
		// The progress bar reaches its maximum once every load step is done.
		assertEquals(progress.getMax(), progress.getProgress());
		assertEquals(0, new SessionManager(app).getIsOpenSession());
		assertTrue(new SessionManager(app).getMenuDetails().contains("Burgers"));
		// Pairs of local and server table names, identical here. Each server table has to have
		// rows, so that equal counts prove the rows were copied and not that both tables are
		// empty.
		String[][] tables = { { "employees", "employees" }, { "discounts", "discounts" }, { "cash_trays", "cash_trays" },
				{ "cash_drawers", "cash_drawers" }, { "customers", "customers" }, { "customer_address", "customer_address" },
				{ "reason_codes", "reason_codes" }, { "printers", "printers" } };
		for (String[] t : tables) {
			int server = StubServers.query("SELECT * FROM " + t[1]).size();
			assertTrue(t[1], server > 0);
			assertEquals(t[0], server, count("SELECT * FROM " + t[0]));
		}
		// Spot checks that server fields land in the local columns, including a printer's access
		// name.
		assertEquals(1, count("SELECT * FROM employees WHERE firstName='Maria' AND lastName='Santos'"));
		assertEquals(1, count("SELECT * FROM printers WHERE printer_name='Kitchen' AND access_name='TCP:127.0.0.1'"));
	}

	@Test
	public void anOpenSessionOnTheServerLeadsToTheHomeScreen() throws Exception {
		// Session 4 has no close time, so it counts as open, and the load goes to the home screen
		// instead.
		StubServers.query("INSERT INTO sessions (id, dateTimeOpened) VALUES (4, '2024-05-02 08:00:00')");
		Robo.signedIn(1);
		Intent next = loaded(Robo.start(SplashScreenActivity.class, new Intent()));

		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The home screen receives positionToDisplay as the string "9", not as an int.
		assertEquals("9", next.getStringExtra("positionToDisplay"));
		SessionManager session = new SessionManager(app);
		assertEquals(1, session.getIsOpenSession());
		assertEquals(4, (int) session.getSessionId());
		// The session copied down from the server is stored locally already marked saved.
		assertEquals(1, count("SELECT * FROM sessions WHERE id=4 AND isSavedOnline=1"));
	}

	@Test
	public void aServerErrorShowsTheServerErrorDialog() throws Exception {
		// Dropping the discounts table makes that load step fail. The splash screen shows Server
		// Error naming the failed step and starts nothing until Cancel is pressed.
		StubServers.query("DROP TABLE discounts");
		Robo.signedIn(1);
		final SplashScreenActivity splash = Robo.start(SplashScreenActivity.class, new Intent());
		Robo.waitFor("the Server Error dialog", new Callable<Boolean>() {
			public Boolean call() {
				return Robo.dialogTexts().contains("Server Error");
			}
		});

		assertTrue(Robo.dialogTexts().toString(), Robo.dialogTexts().toString().contains("JSON Validation error on getting all discounts"));
		assertNull(Robo.nextStarted(splash));
		Robo.clickInDialog("Cancel");
		// Cancel starts a screen with positionToDisplay "0".
		assertEquals("0", Robo.nextStarted(splash).getStringExtra("positionToDisplay"));
	}

	@Test
	public void rowsMadeOfflineAreUploadedAndMarkedSavedAndServerRowsArePulled() throws Exception {
		Robo.sessionOpen(); // the manager opened session 1 and clocked in (log 1), both still on this device only
		final DatabaseHelper dh = new DatabaseHelper(app);
		// A customer added offline, still unsaved.
		dh.addCustomers(new Customers(3, "Dana", "", "Wells", "", "", 1, "Regular", "", "", "", "", "", 0, 0));
		assertEquals(1, count("SELECT * FROM sessions WHERE id=1 AND isSavedOnline=0"));
		assertEquals(1, count("SELECT * FROM employeeLogs WHERE id=1 AND employeeId=1 AND isSavedOnline=0"));

		run(WebServiceTransactions.class);
		// One run of the transaction service uploads the session, the clock-in log and the
		// customer. The wait sums the three unsaved counts until they reach zero.
		Robo.waitFor("the upload", new Callable<Boolean>() {
			public Boolean call() {
				return count("SELECT * FROM sessions WHERE isSavedOnline=0") + count("SELECT * FROM employeeLogs WHERE isSavedOnline=0")
						+ dh.getAllUnsavedCustomers().size() == 0;
			}
		});
		// The session and the log are uploaded still open, with no close time and no time out.
		assertEquals(1, StubServers.query("SELECT * FROM sessions WHERE id=1 AND dateTimeClosed IS NULL").size());
		assertEquals(1, StubServers.query("SELECT * FROM employee_logs WHERE id=1 AND session_id=1 AND employee_id=1 AND date_time_out IS NULL").size());
		assertEquals(1, StubServers.query("SELECT * FROM customers WHERE first_name='Dana' AND last_name='Wells'").size());

		// what another terminal or the back office added comes down with the data-session service
		StubServers.query("INSERT INTO customers (id, first_name, last_name) VALUES (9, 'Eve', 'Ng')");
		StubServers.query("INSERT INTO employee_logs (id, session_id, employee_id, date_time_in, employee_name) VALUES (2, 1, 2, '2024-05-02 9:00:0', 'Carl Reyes')");
		run(WebServiceDataSessions.class);
		Robo.waitFor("the pull", new Callable<Boolean>() {
			public Boolean call() {
				return count("SELECT * FROM customers WHERE id=9 AND first_name='Eve'") == 1 && count("SELECT * FROM employeeLogs WHERE id=2 AND employeeId=2") == 1;
			}
		});
		// Dana, now saved, is still one local row after the pull, so the pull does not duplicate
		// her.
		assertEquals(1, count("SELECT * FROM customers WHERE first_name='Dana'"));
	}

	@Test
	public void aDiscountUpdateUploadSendsTheCheckDiscountIds() throws Exception {
		Robo.signedIn(1);
		final DatabaseHelper dh = new DatabaseHelper(app);
		// an ordered check whose discounts changed after it was sent: to_be_updated 1, not yet saved online
		dh.addSaveOrderedMenus(new SaveOrderedMenus(-1, "[5]", "3", "3", "1", "1", "[Cheeseburger]", "[CHEESEBURGER]", "[Cheeseburger]", "[20]",
				"[8.50]", "[0.68]", "[10]", "[1]", "[1]", "[0]", "[0]", "[0]", "[]", "[]", "[1]", "10:00:00", "[0]", "[1.70]", "[5]", "[1.70]",
				"[1, 2]", "[0.85, 5.00]", Robo.DEVICE_ID, 1, 0, "[0]", "[8]", "[8.50]", "[0]", "[5]", "[1]"));

		run(WebServiceTransactions.class);
		Robo.waitFor("the discount update", new Callable<Boolean>() {
			public Boolean call() {
				return dh.getUnsyncedOrderedMenus().isEmpty();
			}
		});
		// The upload writes one check_discounts row per discount of order check 3, in list order.
		// Ids and amounts come back from the stub server as text.
		List<Map<String, Object>> discounts = StubServers.query("SELECT discount_id, amount FROM check_discounts WHERE order_check_id=3 ORDER BY id");
		assertEquals(2, discounts.size());
		assertEquals("1", discounts.get(0).get("discount_id"));
		assertEquals("0.85", discounts.get(0).get("amount"));
		assertEquals("2", discounts.get(1).get("discount_id"));
	}

	@Test
	public void runningServicesAreRestartedByTheirRealNames() throws Exception {
		Robo.signedIn(1);
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> running = new ArrayList<ActivityManager.RunningServiceInfo>();
		for (Class<?> c : new Class<?>[] { WebServiceDataSessions.class, WebServiceTransactions.class }) {
			ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
			info.service = new ComponentName(app, c);
			running.add(info);
		}
		// Both services are reported as running, so the timers find them and stop them by their
		// component class names.
		shadowOf(am).setServices(running);

		// MainActivity first: it cancels its timers when stopped (OpenNewSessionActivity never does)
		new SessionManager(app).logoutUser();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
		// 301 seconds passes both the 120 and the 300 second marks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301)); // its 2 and 5 minute timers
		assertEquals(twoServices(), stopped());
		main.pause().stop();

		// stopped() has already drained the stop queue, so the next check sees only what
		// OpenNewSessionActivity stops.
		Robo.start(OpenNewSessionActivity.class, new Intent());
		// 61 seconds passes both the 30 and the 60 second marks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // its 30 s and 60 s timers
		assertEquals(twoServices(), stopped());
	}

	/** Waits for the data load to open the next screen; returns its Intent. */
	private static Intent loaded(final Activity splash) throws Exception {
		// A one-slot array lets the anonymous Callable hand the Intent back out, since it can only
		// capture final locals.
		final Intent[] next = new Intent[1];
		Robo.waitFor("the data load", new Callable<Boolean>() {
			public Boolean call() {
				next[0] = Robo.nextStarted(splash);
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** Starts a background service as the app does (startService: onCreate, then onStartCommand). */
	private static void run(Class<? extends Service> service) {
		// The start id 1 is passed to onStartCommand once, right after onCreate.
		Robolectric.buildService(service).create().startCommand(0, 1);
	}

	private static int count(String sql) {
		// Counts rows in the app's own open database. The cursor is closed even if getCount
		// throws.
		Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
		try {
			return c.getCount();
		} finally {
			c.close();
		}
	}

	private Set<String> stopped() {
		Set<String> names = new HashSet<String>();
		// Each getNextStoppedService call removes the Intent it returns, so a later call sees only
		// newer stops, and the Set collapses any duplicates.
		for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null;) names.add(i.getComponent().getClassName());
		return names;
	}

	private static Set<String> twoServices() {
		Set<String> names = new HashSet<String>();
		names.add(WebServiceDataSessions.class.getName());
		names.add(WebServiceTransactions.class.getName());
		return names;
	}
}
