/*
 * Drives the cash-tray flows through Robolectric. Each flow starts at the home screen's Cash Tray
 * Options popup, passes a code prompt, a tray chooser and a drawer chooser, and ends at the Total
 * Cash or Money Count keypad screens. Each test starts from a reset stub back end and acts only
 * through view clicks. It then checks the latest dialog's text, the local tables read through
 * local(...) and, after starting one of the background services, the stub server's tables. The
 * helpers at the end chain the screens: open reaches a chooser, pick taps a listed name and starts
 * the screen it opened, and press taps keys and then calls Robo.idle before anything is read.
 */
package bradevex.restaurant.pos_cloud;

import static java.util.Arrays.asList;
import static bradevex.restaurant.pos_cloud.OrderScreens.local;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import bradevex.restaurant.pos_cloud.activity.MoneyCount;
import bradevex.restaurant.pos_cloud.activity.TotalCash;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.utility.WebServiceDataSessions;
import bradevex.restaurant.pos_cloud.utility.WebServiceTransactions;
import stubs.server.StubServers;

/** Cash trays and drawers from the home screen: initialise and finalise by total cash or money count, add a tray or drawer. */
@RunWith(AppTestRunner.class)
public class CashTrayTest {

	@Before
	public void setUp() {
		// Reset before every test, because tests upload rows to the stub server and one of them
		// deletes its trays and drawer links, which would otherwise change what the next test
		// lists.
		StubServers.reset();
	}

	@Test
	public void initialiseByTotalCash() throws Exception {
		Activity home = Robo.sessionOpen();
		// The chooser lists the stub server's trays, and the SQL checks below show that Tray A and
		// Drawer 1 are stored as cashTrayID 1 and cashDrawerID 1.
		Activity trays = open(home, R.id._b__initializeButton);
		assertEquals(asList("Tray A", "Tray B"), listed(trays));
		Activity drawers = pick(trays, "Tray A");
		assertEquals(asList("Drawer 1"), listed(drawers)); // the drawer of this terminal only
		Activity cash = pick(drawers, "Drawer 1");
		assertTrue(Robo.texts(cash.getWindow().getDecorView()).contains("Total Cash: Initialize Cash Tray"));
		// Keying 1, 5 and 0 builds 150, which the next assertions read back as the text 150.0 in
		// both local tables.
		press(cash, R.id._b__01, R.id._b__05, R.id._b___0, R.id._b__ok);
		assertTrue(shown(), shown().contains("Successfully initialized cash tray."));
		// The initialise log and the open session row are both written locally before any upload,
		// and the session row keeps finalizationAmount null until the tray is finalised.
		assertEquals(1, local("SELECT * FROM initialize_cash_tray_sessions WHERE cashTrayID=1 AND cashDrawerID=1 AND initializationAmount=150.0").size());
		Map<String, String> open = local("SELECT * FROM cash_tray_sessions").get(0);
		assertEquals(asList("1", "1", "1", "150.0", "null", "1"), asList(open.get("cashTrayID"), open.get("cashDrawerID"), open.get("isOpen"),
				open.get("initializationAmount"), open.get("finalizationAmount"), open.get("terminalID")));
		// Dismissing the success dialog is what finishes the Total Cash screen.
		Robo.clickInDialog("OK");
		assertTrue(cash.isFinishing());

		// a second initialisation in this terminal is refused; cents can be keyed, and an emptied field counts as zero
		Activity again = Robo.start(TotalCash.class, new Intent().putExtra("task", "1"));
		// Keying 0, the point, 7 and 5 shows 0.75, so a leading zero and cents are accepted on the
		// keypad.
		press(again, R.id._b___0, R.id._b__dot, R.id._b__07, R.id._b__05);
		assertEquals("0.75", ((TextView) again.findViewById(R.id._et__amountTotalCash)).getText().toString());
		// Four backspaces remove all four characters of 0.75, yet OK still reaches the terminal
		// check, which refuses, and no second session row is written.
		press(again, R.id._b__bs, R.id._b__bs, R.id._b__bs, R.id._b__bs, R.id._b__ok);
		assertTrue(shown(), shown().contains("Cash Tray already initialized in this terminal"));
		assertEquals(1, local("SELECT * FROM cash_tray_sessions").size());

		// the data service uploads it
		Robolectric.buildService(WebServiceDataSessions.class).create().startCommand(0, 0);
		server("the initialisation upload", "SELECT * FROM cash_tray_sessions WHERE cash_tray_id=1 AND cash_drawer_id=1 AND is_open=1 AND initialization_amount='150.0' AND employee_id=1");
		// The saved flag is polled with waitFor rather than read once, because it turns 1 only
		// after the upload has completed, not when startCommand returns.
		Robo.waitFor("the initialisation marked saved", () -> "1".equals(local("SELECT isSavedOnline FROM initialize_cash_tray_sessions").get(0).get("isSavedOnline")));
	}

