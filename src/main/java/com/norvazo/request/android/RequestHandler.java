package com.norvazo.request.android;

import android.util.Log;

import com.norvazo.jpos.request.RequestQueue;
import com.norvazo.port.PortMediator;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Runs on its own thread while a port is connected: writes each queued request to the port's
 * output stream, in order, until the thread is interrupted or the port fails.
 */
public class RequestHandler implements Runnable {

	static final String TAG = "RequestHandler";

	// Only one handler writes at a time, so requests keep their order even if an older handler
	// is still running.
	private static final Object writeLock = new Object();

	private final RequestQueue rq;

	public RequestHandler() {
		rq = RequestQueue.getInstance();
	}

	@Override
	public void run() {
		try {
			while (!Thread.currentThread().isInterrupted()) {
				synchronized (writeLock) {
					byte[] request = rq.getRequest();
					OutputStream os = PortMediator.getInstance().getOs();
					if (os == null) {
						Log.w(TAG, "No port connected, request dropped.");
						continue;
					}
					os.write(request);
					os.flush();
				}
			}
		} catch (InterruptedException e) {
			// disconnected
		} catch (IOException e) {
			Log.e(TAG, "Writing to the port failed.", e);
		}
	}
}
