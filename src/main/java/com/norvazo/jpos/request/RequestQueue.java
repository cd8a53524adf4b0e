package com.norvazo.jpos.request;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The one queue of printer requests. Printers add byte arrays from any thread; the
 * RequestHandler thread takes them in the same order and sends them to the connected port.
 */
public class RequestQueue {

	private static RequestQueue instance;

	private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<byte[]>();

	private RequestQueue() {
	}

	public static synchronized RequestQueue getInstance() {
		if (instance == null) {
			instance = new RequestQueue();
		}
		return instance;
	}

	public void addRequest(byte[] request) {
		queue.add(request);
	}

	/**
	 * Waits until a request is queued and removes it.
	 */
	public byte[] getRequest() throws InterruptedException {
		return queue.take();
	}
}