	@Test
	public void initialiseByMoneyCount() throws Exception {
		Activity home = Robo.sessionOpen();
		Activity cash = pick(pick(open(home, R.id._b__initializeButton), "Tray A"), "Drawer 1");
		// Switching to Money Count keeps the initialise task, as the title checked below shows.
		cash.findViewById(R.id._b__useMoneyCount).performClick();
		Activity count = Robo.startNext(Robo.nextStarted(cash));
		assertTrue(Robo.texts(count.getWindow().getDecorView()).contains("Money Count: Initialize Cash Tray"));
		LinearLayout rows = (LinearLayout) count.findViewById(R.id._ll__denominations);
		// Ten rows. The stored counts list denomination ids 1 to 10 in row order, so row index i
		// holds id i+1. For example, row 2 is id 3, labelled 20.0.
		assertEquals(10, rows.getChildCount());
		assertEquals(asList("20.0"), Robo.texts(((ViewGroup) rows.getChildAt(2)).getChildAt(0)));

		// Tapping a row's quantity directs the keypad to that row: 3 in row 2 (20.0) gives 3 × 20
		// = 60.00.
		quantity(count, 2, R.id._b__03); // 3 x 20
		assertEquals("60.00", text(rows.getChildAt(2), R.id._et__denominationTotal));
		// Keys 1 then 0 make 10 in row 6, giving 10 × 0.25 = 2.50, and the screen total becomes
		// 60.00 + 2.50 = 62.50.
		quantity(count, 6, R.id._b__01, R.id._b___0); // 10 x 0.25
		assertEquals("2.50", text(rows.getChildAt(6), R.id._et__denominationTotal));
		assertEquals("62.50", text(count.getWindow().getDecorView(), R.id._et__amountTotalMoneyCount));

		// Done saves the 62.50 total as the initialisation amount and writes a single denomination
		// row holding all ten quantities as list text.
		count.findViewById(R.id._b__doneMoneyCount).performClick();
		assertTrue(shown(), shown().contains("Successfully initialized cash tray."));
		String init = local("SELECT id FROM initialize_cash_tray_sessions WHERE initializationAmount=62.5").get(0).get("id");
		assertEquals("62.5", local("SELECT * FROM cash_tray_sessions WHERE isOpen=1").get(0).get("initializationAmount"));
		// This count is linked to the initialise log's id (init), not to the cash_tray_sessions
		// row. In contrast, a finalise count links to the session it closes.
		Map<String, String> counted = local("SELECT * FROM denomination").get(0);
		assertEquals(asList("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10]", "[0.0, 0.0, 3.0, 0.0, 0.0, 0.0, 10.0, 0.0, 0.0, 0.0]", init),
				asList(counted.get("denominationID"), counted.get("denominationQuantity"), counted.get("cashTraySessionID")));

		// a second count for this terminal is refused and keeps no count
		Activity again = Robo.start(MoneyCount.class, new Intent().putExtra("task", "1"));
		// A refused Done writes no second denomination row.
		again.findViewById(R.id._b__doneMoneyCount).performClick();
		assertTrue(shown(), shown().contains("Cash Tray already initialized"));
		assertEquals(1, local("SELECT * FROM denomination").size());

		// the transaction service uploads the counts (SaveDenomination)
		Robolectric.buildService(WebServiceTransactions.class).create().startCommand(0, 0);
		server("the money count upload", "SELECT * FROM denomination_counts WHERE cash_tray_session_id=" + init + " AND denomination_id=7 AND quantity='10.0'");
		assertEquals(10, StubServers.query("SELECT * FROM denomination_counts").size());
		Robo.waitFor("the count marked saved", () -> "1".equals(local("SELECT isSavedOnline FROM denomination").get(0).get("isSavedOnline")));
	}

