/*
 * Both methods show the same OK-only dialog built on the given context, and the one-argument form
 * passes an empty title.
 */
package bradevex.restaurant.pos_cloud.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A plain message dialog with an OK button that only closes it.
 */
public class AlertView {

	public static void showAlert(String message, Context context) {
		showAlert("", message, context);
	}

	public static void showAlert(String title, String message, Context context) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		// The dialog is created and shown here, so callers must be on the UI thread.
		alertDialog.show();
	}
}
