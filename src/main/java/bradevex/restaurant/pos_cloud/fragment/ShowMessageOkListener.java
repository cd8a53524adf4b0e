/*
 * OK-button handler for the dialog built by ShowMessageRunnable; it does nothing, and the dialog
 * closes itself.
 */
package bradevex.restaurant.pos_cloud.fragment;

import android.content.DialogInterface;

class ShowMessageOkListener implements DialogInterface.OnClickListener {
	final ShowMessageRunnable owner;
	
	ShowMessageOkListener(ShowMessageRunnable owner){
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
