/*
 * Offers an update when the store lists a newer version of this app than the one installed. The
 * constructor stores the activity in a static field, so a constructor must run before start, and
 * start uses whichever activity was stored last. start returns at once without an activity or for
 * any store but GOOGLE_PLAY. Otherwise a background thread reads the installed version name,
 * downloads the store page through CustomHttpClient, pulls the listed version out with a regex and
 * compares the two with isNewer. Only when the store's version is newer is a dialog posted to the
 * UI thread.
 */
package bradevex.restaurant.pos_cloud.version_checker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bradevex.restaurant.pos_cloud.manager.CustomHttpClient;

/**
 * Looks up the store's version of this app on a background thread and, when it is newer than the
 * installed one, offers to open the store page. Any failure (no network, page not understood)
 * leaves the screen as it is.
 */
public class UpdateChecker {

	static Activity mActivity;
	static Store mStore = Store.GOOGLE_PLAY;

	public UpdateChecker(Activity activity) {
		mActivity = activity;
	}

	public static void setStore(Store store) {
		mStore = store;
	}

	public static void start() {
		// Captured in a final local, so the thread and the dialog keep using this activity even if
		// a later constructor replaces mActivity.
		final Activity activity = mActivity;
		if (activity == null || mStore != Store.GOOGLE_PLAY)
			return;

		new Thread(new Runnable() {
			public void run() {
				try {
					final String packageName = activity.getPackageName();
					String installedVersion = activity.getPackageManager().getPackageInfo(packageName, 0).versionName;

					String page = CustomHttpClient.executeHttpGet("https://play.google.com/store/apps/details?id=" + packageName + "&hl=en");
					// Captures the digits and dots between the softwareVersion tag and the next
					// '<', allowing whitespace on either side, e.g. itemprop="softwareVersion">
					// 2.1.0 < gives "2.1.0"; if there is no match, start returns without showing
					// anything.
					Matcher m = Pattern.compile("itemprop=\"softwareVersion\">\\s*([0-9.]+)\\s*<").matcher(page);
					if (!m.find() || !isNewer(m.group(1), installedVersion))
						return;

					activity.runOnUiThread(new Runnable() {
						public void run() {
							// The activity may have started finishing while the request ran; no
							// dialog is built in that case.
							if (activity.isFinishing())
								return;
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
							alertDialog.setTitle("Update Available");
							alertDialog.setMessage("A new version of this app is available. Do you want to update now?");
							alertDialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
									activity.startActivity(intent);
								}
							});
							alertDialog.setNegativeButton("Later", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							});
							alertDialog.show();
						}
					});
				} catch (Exception e) {
					// Any exception thrown on this thread, such as a failed download or an
					// unparsable version part, only prints a stack trace; no dialog appears.
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Compares dotted version numbers part by part, e.g. 1.8.10 is newer than 1.8.5.
	 */
	static boolean isNewer(String storeVersion, String installedVersion) {
		String[] s = storeVersion.split("\\.");
		String[] i = installedVersion.split("\\.");
		for (int k = 0; k < Math.max(s.length, i.length); k++) {
			// Missing or empty parts count as 0, so "1.8" and "1.8.0" compare equal; for 1.8.10
			// against 1.8.5 the loop reaches k = 2, compares 10 with 5 and returns true.
			int a = k < s.length && !s[k].isEmpty() ? Integer.parseInt(s[k]) : 0;
			int b = k < i.length && !i[k].isEmpty() ? Integer.parseInt(i[k]) : 0;
			if (a != b)
				return a > b;
		}
		// Equal versions are not newer.
		return false;
	}
}
