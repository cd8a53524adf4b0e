/*
 * Shared base for the order screen's tests. setUp empties the stub servers and points printing at
 * a directory and port, and deletes the print file left by an earlier test. fastOrder walks from
 * the home screen through the access-code screen and the customer prompt, handing each result back
 * with result(); it sets main. Every instance helper then reads or clicks views inside main, so
 * fastOrder must run first. The static helpers work on dialogs, the upload service and the app's
 * database without main.
 */
package bradevex.restaurant.pos_cloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import bradevex.restaurant.pos_cloud.utility.BradevexApp;
import bradevex.restaurant.pos_cloud.utility.WebServiceTransactions;
import stubs.server.StubServers;

/** What the order screen's tests share: the screen reached from the home screen, its lines and totals, the local rows. */
abstract class OrderScreens {

	static final File PRINTED = new File("target/stario-order", "TCP_127_0_0_1");

	/**
	 * Null until fastOrder runs; after that it is the activity whose views every instance helper
	 * searches.
	 */
	Activity main;

	@Before
	public void setUp() {
		StubServers.reset();
		System.setProperty("stario.ports", "TCP:127.0.0.1");
		System.setProperty("stario.dir", PRINTED.getParent());
		// Deleting it lets a test read only what its own run printed; delete simply returns false
		// when there is no file.
		PRINTED.delete();
	}

	@After
	public void finishBackgroundWork() throws Exception {
		Robo.finishBackgroundWork();
	}

	/** The order screen reached from the home screen: Fast Service, the access code, Cancel on the customer prompt. */
	void fastOrder(String code) throws Exception {
		fastOrder(Robo.sessionOpen(), code);
	}

	/**
	 * main stays the home activity; the order screen's views are found in it once both results
	 * reach it.
	 */
	void fastOrder(Activity home, String code) throws Exception {
		main = home;
		main.findViewById(R.id._b__fastService).performClick();
		// This intent is kept because result() needs the same request intent to match the screen's
		// answer.
		Intent ask = Robo.nextStarted(main);
		Activity codeScreen = Robo.startNext(ask);
		Robo.enterCode(codeScreen, code);
		// The customer prompt is looked for only after this result has reached main and the looper
		// has idled.
		result(ask, codeScreen);
		Intent prompt = Robo.nextStarted(main);
		Activity customers = Robo.startNext(prompt);
		// Cancel leaves the order without a customer.
		customers.findViewById(R.id.cancel_btn_customer).performClick();
		result(prompt, customers);
	}

	/**
	 * The upload service, as MainActivity starts it every five minutes, until the server holds what is
	 * expected and the service's tasks (queued one after another) are through.
	 */
	static void upload(Callable<Boolean> uploaded) throws Exception {
		Robolectric.buildService(WebServiceTransactions.class).create().startCommand(0, 1);
		final boolean[] through = new boolean[1];
		// SERIAL_EXECUTOR runs its tasks one at a time, in order, so this flag turns true only
		// after every task queued before it has run.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> through[0] = true);
		// Both conditions are needed: the flag alone says nothing of the server, and the server
		// check alone could pass while the service's tasks are still queued.
		Robo.waitFor("the upload", () -> through[0] && uploaded.call());
	}

	/** Hands the finished screen's result back to the order screen's activity. */
	void result(Intent started, Activity finished) {
		shadowOf(main).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		// Idling lets main handle the result before the caller looks at the screen.
		Robo.idle();
	}

	List<String> screen() {
		return Robo.texts(main.getWindow().getDecorView());
	}

	String text(int id) {
		View v = main.findViewById(id);
		// Falls back to the action bar's custom view for ids that are not in the content; either
		// way the view must be a TextView.
		if (v == null) v = main.getActionBar().getCustomView().findViewById(id);
		return ((TextView) v).getText().toString();
	}

	void click(int id) {
		main.findViewById(id).performClick();
		Robo.idle();
	}

	void tap(String text) {
		click(main, text);
	}

	static void click(Activity a, String text) {
		click(a.getWindow().getDecorView(), text);
	}

	/** The dialog shown last that is still showing. */
	static View dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Searches from the newest dialog; if none is still showing, the latest one is used even
		// though it is closed.
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i).isShowing()) return shown.get(i).getWindow().getDecorView();
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	static List<String> dialogTexts() {
		return Robo.texts(dialog());
	}

	static void clickInDialog(String text) {
		click(dialog(), text);
	}

	static void click(View root, String text) {
		View v = Robo.find(root, text);
		if (v == null) throw new AssertionError("no '" + text + "' in " + Robo.texts(root));
		while (!v.hasOnClickListeners() && !(v instanceof CompoundButton)) v = (View) v.getParent();
		v.performClick();
		Robo.idle();
	}

	LinearLayout lines() {
		return (LinearLayout) main.findViewById(R.id._ll__orderedItems);
	}

	List<String> line(int i) {
		return Robo.texts(lines().getChildAt(i));
	}

	/** Leaves just this line selected. */
	void only(int line) {
		for (int i = 0; i < lines().getChildCount(); i++)
			if (lines().getChildAt(i).isSelected() != (i == line)) lines().getChildAt(i).performClick();
		Robo.idle();
	}

	/** A short press on a line's quantity icon. */
	void press(int line, int id) {
		View v = lines().getChildAt(line).findViewById(id);
		long now = SystemClock.uptimeMillis();
		// Both events share the same time, so the up follows the down at once and counts as a
		// short press, not a long one.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Robo.idle();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		Robo.idle();
	}

	List<String> names() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < lines().getChildCount(); i++) names.add(((TextView) lines().getChildAt(i).findViewById(R.id._tv__item)).getText().toString().trim());
		return names;
	}

	void assertTotals(String subtotal, String tax, String total) {
		// Comparing all three as lists makes a failure show every total at once.
		assertEquals(List.of(subtotal, tax, total), List.of(text(R.id._tv__subtotalValueTotalPanel), text(R.id._tv__taxValueTotalPanel), text(R.id._tv__grandTotalPanel)));
	}

	/** Rows of the app's own database. */
	static List<Map<String, String>> local(String sql, String... args) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, args);
		while (c.moveToNext()) {
			Map<String, String> row = new LinkedHashMap<String, String>();
			// Each value is read as a string, and the LinkedHashMap keeps the columns in query
			// order.
			for (int i = 0; i < c.getColumnCount(); i++) row.put(c.getColumnName(i), c.getString(i));
			rows.add(row);
		}
		c.close();
		return rows;
	}
}
