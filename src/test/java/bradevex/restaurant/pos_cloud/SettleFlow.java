package bradevex.restaurant.pos_cloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;
import bradevex.restaurant.pos_cloud.utility.WebServiceTransactions;
import stubs.server.Gateway;
import stubs.server.StubServers;

/** The way to the order screen's settle panel, shared by the payment and receipt tests. */
abstract class SettleFlow {

	Activity main;
	SessionManager session;

	@Before
	public void resetServer() {
		StubServers.reset();
	}

	@After
	public void finishBackgroundWork() throws Exception {
		Robo.finishBackgroundWork();
		Gateway.approve(false);
	}

	/**
	 * Session open; with cashTray, a cash tray initialised from the home screen's Cash Tray Options (Tray A,
	 * the first drawer, 100); then Fast Service with the manager's code, no customer, and Veggie Burger and
	 * Cola ordered: the order screen with a total of 10.26.
	 */
	void orderScreen(boolean cashTray) throws Exception {
		main = Robo.sessionOpen();
		session = new SessionManager(main);
		if (cashTray) Robo.cashTray(main);
		main.findViewById(R.id._b__fastService).performClick();
		IntentForResult code = shadowOf(main).getNextStartedActivityForResult();
		Activity ask = Robo.startNext(code.intent);
		Robo.enterCode(ask, "2");
		returnResult(code, ask);
		IntentForResult customer = shadowOf(main).getNextStartedActivityForResult();
		Activity pick = Robo.startNext(customer.intent);
		pick.findViewById(R.id.cancel_btn_customer).performClick();
		returnResult(customer, pick);
		Robo.waitFor("the menus", () -> shows("Burgers"));
		tap("Burgers");
		tap("Veggie Burger");
		tap("Drinks");
		tap("Cola");
	}

	/** Starts the card screen the order screen asked for, types the card and charges it; returns it once the gateway answered. */
	static Activity charge(Intent request, String number, String amount) throws Exception {
		Activity card = Robo.startNext(request);
		if (amount != null) ((TextView) card.findViewById(R.id._et__cardAmount)).setText(amount);
		((TextView) card.findViewById(R.id._et__cardNumber)).setText(number);
		((TextView) card.findViewById(R.id._et__cardExpiry)).setText("1230");
		((TextView) card.findViewById(R.id._et__cardHolder)).setText("Ann Lee");
		card.findViewById(R.id._b__charge).performClick();
		final Dialog progress = ShadowDialog.getLatestDialog();
		Robo.waitFor("the card gateway", () -> !progress.isShowing());
		return card;
	}

	/** A partial credit payment of the amount on this key. */
	void payByCredit(int key) throws Exception {
		tap("Credit");
		keys(R.id._b__clr, key, R.id._b__ok);
		IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		returnResult(request, charge(request.intent, "4111111111111111", null));
	}

	/** The payment log's delete icon on this row, then the manager's code; returns the code's request code. */
	int voidPayment(int row) throws Exception {
		((ViewGroup) ((ViewGroup) main.findViewById(R.id._tl__paymentLog)).getChildAt(row)).findViewById(R.id._img__deletePayment).performClick();
		Robo.idle();
		IntentForResult code = shadowOf(main).getNextStartedActivityForResult();
		Activity ask = Robo.startNext(code.intent);
		Robo.enterCode(ask, "2");
		returnResult(code, ask);
		Dialog progress = ShadowDialog.getLatestDialog();
		Robo.waitFor("the void", () -> !progress.isShowing());
		return code.requestCode;
	}

	/** Gives the screen that started `request` for a result what `screen` finished with. */
	void returnResult(IntentForResult request, Activity screen) {
		shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		Robo.idle();
	}

	/** Clicks the order screen's view that shows this text (or the tile around it). */
	void tap(String text) {
		View v = Robo.find(main.getWindow().getDecorView(), text);
		if (v == null) throw new AssertionError("no '" + text + "' in " + Robo.texts(main.getWindow().getDecorView()));
		while (!v.hasOnClickListeners()) v = (View) v.getParent();
		v.performClick();
		Robo.idle();
	}

	/** Clicks the order screen's keys. */
	void keys(int... ids) {
		for (int id : ids) main.findViewById(id).performClick();
		Robo.idle();
	}

	String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	boolean shows(String text) {
		return Robo.find(main.getWindow().getDecorView(), text) != null;
	}

	/** The texts of the showing dialog that holds this text, or null. */
	static List<String> dialogWith(String text) {
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && Robo.find(d.getWindow().getDecorView(), text) != null) return Robo.texts(d.getWindow().getDecorView());
		return null;
	}

	/** Lets five minutes pass, when MainActivity starts the transaction service, and runs that service. */
	static void transactionService() {
		ShadowLooper.idleMainLooper(Duration.ofMinutes(5).toMillis(), TimeUnit.MILLISECONDS);
		Intent service;
		do service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		while (!service.getComponent().getClassName().equals(WebServiceTransactions.class.getName()));
		Robolectric.buildService(WebServiceTransactions.class, service).create().startCommand(0, 1);
	}

	/** Clicks the view showing this text in whichever showing dialog holds it. */
	static void clickInShownDialog(String text) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			View v = d.isShowing() ? Robo.find(d.getWindow().getDecorView(), text) : null;
			if (v != null) {
				v.performClick();
				Robo.idle();
				return;
			}
		}
		throw new AssertionError("no dialog shows '" + text + "'");
	}

	/** Rows of the app's own database, each row its column values joined by '|'. */
	static List<String> local(String sql, String... args) {
		List<String> rows = new ArrayList<String>();
		Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, args);
		while (c.moveToNext()) {
			StringBuilder b = new StringBuilder();
			for (int i = 0; i < c.getColumnCount(); i++) b.append(i == 0 ? "" : "|").append(c.getString(i));
			rows.add(b.toString());
		}
		c.close();
		return rows;
	}
}