	@Test
	public void finaliseByTotalCash() throws Exception {
		Activity home = Robo.sessionOpen();
		// A tray must be open in this terminal before finalising, so initialise opens Tray A in
		// Drawer 1 with 100 first.
		initialise(home);
		// On the finalise path, open returns the drawer chooser directly, with no tray chooser in
		// between.
		Activity drawers = open(home, R.id._b__finalizeButton);
		assertEquals(asList("Drawer 1"), listed(drawers)); // the open drawer of this terminal
		Activity cash = pick(drawers, "Drawer 1");
		assertTrue(Robo.texts(cash.getWindow().getDecorView()).contains("Total Cash: Finalize Cash Tray"));
		// Keying 2 and then 00 gives 200, as the message and the stored finalizationAmount
		// confirm.
		press(cash, R.id._b__02, R.id._b__00, R.id._b__ok);
		assertTrue(shown(), shown().contains("Cash Tray Finalized with 200.0 on: "));
		Map<String, String> closed = local("SELECT * FROM cash_tray_sessions").get(0);
		// Finalising updates the same single session row in place: isOpen drops to 0 and
		// finalizationAmount is filled. A separate finalize log row is added as well.
		assertEquals(asList("0", "200.0"), asList(closed.get("isOpen"), closed.get("finalizationAmount")));
		assertEquals(1, local("SELECT * FROM finalize_cash_tray_sessions WHERE cashTrayID=1 AND cashDrawerID=1").size());

		// The data-session service uploads the closed state onto the same server session row.
		Robolectric.buildService(WebServiceDataSessions.class).create().startCommand(0, 0);
		server("the finalisation upload", "SELECT * FROM cash_tray_sessions WHERE cash_tray_id=1 AND is_open=0 AND finalization_amount='200.0'");
	}

	@Test
	public void switchingKeepsTheTaskAndFinalisesByMoneyCount() throws Exception {
		Activity home = Robo.sessionOpen();
		initialise(home);
		Activity cash = pick(open(home, R.id._b__finalizeButton), "Drawer 1");
		cash.findViewById(R.id._b__useMoneyCount).performClick();
		Activity count = Robo.startNext(Robo.nextStarted(cash));
		assertTrue(Robo.texts(count.getWindow().getDecorView()).contains("Money Count: Finalize Cash Tray"));
		// Each switch finishes the current screen and starts the other one. The titles checked
		// after each switch show the finalise task carried through both directions.
		count.findViewById(R.id._b__useTotalCash).performClick();
		assertTrue(count.isFinishing());
		cash = Robo.startNext(Robo.nextStarted(count));
		assertTrue(Robo.texts(cash.getWindow().getDecorView()).contains("Total Cash: Finalize Cash Tray"));
		cash.findViewById(R.id._b__useMoneyCount).performClick();
		count = Robo.startNext(Robo.nextStarted(cash));

		// 2 in row 0 counts two 100 notes, which gives the 200 total checked below.
		quantity(count, 0, R.id._b__02); // 2 x 100
		count.findViewById(R.id._b__doneMoneyCount).performClick();
		assertTrue(shown(), shown().contains("Cash Tray Finalized with 200.0 on: "));
		Map<String, String> closed = local("SELECT * FROM cash_tray_sessions WHERE isOpen=0").get(0);
		assertEquals("200.0", closed.get("finalizationAmount"));
		// The finalise count is linked to the id of the cash_tray_sessions row it closed.
		Map<String, String> counted = local("SELECT * FROM denomination").get(0);
		assertEquals(asList("[2.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0]", closed.get("id")),
				asList(counted.get("denominationQuantity"), counted.get("cashTraySessionID")));
		// the count of the session it closes, on the server too
		Robolectric.buildService(WebServiceTransactions.class).create().startCommand(0, 0);
		server("the money count upload", "SELECT * FROM denomination_counts WHERE cash_tray_session_id=" + closed.get("id") + " AND quantity='2.0'");
	}

	@Test
	public void finaliseRefused() throws Exception {
		// No tray has been initialised here, so the finalise path stops at the drawer chooser with
		// a message.
		Activity home = Robo.sessionOpen();
		// no open tray in this terminal
		Activity drawers = open(home, R.id._b__finalizeButton);
		assertTrue(shown(), shown().contains("No open cash tray session to finalize."));
		// Dismissing the message with Okay finishes that chooser.
		Robo.clickInDialog("Okay");
		assertTrue(drawers.isFinishing());

		// demo mode stops at the options popup
		new SessionManager(RuntimeEnvironment.getApplication()).addIsDemo(1);
		home.findViewById(R.id._b__cashTrayOptions).performClick();
		Activity options = Robo.startNext(Robo.nextStarted(home));
		options.findViewById(R.id._b__finalizeButton).performClick();
		// Idles so the popup's click handling has run before its dialog and started activities are
		// read.
		Robo.idle();
		assertTrue(shown(), shown().contains("Finalizing cash tray is not allowed on demo mode."));
		// Nothing was started, so the code prompt is never reached in demo mode.
		assertNull(Robo.nextStarted(options));
	}

