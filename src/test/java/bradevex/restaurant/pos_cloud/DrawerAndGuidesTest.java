/*
 * Exercises MainActivity's home screen, its navigation drawer and the one-time guide popups by
 * tapping views and following the activities each tap starts. Started intents are pulled with
 * Robo.nextStarted and launched with Robo.startNext. Results from activities opened for a result
 * are handed back to MainActivity with receiveResult. The private helpers tap a drawer entry by
 * its title, type a code on the access-code keypad, and read the fragment in frame_container to
 * tell which screen is shown.
 */
package bradevex.restaurant.pos_cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import bradevex.restaurant.pos_cloud.activity.AskAccessCode;
import bradevex.restaurant.pos_cloud.activity.MainActivity;
import bradevex.restaurant.pos_cloud.activity.MoneyCount;
import bradevex.restaurant.pos_cloud.activity.OfflineDataOptions;
import bradevex.restaurant.pos_cloud.activity.PopupGuide;
import bradevex.restaurant.pos_cloud.activity.SplashScreenActivity;
import bradevex.restaurant.pos_cloud.fragment.HomeFragment;
import bradevex.restaurant.pos_cloud.fragment.OrderScreen;
import bradevex.restaurant.pos_cloud.fragment.StoreMainDisplay;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.model.NavDrawerItem;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SaveCheckPayments;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.SimplifiedOrders;
import bradevex.restaurant.pos_cloud.sqlite.helper.DatabaseHelper;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;
import stubs.server.StubServers;

/** The home screen's fast service, the navigation drawer's items and the one-time guides. */
@RunWith(AppTestRunner.class)
public class DrawerAndGuidesTest {

	@Before
	public void seed() {
		// Without the reset, server rows or settings changed by one test would be seen by the
		// next, and the exact row counts below would not hold.
		StubServers.reset();
	}

	@Test
	public void fastServiceOpensTheOrderScreen() throws Exception {
		Activity main = Robo.sessionOpen();
		fastService(main, "2");
		assertTrue(screen(main) instanceof OrderScreen);
		assertEquals(1, (int) new SessionManager(main).getCurrentService());
	}

	@Test
	public void drawerHomeReportsAndAbout() throws Exception {
		Activity main = Robo.sessionOpen();
		Fragment before = screen(main);
		drawer(main, "Home", null);
		assertTrue(screen(main) instanceof StoreMainDisplay);
		// Home shows a StoreMainDisplay, and it is a new fragment object rather than the one shown
		// before.
		assertNotSame(before, screen(main));

		drawer(main, "Manager", "Reports");
		// Reports first asks for an access code; code 2 lets the view intent through.
		Activity ask = Robo.startNext(Robo.nextStarted(main));
		type(ask, "2");
		assertEquals("http://reports.example/", Robo.nextStarted(ask).getDataString());

		String[][] about = { { "Menuvo.example", "http://menuvo.example" }, { "Terms and Conditions", "http://menuvo.example/terms-of-use" },
				{ "Privacy Policy", "http://menuvo.example/privacy-policy" }, { "FAQ", "http://menuvo.example/faq-2" } };
		// Each About item starts an ACTION_VIEW intent for its own address.
		for (String[] link : about) {
			drawer(main, "About", link[0]);
			Intent view = Robo.nextStarted(main);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(link[1], view.getDataString());
		}
	}

