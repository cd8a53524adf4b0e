/*
 * Shows a fixed no-connection dialog on the UI thread for a registration thread, after hiding the
 * progress view of the fragment that thread holds.
 */
package bradevex.restaurant.pos_cloud.fragment;

import android.app.AlertDialog;

import bradevex.restaurant.pos_cloud.R;

class NetworkErrorRunnable implements Runnable {
	final RegisterDeviceThread thread;
	
	NetworkErrorRunnable(RegisterDeviceThread thread){
		this.thread = thread;
	}
	
	public void run() {
		// Does nothing once that fragment is detached, so neither showProgress nor the dialog is
		// attempted then.
		if(!thread.fragment.isAdded())
			return;
		thread.fragment.showProgress(false);
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(thread.fragment.activity);
    	alertDialog.setTitle("Network Error");
    	alertDialog.setMessage("You don't have an Internet Connection.");
    	alertDialog.setPositiveButton("OK", new NetworkErrorOkListener(this));
    	alertDialog.setIcon(R.drawable.fail);
    	alertDialog.show();
	}
}
