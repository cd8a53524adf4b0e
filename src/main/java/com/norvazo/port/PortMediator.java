package com.norvazo.port;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds the streams of the connected port, so printers and the request handler reach it
 * without knowing which port it is. Both are null while nothing is connected.
 */
public class PortMediator {

	private static PortMediator instance;

	private InputStream is;
	private OutputStream os;

	private PortMediator() {
	}

	public static synchronized PortMediator getInstance() {
		if (instance == null) {
			instance = new PortMediator();
		}
		return instance;
	}

	public synchronized void setStreams(InputStream is, OutputStream os) {
		this.is = is;
		this.os = os;
	}

	public synchronized InputStream getIs() {
		return is;
	}

	public synchronized OutputStream getOs() {
		return os;
	}
}
