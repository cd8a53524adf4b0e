/*
 * Hides the progress view of the fragment held by a registration thread, but only while that
 * fragment is attached.
 */
package bradevex.restaurant.pos_cloud.fragment;

class HideProgressRunnable implements Runnable {
	final RegisterDeviceThread thread;
	
	HideProgressRunnable(RegisterDeviceThread thread){
		this.thread = thread;
	}
	
	public void run() {
		if(thread.fragment.isAdded())
			thread.fragment.showProgress(false);
	}
}
