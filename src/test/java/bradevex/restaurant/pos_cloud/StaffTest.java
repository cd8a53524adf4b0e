/*
 * Drives the home screen's employee options under Robolectric against reset stub servers, and
 * checks the app's local employeeLogs table and the session. Each test opens a session and reaches
 * AskAccessCode, either through employeeOption or by starting it directly in clockIn. It then
 * types a code with type, which presses one keypad button per digit and then validates. A dialog
 * confirms each step, and clickInDialog dismisses it before the next action, so the calls must
 * follow the order in which the dialogs appear.
 */
package bradevex.restaurant.pos_cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import bradevex.restaurant.pos_cloud.activity.AskAccessCode;
import bradevex.restaurant.pos_cloud.activity.LoggedInEmployees;
import bradevex.restaurant.pos_cloud.activity.TabWallActivity;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;
import stubs.server.StubServers;

/** Clocking employees in and out through the home screen's employee options, and what a code lets its owner do. */
@RunWith(AppTestRunner.class)
public class StaffTest {

	/**
	 * Resetting the stub servers before every test gives each test the same starting data;
	 * anEmployeeWithTwoPositionsChoosesOne inserts rows the other tests must not see.
	 */
	@Before
	public void seed() {
		StubServers.reset();
	}

	@Test
	public void clockInAndOutThroughTheEmployeeOptions() throws Exception {
		Activity main = Robo.sessionOpen();
		// Code 1 belongs to Carl Reyes. His log rows carry employeeId 2 and, for this Cashier
		// position, employeeHistoryId 2.
		type(employeeOption(main, R.id._b__clockinButton), "1");
		String clockedIn = Robo.dialogTexts().toString();
		assertTrue(clockedIn, clockedIn.contains("Successfully clockin") && clockedIn.contains("Carl Reyes clocked in as Cashier on: "));
		Robo.clickInDialog("OK");
		// An open shift stores the text 'null' in dateTimeOut, which is why the later queries
		// compare against the string 'null'.
		assertEquals("null", Robo.one("SELECT dateTimeOut FROM employeeLogs WHERE employeeId = 2 AND employeeHistoryId = 2"));

		type(employeeOption(main, R.id._b__clockinButton), "1");
		assertTrue(Robo.dialogTexts().contains("Employee already clocked in."));
		Robo.clickInDialog("OK");
		// A second clock-in is refused and adds no row, so the count stays at 1.
		assertEquals("1", Robo.one("SELECT COUNT(*) FROM employeeLogs WHERE employeeId = 2"));

		type(employeeOption(main, R.id._b__clockoutButton), "1");
		String clockedOut = Robo.dialogTexts().toString();
		assertTrue(clockedOut, clockedOut.contains("Successfully clockout") && clockedOut.contains("Carl Reyes clocked out on: "));
		Robo.clickInDialog("OK");
		// Clocking out fills dateTimeOut on that same row and sets its toBeUpdated flag to 1.
		assertEquals("1", Robo.one("SELECT COUNT(*) FROM employeeLogs WHERE employeeId = 2 AND dateTimeOut <> 'null' AND toBeUpdated = 1"));
		// Employee 1's log is still open, so clocking out closes only the log of the code's owner.
		assertEquals("null", Robo.one("SELECT dateTimeOut FROM employeeLogs WHERE employeeId = 1"));
	}

	@Test
	public void anEmployeeWithTwoPositionsChoosesOne() throws Exception {
		// Adds a Server position (id 3) and a second history with no left_date (id 4) for employee
		// 2, so code 1 now maps to two positions.
		StubServers.query("INSERT INTO employee_positions (id, permission_id, name, accepts_sales_tips, accepts_other_tips, allow_create_new_trans,"
				+ " allow_cash_tray_init, menu_group_id, is_server) VALUES (3, 2, 'Server', 1, 1, 1, 0, 1, 1)");
		StubServers.query("INSERT INTO employee_histories (id, employee_position_id, employee_id, hired_date, left_date, hourly_rate, overtime_rate)"
				+ " VALUES (4, 3, 2, '2017-01-02', NULL, 14.0, 21.0)");
		Activity main = Robo.sessionOpen();

		type(employeeOption(main, R.id._b__clockinButton), "1");
		// With two positions, the app asks which one to use instead of clocking in straight away.
		assertTrue(Robo.dialogTexts().toString(), Robo.dialogTexts().containsAll(java.util.Arrays.asList("Cashier", "Server")));
		Robo.clickInDialog("Server");
		assertTrue(Robo.dialogTexts().toString(), Robo.dialogTexts().toString().contains("Carl Reyes clocked in as Server on: "));
		Robo.clickInDialog("OK");
		// The open log records the chosen history 4 and its hourly rate 14.0, which the SQL joins
		// into '4|14.0'.
		assertEquals("4|14.0", Robo.one("SELECT employeeHistoryId || '|' || hourlyRate FROM employeeLogs WHERE employeeId = 2 AND dateTimeOut = 'null'"));

		// Clocking out also asks for the position. Choosing Server closes the only open log, so
		// zero open logs remain.
		type(employeeOption(main, R.id._b__clockoutButton), "1");
		Robo.clickInDialog("Server");
		assertTrue(Robo.dialogTexts().contains("Successfully clockout"));
		Robo.clickInDialog("OK");
		assertEquals("0", Robo.one("SELECT COUNT(*) FROM employeeLogs WHERE employeeId = 2 AND dateTimeOut = 'null'"));
	}

