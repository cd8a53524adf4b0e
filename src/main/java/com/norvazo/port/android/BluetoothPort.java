package com.norvazo.port.android;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.norvazo.port.PortMediator;

import java.io.IOException;
import java.util.UUID;

/**
 * The Bluetooth port: an RFCOMM (serial port profile) socket to the printer. connect blocks
 * until the socket is open, so callers run it off the UI thread.
 */
public class BluetoothPort {

	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private static BluetoothPort instance;

	private BluetoothSocket socket;

	private BluetoothPort() {
	}

	public static synchronized BluetoothPort getInstance() {
		if (instance == null) {
			instance = new BluetoothPort();
		}
		return instance;
	}

	/**
	 * Opens the socket and hands its streams to PortMediator. A port that is still open is
	 * closed first.
	 */
	public synchronized void connect(BluetoothDevice device) throws IOException {
		if (socket != null) {
			disconnect();
		}
		BluetoothSocket btSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
		try {
			btSocket.connect();
		} catch (IOException e) {
			try {
				btSocket.close();
			} catch (IOException ignored) {
			}
			throw e;
		}
		socket = btSocket;
		PortMediator.getInstance().setStreams(socket.getInputStream(), socket.getOutputStream());
	}

	public synchronized boolean isConnected() {
		return socket != null && socket.isConnected();
	}

	public synchronized void disconnect() throws IOException {
		PortMediator.getInstance().setStreams(null, null);
		if (socket != null) {
			try {
				socket.close();
			} finally {
				socket = null;
			}
		}
	}
}
