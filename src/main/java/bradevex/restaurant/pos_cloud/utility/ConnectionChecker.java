/*
 * Checks the device's network state and reports a failed server call. checkServerConnectionError
 * makes a blocking HTTP post, so callers run it on a worker thread, as RegisterDeviceThread does.
 * Its dialogs are put on the UI thread through runOnUiThread.
 */
package bradevex.restaurant.pos_cloud.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.manager.CustomHttpClient;

public class ConnectionChecker {

	public boolean checkForInternetConnection(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A network that is still connecting also counts, so true does not mean the server can be
		// reached.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/**
	 * Posts the parameters to the url again and shows what the server answered (tags removed), or
	 * a generic message when nothing came back.
	 */
	public void checkServerConnectionError(final Activity activity, final String url, final ArrayList<NameValuePair> postParameters) {
		// Starting empty means a thrown exception leads to the generic dialog below.
		String res = "";
		try {
			res = CustomHttpClient.executeHttpPost(url, postParameters);
		} catch(Exception e1) {
			e1.printStackTrace();
		}

		if (res.equalsIgnoreCase("") || res.isEmpty() || res.equalsIgnoreCase("null")) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
					alertDialog.setTitle("Failed to Connect to Server");
					alertDialog.setMessage("Unknown error has occured. \n\n Possible causes: \n * Connection refused. \n * Network is not the same with web service");
					alertDialog.setIcon(R.drawable.fail);
					alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					alertDialog.show();
				}
			});
		}
		else {
			// Each tag that closes on its own line is replaced by a space, e.g. "<b>Error</b>"
			// becomes " Error ".
			res = res.replaceAll("<(.*?)\\>"," ");//Removes all items in brackets
			res = res.replace("/<[^>]+>/g", " ");
			// An unclosed tag is removed up to and including the end of its line.
			res = res.replaceAll("<(.*?)\\\n"," ");
			// Then any text up to the first remaining '>' is dropped, e.g. "a> b" becomes "  b".
			res = res.replaceFirst("(.*?)\\>", " ");
			res = res.replaceAll("&nbsp;"," ");
			res = res.replaceAll("&amp;","&");
			res = res.replaceAll("&lt;","<");
			res = res.replaceAll("&gt;",">");

			// res is reassigned above, so a final copy is needed for the anonymous Runnable to
			// capture it.
			final String res1 = res;
			activity.runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
					alertDialog.setTitle("Failed to Connect to Server");
					alertDialog.setMessage(res1);
					alertDialog.setIcon(R.drawable.fail);
					alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					alertDialog.show();
				}
			});
		}
	}
}