	@Test
	public void offlineDataListsAndSyncsRows() throws Exception {
		Activity main = Robo.sessionOpen();
		int session = new SessionManager(main).getSessionId();
		DatabaseHelper dh = new DatabaseHelper(main);
		// Two local orders and two payments for this session, none saved online; the second
		// order's later time makes it the first row listed.
		dh.addSimpliedOrder(new SimplifiedOrders(-1, 1, session, "2024-03-04", "09:15:00", 1, 1, 0, 0, 1, 1, 0));
		dh.addSimpliedOrder(new SimplifiedOrders(-1, 2, session, "2024-03-04", "09:20:00", 1, 1, 0, 0, 1, 2, 0));
		for (String[] paid : new String[][] { { "Credit Card", "09:30:00" }, { "Cash", "09:40:00" } })
			dh.addSaveCheckPayment(new SaveCheckPayments(0, 1, 1, "2024-03-04", paid[1], paid[0], "", 9.18, 10.0, "", "", "", "0.00", "0",
					Robo.DEVICE_ID, 0, "0", 0.0, session, 1, "0", 0));

		drawer(main, "Manager", "Offline Data");
		Activity ask = Robo.startNext(Robo.nextStarted(main));
		type(ask, "2");
		final Activity offline = Robo.startNext(Robo.nextStarted(ask));
		assertTrue(offline instanceof OfflineDataOptions);
		// When the screen opens, dataLayout holds one row view per local order.
		final LinearLayout rows = (LinearLayout) offline.findViewById(R.id.dataLayout);
		assertEquals(2, rows.getChildCount());
		// newest first
		assertEquals(java.util.Arrays.asList("2", String.valueOf(session), "Mar 04, 2024 9:20 AM"), Robo.texts(rows.getChildAt(0)));

		// Syncing one row uploads only that order: the server ends with a single order, the other
		// row keeps its sync icon, and its local flag stays 0.
		rows.getChildAt(0).findViewById(R.id.tbl_ic_sync).performClick();
		// Both the local flag and the row's saved checkbox are waited on, since the upload
		// completes after the click returns.
		Robo.waitFor("the first row's order synced", () -> Robo.one("SELECT isSavedOnline FROM simplified_orders WHERE id = 2").equals("1")
				&& rows.getChildAt(0).findViewById(R.id.tbl_cb_is_saved_online).getVisibility() == View.VISIBLE);
		assertEquals(1, StubServers.query("SELECT * FROM orders WHERE session_id = ? AND time_opened = '09:20:00'", session).size());
		assertEquals(1, StubServers.query("SELECT * FROM orders").size());
		assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.tbl_ic_sync).getVisibility());
		assertEquals("0", Robo.one("SELECT isSavedOnline FROM simplified_orders WHERE id = 1"));

		// The payments tab reuses the same layout; Cash, paid later, is listed first.
		offline.findViewById(R.id.btnCheckPayments).performClick();
		assertEquals(2, rows.getChildCount());
		assertTrue(Robo.texts(rows.getChildAt(0)).contains("Cash"));
		rows.getChildAt(0).findViewById(R.id.tbl_ic_sync).performClick();
		Robo.waitFor("the first payment synced", () -> Robo.one("SELECT isSavedOnline FROM save_check_payment WHERE payment_type = 'Cash'").equals("1"));
		assertEquals(1, StubServers.query("SELECT * FROM check_payments WHERE payment_type = 'Cash' AND paid_amount = '10.0'").size());
		assertEquals(1, StubServers.query("SELECT * FROM check_payments").size());
		assertEquals("0", Robo.one("SELECT isSavedOnline FROM save_check_payment WHERE payment_type = 'Credit Card'"));
	}

	@Test
	public void restartLoadsTheDataAgain() throws Exception {
		Activity main = Robo.sessionOpen();
		// The terminal name is changed on the server only, so the check below passes only if the
		// restart reloaded the settings.
		StubServers.query("UPDATE settings SET terminalName = 'Back Counter'");
		drawer(main, "Restart", null);
		assertTrue(main.isFinishing());
		Intent restart = Robo.nextStarted(main);
		assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
		final Activity splash = Robo.startNext(restart);
		// The splash starting its next activity marks the end of the data load.
		Robo.waitFor("the data load", () -> Robo.nextStarted(splash) != null);
		assertEquals("Back Counter", new SessionManager(main).getTerminalName());
	}

	@Test
	public void logoutAsksThenShowsTheSignIn() throws Exception {
		Activity main = Robo.sessionOpen();
		drawer(main, "Logout", null);
		assertTrue(Robo.dialogTexts().contains("Are you sure you want to logout your Menuvo account?"));
		// Cancel keeps the user logged in and the store screen shown; Yes logs out and shows
		// HomeFragment with the password field.
		Robo.clickInDialog("Cancel");
		assertTrue(new SessionManager(main).isLoggedIn());
		assertTrue(screen(main) instanceof StoreMainDisplay);

		drawer(main, "Logout", null);
		Robo.clickInDialog("Yes");
		assertFalse(new SessionManager(main).isLoggedIn());
		assertTrue(screen(main) instanceof HomeFragment);
		assertTrue(main.findViewById(R.id._et__password).isShown());
	}

	@Test
	public void eachGuideShowsOnceUntilClosed() throws Exception {
		Robo.sessionOpen();
		SessionManager session = new SessionManager(BradevexApp.getInstance());
		// Clearing each guide's done flag makes all four guides due again, whatever an earlier
		// test left.
		session.addGuideHomeScreenDone(0);
		session.addGuideAccessCodeDone(0);
		session.addGuideOrderScreenDone(0);
		session.addGuideMoneyCountDone(0);
		final Intent home = new Intent(BradevexApp.getInstance(), MainActivity.class).putExtra("positionToDisplay", "9");
		// Guide types: 2 on the home screen, 1 on the access-code screen, 3 on the order screen, 4
		// on the money count screen.
		shownOnce(2, () -> Robo.startNext(home));
		shownOnce(1, () -> Robo.startNext(new Intent(BradevexApp.getInstance(), AskAccessCode.class).putExtra("type", 3)));
		shownOnce(3, () -> {
			Activity main = Robo.startNext(home);
			fastService(main, "2");
			// the order screen asks for the customer first; the guide follows that screen's answer
			ShadowActivity.IntentForResult customer = shadowOf(main).getNextStartedActivityForResult();
			assertEquals(201, customer.requestCode);
			shadowOf(main).receiveResult(customer.intent, Activity.RESULT_CANCELED, null);
			Robo.idle();
			return main;
		});
		shownOnce(4, () -> Robo.startNext(new Intent(BradevexApp.getInstance(), MoneyCount.class).putExtra("task", "1")));
	}

	/** The screen shows the guide of this type; closed, it is not shown there again. */
	private static void shownOnce(int type, Callable<Activity> screen) throws Exception {
		Activity shown = screen.call();
		Intent in = Robo.nextStarted(shown);
		assertEquals(PopupGuide.class.getName(), in.getComponent().getClassName());
		assertEquals(type, in.getIntExtra("type", 0));
		Activity guide = Robo.startNext(in);
		assertTrue(((TextView) guide.findViewById(R.id._tv__guideMessage)).getText().length() > 0);
		guide.findViewById(R.id._b__closeGuide).performClick();
		assertTrue(guide.isFinishing());
		// The same callable builds the screen again from scratch, so only the stored done flag can
		// stop the guide this time.
		shown = screen.call();
		// Every intent the second screen started is drained until nextStarted returns null, so a
		// guide queued behind another launch is still caught.
		for (Intent next = Robo.nextStarted(shown); next != null; next = Robo.nextStarted(shown))
			assertFalse(next.getComponent() != null && next.getComponent().getClassName().equals(PopupGuide.class.getName()));
	}

	/** Home screen → Fast Service → a code: the answer reaches MainActivity as request 101. */
	private static void fastService(Activity main, String code) throws Exception {
		main.findViewById(R.id._b__fastService).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(101, request.requestCode);
		Activity ask = Robo.startNext(request.intent);
		type(ask, code);
		// Robolectric does not pass results between activities on its own, so the code screen's
		// result code and intent are handed to MainActivity by hand; idling then lets MainActivity
		// act on them.
		shadowOf(main).receiveResult(request.intent, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
		Robo.idle();
	}

	/** Taps a drawer header, or one of its items. */
	private static void drawer(Activity main, String group, String child) {
		ExpandableListView list = (ExpandableListView) main.findViewById(R.id.list_slidermenu);
		ExpandableListAdapter a = list.getExpandableListAdapter();
		// Groups are matched by NavDrawerItem title; if a matching group lacks the child, the
		// search goes on to later groups before failing.
		for (int g = 0; g < a.getGroupCount(); g++) {
			if (!((NavDrawerItem) a.getGroup(g)).getTitle().equals(group)) continue;
			if (child == null) {
				// A header is clicked at its flat list position, computed from the packed group
				// position.
				list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), 0);
				Robo.idle();
				return;
			}
			// The group is expanded first because a collapsed group's children have no flat list
			// position to click.
			list.expandGroup(g);
			for (int c = 0; c < a.getChildrenCount(g); c++)
				if (a.getChild(g, c).equals(child)) {
					list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
					Robo.idle();
					return;
				}
		}
		// Reached only when no group matches, or no child matches under any group of that title.
		throw new AssertionError("no " + group + " / " + child + " in the drawer");
	}

	private static Fragment screen(Activity main) {
		// Whichever fragment sits in frame_container is the screen shown.
		return main.getFragmentManager().findFragmentById(R.id.frame_container);
	}


	/** Types a code on AskAccessCode's keypad and validates it. */
	private static void type(Activity ask, String code) {
		// Indexed by digit, so character c presses keys[c - '0']: "2" presses _b__2, and any
		// character other than 0-9 falls outside the array.
		int[] keys = { R.id._b__cancelBtn, R.id._b__1, R.id._b__2, R.id._b__3, R.id._b__4, R.id._b__5, R.id._b__6, R.id._b__7, R.id._b__8, R.id._b__9 };
		for (char c : code.toCharArray()) ask.findViewById(keys[c - '0']).performClick();
		// _ll__validate submits the typed code, and idling lets the screen's answer land.
		ask.findViewById(R.id._ll__validate).performClick();
		Robo.idle();
	}

}