	@Test
	public void loggedInEmployeesAreListed() throws Exception {
		Activity main = Robo.sessionOpen();
		// Clocks Carl Reyes in first so that he appears in the list next to Maria Santos.
		clockIn("1");
		main.findViewById(R.id._b__employeeOptions).performClick();
		Activity options = Robo.startNext(Robo.nextStarted(main));
		options.findViewById(R.id._b__loggedInEmpButton).performClick();
		Activity list = Robo.startNext(Robo.nextStarted(options));
		assertTrue(list instanceof LoggedInEmployees);
		// The expected date is formatted at run time with the pattern MMM dd, yyyy, so it matches
		// today's clock-in on any day the test runs.
		String today = android.text.format.DateFormat.format("MMM dd, yyyy", new java.util.Date()).toString();
		List<String> shown = Robo.texts(list.findViewById(R.id.dataLayout));
		assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Maria Santos", "Carl Reyes", today)));
		// Exactly eight texts must appear in dataLayout, so an extra or missing entry fails the
		// test even when the names are present.
		assertEquals(shown.toString(), 8, shown.size());
		list.findViewById(R.id._b__cancelBtn).performClick();
		assertTrue(list.isFinishing());
	}

	/** Each code stores its own position's flags: tab service lets the cashier take no order when the position forbids it. */
	@Test
	public void theCodeStoresItsOwnPositionsFlags() throws Exception {
		// Position 2, code 1's Cashier position, gets opposite values for the two flags, so the
		// session values below show which position's flags were stored.
		StubServers.query("UPDATE employee_positions SET allow_create_new_trans = 0, allow_cash_tray_init = 1 WHERE id = 2");
		Activity main = Robo.sessionOpen();
		clockIn("1");
		main.findViewById(R.id._b__tabService).performClick();
		Activity wall = Robo.startNext(Robo.nextStarted(main));
		assertTrue(wall instanceof TabWallActivity);

		wall.findViewById(R.id.frag_tabwall_neworder).performClick();
		ShadowActivity.IntentForResult request = shadowOf(wall).getNextStartedActivityForResult();
		Activity ask = Robo.startNext(request.intent);
		type(ask, "1");
		// receiveResult hands the code screen's result code and intent to the wall, as if that
		// screen had returned to it.
		shadowOf(wall).receiveResult(request.intent, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
		Robo.idle();
		// Code 1 is refused an order, and the session holds its position's flags: 0 for creating
		// orders and 1 for cash tray initialisation.
		assertTrue(Robo.dialogTexts().toString(), Robo.dialogTexts().contains("You are not allowed to create an order."));
		SessionManager session = new SessionManager(main);
		assertEquals(0, (int) session.getEmployeeAllowCreateNewTrans());
		assertEquals(1, (int) session.getEmployeeAllowCashTrayInit());
		Robo.clickInDialog("OK");

		wall.findViewById(R.id.frag_tabwall_neworder).performClick();
		request = shadowOf(wall).getNextStartedActivityForResult();
		ask = Robo.startNext(request.intent);
		type(ask, "2");
		shadowOf(wall).receiveResult(request.intent, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
		Robo.idle();
		// Code 2 is accepted and the wall opens the order screen with positionToDisplay 7, so the
		// refusal came from code 1's own flags and not from the wall.
		assertEquals("7", Robo.nextStarted(wall).getStringExtra("positionToDisplay"));
	}


	/** Home screen → Employee Options → one of its buttons: the access-code screen it opens. */
	private static Activity employeeOption(Activity main, int button) throws Exception {
		main.findViewById(R.id._b__employeeOptions).performClick();
		Activity options = Robo.startNext(Robo.nextStarted(main));
		options.findViewById(button).performClick();
		// The options screen finishes as soon as a button opens the code screen.
		assertTrue(options.isFinishing());
		return Robo.startNext(Robo.nextStarted(options));
	}

	/** Clocks an employee in with the access-code screen the employee options start. */
	private static void clockIn(String code) throws Exception {
		// Starts AskAccessCode directly with the extras type 3 and service 0, bypassing the home
		// screen's buttons; OK then dismisses the clock-in confirmation.
		Intent in = new Intent(BradevexApp.getInstance(), AskAccessCode.class);
		in.putExtra("type", 3);
		in.putExtra("service", 0);
		type(Robo.startNext(in), code);
		Robo.clickInDialog("OK");
	}

	/** Types a code on AskAccessCode's keypad and validates it. */
	private static void type(Activity ask, String code) {
		// Each digit indexes this array by its numeric value, so a code of "12" presses _b__1 and
		// then _b__2.
		int[] keys = { R.id._b__cancelBtn, R.id._b__1, R.id._b__2, R.id._b__3, R.id._b__4, R.id._b__5, R.id._b__6, R.id._b__7, R.id._b__8, R.id._b__9 };
		for (char c : code.toCharArray()) ask.findViewById(keys[c - '0']).performClick();
		// Validate submits the typed code. Robo.idle then runs the work it posted before the
		// caller reads dialogs or started intents.
		ask.findViewById(R.id._ll__validate).performClick();
		Robo.idle();
	}

}
