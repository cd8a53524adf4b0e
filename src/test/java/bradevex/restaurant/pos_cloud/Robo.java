package bradevex.restaurant.pos_cloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bradevex.restaurant.pos_cloud.manager.SessionManager;
import stubs.server.StubServers;

/** Test helpers: the stub servers, the state a successful sign-in leaves, and waiting on the app's tasks. */
public final class Robo {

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
		return session;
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