	@Test
	public void addCashTrayAndDrawerWhenNoneIsListed() throws Exception {
		// Deleting every tray, and this terminal's drawer links, on the server makes both choosers
		// come up empty and offer to add one.
		StubServers.query("DELETE FROM cash_trays");
		StubServers.query("DELETE FROM terminal_cash_drawers WHERE terminal_id=1");
		Activity home = Robo.sessionOpen();
		SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
		// These counters are read before adding: the tray id counter should step by one, while the
		// customer counter should not move.
		int customer = session.getCustomerID();
		int tray = session.getCashTrayID() + 1;

		Activity trays = open(home, R.id._b__initializeButton);
		assertTrue(shown(), shown().contains("No Cash Tray Found. Do you want to add a cash tray?"));
		// Answers Yes, types the tray name into the prompt and proceeds, which adds the tray.
		name("Front Tray");
		assertTrue(shown(), shown().contains("Successfully add cash tray."));
		// the tray id counter advances, the next customer id stays
		assertEquals(tray, session.getCashTrayID());
		assertEquals(customer, session.getCustomerID());
		Robo.clickInDialog("OK");
		// After OK the chooser is refilled and lists only the new tray.
		assertEquals(asList("Front Tray"), listed(trays));

		Activity drawers = pick(trays, "Front Tray");
		assertTrue(shown(), shown().contains("No available cash drawer found for this terminal. Do you want to add a cash drawer?"));
		name("Front Drawer");
		assertTrue(shown(), shown().contains("Successfully add cash drawer."));
		Robo.clickInDialog("OK");
		assertEquals(asList("Front Drawer"), listed(drawers));
		Activity cash = pick(drawers, "Front Drawer");
		assertTrue(Robo.texts(cash.getWindow().getDecorView()).contains("Total Cash: Initialize Cash Tray"));

		// listed next time too
		assertEquals(asList("Front Tray"), listed(open(home, R.id._b__initializeButton)));
	}

	/** Home screen, Cash Tray Options, a button, the manager's code: the screen that opens. */
	private static Activity open(Activity home, int button) throws Exception {
		// Each step starts the screen whose Intent the previous one sent. The prompt has to
		// receive code "2" before the target screen starts.
		home.findViewById(R.id._b__cashTrayOptions).performClick();
		Activity options = Robo.startNext(Robo.nextStarted(home));
		options.findViewById(button).performClick();
		Activity ask = Robo.startNext(Robo.nextStarted(options));
		return Robo.startNext(Robo.enterCode(ask, "2"));
	}

	/** Initialises Tray A in Drawer 1 with 100 by total cash. */
	private static void initialise(Activity home) throws Exception {
		Activity cash = pick(pick(open(home, R.id._b__initializeButton), "Tray A"), "Drawer 1");
		press(cash, R.id._b__100, R.id._b__ok);
		Robo.clickInDialog("OK");
	}

	/** The names a chooser lists. */
	private static List<String> listed(Activity chooser) {
		// A chooser's names are the texts of its button container, in order.
		return Robo.texts(chooser.findViewById(R.id._ll__button));
	}

	private static Activity pick(Activity chooser, String name) throws Exception {
		// Finds the button with this exact name and clicks it, then starts whatever screen the
		// chooser launched.
		Robo.find(chooser.findViewById(R.id._ll__button), name).performClick();
		return Robo.startNext(Robo.nextStarted(chooser));
	}

	private static void press(Activity a, int... keys) {
		// All keys are clicked first and the looper is idled once afterwards, so results can only
		// be read after the whole sequence.
		for (int k : keys) a.findViewById(k).performClick();
		Robo.idle();
	}

	/** Taps a money-count row's quantity, then keys on the keypad. */
	private static void quantity(Activity count, int row, int... keys) {
		((ViewGroup) ((LinearLayout) count.findViewById(R.id._ll__denominations)).getChildAt(row)).getChildAt(1).performClick();
		// The click on child 1 (the quantity field; child 0 holds the denomination label) has to
		// come first, so that the keys land in that row.
		press(count, keys);
	}

	/** Types a name in the name prompt shown last and proceeds. */
	private static void name(String name) {
		// Yes on the add question opens the name prompt. The first EditText found in that dialog
		// is taken as the name field.
		Robo.clickInDialog("Yes");
		((EditText) first(ShadowDialog.getLatestDialog().getWindow().getDecorView())).setText(name);
		Robo.clickInDialog("Proceed");
	}

	private static View first(View v) {
		// Searches depth-first, taking children in order. Returns null when no EditText exists
		// anywhere in the tree.
		if (v instanceof EditText) return v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			View f = first(((ViewGroup) v).getChildAt(i));
			if (f != null) return f;
		}
		return null;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** What the dialog shown last says. */
	private static String shown() {
		// Joins every text of the latest dialog with " | " so that contains can match a message
		// anywhere in it. It is also passed as the assertion message, so a failure prints what was
		// actually shown.
		return String.join(" | ", Robo.dialogTexts());
	}

	private static void server(String what, final String sql) throws Exception {
		// Polls the stub server until the query returns at least one row. The what argument names
		// the wait in failure output.
		Robo.waitFor(what, () -> !StubServers.query(sql).isEmpty());
	}
}
