/*
 * OK-button handler for the error dialog built by ErrorMessageRunnable; it takes no action, and
 * the dialog closes itself.
 */
package bradevex.restaurant.pos_cloud.fragment;

import android.content.DialogInterface;

class ErrorMessageOkListener implements DialogInterface.OnClickListener {
	final ErrorMessageRunnable owner;
	
	ErrorMessageOkListener(ErrorMessageRunnable owner){
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}
}
