/*
 * Shows an error text from a registration thread in a dialog with a fail icon, after hiding the
 * progress view of the fragment the thread holds.
 */
package bradevex.restaurant.pos_cloud.fragment;

import android.app.AlertDialog;

import bradevex.restaurant.pos_cloud.R;

class ErrorMessageRunnable implements Runnable {
	final RegisterDeviceThread thread;
	final String error;
	
	ErrorMessageRunnable(RegisterDeviceThread thread, String error){
		this.thread = thread;
		this.error = error;
	}
	
	public void run() {
		// Does nothing once that fragment is detached, so neither showProgress nor the dialog is
		// attempted then.
		if(!thread.fragment.isAdded())
			return;
		thread.fragment.showProgress(false);
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(thread.fragment.activity);
    	alertDialog.setTitle("Message");
    	alertDialog.setMessage(error);
    	alertDialog.setPositiveButton("OK", new ErrorMessageOkListener(this));
    	alertDialog.setIcon(R.drawable.fail);
    	alertDialog.show();
	}
}
