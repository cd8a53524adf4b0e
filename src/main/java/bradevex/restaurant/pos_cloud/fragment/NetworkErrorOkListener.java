/*
 * OK-button handler for the dialog built by NetworkErrorRunnable; it takes no action, and the
 * dialog closes itself.
 */
package bradevex.restaurant.pos_cloud.fragment;

import android.content.DialogInterface;

class NetworkErrorOkListener implements DialogInterface.OnClickListener {
	final NetworkErrorRunnable owner;
	
	NetworkErrorOkListener(NetworkErrorRunnable owner){
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
