package bradevex.restaurant.pos_cloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import bradevex.restaurant.pos_cloud.activity.SplashScreenActivity;
import bradevex.restaurant.pos_cloud.manager.SessionManager;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;
import stubs.server.StubServers;

/** Test helpers: the stub servers, the state a successful sign-in leaves, and waiting on the app's tasks. */
public final class Robo {

	public static final String DEVICE_ID = "a1b2c3d4e5f60718";
	public static final String WEBSERVICE = "api.pos-vendor.example/android/v1.8.5/";

	private Robo() {}

	/** Stores in SessionManager what HomeFragment stores after a successful sign-in (the sign-in itself stays refused). */
	public static SessionManager signedIn(int paid) {
		StubServers.start();
		SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
		session.addLicenseAccepted(1);
		session.addIsDemo(0);
		session.addWebserviceDirectory(WEBSERVICE);
		session.createLoginSession("owner", "secret");
		session.addBradevexUserID(1);
		session.addBradevexUserPlanID(1);
		session.addBradevexUserIsPaid(paid);
		session.setIsTrial(0);
		// the guides were seen on an earlier run (the guide tests reset the one they show)
		session.addGuideAccessCodeDone(1);
		session.addGuideHomeScreenDone(1);
		session.addGuideOrderScreenDone(1);
		session.addGuideMoneyCountDone(1);
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
		return session;
	}

	/** Signed in, then the app's own data load (SplashScreenActivity) against the stub server; returns the screen it opens. */
	public static Activity dataLoaded() throws Exception {
		signedIn(1);
		final Activity splash = start(SplashScreenActivity.class, new Intent());
		final Intent[] next = new Intent[1];
		waitFor("the data load", new Callable<Boolean>() {
			public Boolean call() {
				next[0] = nextStarted(splash);
				return next[0] != null;
			}
		});
		return startNext(next[0]);
	}

	/** Data loaded, then a session opened with the manager's code (2): returns MainActivity showing the home screen. */
	public static Activity sessionOpen() throws Exception {
		Activity open = dataLoaded();
		open.findViewById(R.id._ll__open_session).performClick();
		Activity ask = startNext(nextStarted(open));
		Intent home = enterCode(ask, "2");
		if (home == null) { // "Successfully clockin ..." first
			clickInDialog("OK");
			home = nextStarted(ask);
		}
		return startNext(home);
	}

	/** The app's AsyncTasks run one after another on a real thread: the ones a test started end in it. */
	public static void finishBackgroundWork() throws Exception {
		for (int round = 0; round < 3; round++) {
			CountDownLatch done = new CountDownLatch(1);
			AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
			done.await(60, TimeUnit.SECONDS);
			idle();
		}
	}

	/** Initialises a cash tray from the home screen's Cash Tray Options (code 2, Tray A, the first drawer, 100). */
	public static void cashTray(Activity home) throws Exception {
		home.findViewById(R.id._b__cashTrayOptions).performClick();
		Activity options = startNext(nextStarted(home));
		options.findViewById(R.id._b__initializeButton).performClick();
		Activity trays = startNext(enterCode(startNext(nextStarted(options)), "2"));
		find(trays.getWindow().getDecorView(), "Tray A").performClick();
		Activity drawers = startNext(nextStarted(trays));
		drawers.findViewById(R.id._b__arrayButton).performClick();
		Activity totalCash = startNext(nextStarted(drawers));
		totalCash.findViewById(R.id._b__100).performClick();
		totalCash.findViewById(R.id._b__ok).performClick();
		clickInDialog("OK");
	}

	/** Types a code on AskAccessCode's keypad and validates it; returns the next screen's Intent, if any. */
	public static Intent enterCode(final Activity ask, String code) throws Exception {
		int[] keys = { R.id._b__cancelBtn, R.id._b__1, R.id._b__2, R.id._b__3, R.id._b__4, R.id._b__5, R.id._b__6, R.id._b__7, R.id._b__8, R.id._b__9 };
		for (char c : code.toCharArray()) ask.findViewById(keys[c - '0']).performClick();
		Dialog before = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id._ll__validate).performClick();
		Intent next = null;
		long end = System.currentTimeMillis() + 10000;
		while (next == null && System.currentTimeMillis() < end) {
			idle();
			next = nextStarted(ask);
			Dialog d = ShadowDialog.getLatestDialog();
			if (next == null && d != before && d != null && d.isShowing() && !(d instanceof ProgressDialog)) break; // a message instead
			Thread.sleep(20);
		}
		return next;
	}

	/** The first column of the first row of a query on the app's database. */
	public static String one(String sql, String... args) {
		Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, args);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	/** The texts of the dialog shown last. */
	public static List<String> dialogTexts() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null ? new ArrayList<String>() : texts(d.getWindow().getDecorView());
	}

	/** Clicks the view showing this text in the dialog shown last (an AlertDialog's button or a custom dialog's). */
	public static void clickInDialog(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		View v = find(d.getWindow().getDecorView(), text);
		if (v == null) throw new AssertionError("no '" + text + "' in " + texts(d.getWindow().getDecorView()));
		v.performClick();
		idle();
	}

	/** The visible view that shows this text, in a view tree. */
	public static View find(View v, String text) {
		if (v == null || v.getVisibility() != View.VISIBLE) return null;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = find(g.getChildAt(i), text);
				if (f != null) return f;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static Activity startNext(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return start(type, intent);
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent);
		c.setup();
		idle();
		return c.get();
	}

	/** Runs the main looper until the condition holds (background AsyncTasks run on real threads). */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (Boolean.TRUE.equals(condition.call())) return;
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static Intent nextStarted(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** The texts a person sees in a view tree. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v == null || v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
		}
	}
}
