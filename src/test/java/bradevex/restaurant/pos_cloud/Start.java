/*
 * Starts the stub servers and launches MainActivity with a main intent. If MainActivity started
 * another screen with a component, that screen is built too, and each screen is then printed and
 * captured. show writes the action bar title and every text under the decor view to standard
 * output, lays the view out at 1280 by 800, and saves it as a PNG under target/.
 */
package bradevex.restaurant.pos_cloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import bradevex.restaurant.pos_cloud.activity.MainActivity;
import stubs.server.StubServers;

/**
 * The program's start (README): runs the launcher under Robolectric with the stub servers up, prints what
 * each screen shows until the sign-in screen, and saves screenshots to target/. Not part of the test run.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		StubServers.start();
		Activity main = Robo.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		Intent next = Robo.nextStarted(main);
		// On later runs MainActivity starts nothing, so the first-start screen is shown only when
		// an intent with a component is waiting.
		if (next != null && next.getComponent() != null) {
			// Loads the started screen's class by name; setup takes it through create, start and
			// resume.
			Activity first = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			Robo.idle();
			show("First start: " + first.getClass().getSimpleName(), first, "target/start-first-run.png");
		}
		show("Sign-in screen: " + main.getClass().getSimpleName(), main, "target/start.png");
	}

	private static void show(String title, Activity a, String png) throws Exception {
		View root = a.getWindow().getDecorView();
		System.out.println("=== " + title + " ===");
		if (a.getActionBar() != null && a.getActionBar().getTitle() != null) System.out.println("[action bar] " + a.getActionBar().getTitle());
		for (String t : Robo.texts(root)) System.out.println("  " + t);
		// The decor view is measured and laid out at exactly 1280 by 800 by hand, because drawing
		// into the bitmap needs a size.
		int w = 1280, h = 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		try (FileOutputStream out = new FileOutputStream(new File(png))) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  (screenshot: " + png + ")");
	}
}
