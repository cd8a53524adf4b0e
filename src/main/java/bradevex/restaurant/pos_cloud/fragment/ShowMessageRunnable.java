/*
 * Shows a message from a registration thread in a dialog on the UI thread, after hiding the
 * progress view of the fragment that thread holds.
 */
package bradevex.restaurant.pos_cloud.fragment;

import android.app.AlertDialog;

import bradevex.restaurant.pos_cloud.R;

class ShowMessageRunnable implements Runnable {
	final RegisterDeviceThread thread;
	final String message;
	
	ShowMessageRunnable(RegisterDeviceThread thread, String message){
		this.thread = thread;
		this.message = message;
	}
	
	public void run() {
		// Does nothing once that fragment is detached, so neither showProgress nor the dialog is
		// attempted then.
		if(!thread.fragment.isAdded())
			return;
		thread.fragment.showProgress(false);
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(thread.fragment.activity);
    	alertDialog.setTitle("Message");
    	alertDialog.setMessage(message);
    	alertDialog.setPositiveButton("OK", new ShowMessageOkListener(this));
    	alertDialog.setIcon(R.drawable.fail);
    	alertDialog.show();
	}
}
