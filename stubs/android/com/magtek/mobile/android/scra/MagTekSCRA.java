package com.magtek.mobile.android.scra;

import android.os.Handler;

/**
 * Stand-in for the MagTek card-reader SDK class (com.magtek.mobile.android.scra.MagTekSCRA), which
 * is not available here. No reader is ever attached: it never reports a connection and sends no
 * card data to the handler, so card details are typed by hand where the app offers it.
 */
public class MagTekSCRA {

	private int mDeviceType;

	public MagTekSCRA(Handler handler) {
	}

	public void clearBuffers() {
	}

	public int getDeviceType() {
		return mDeviceType;
	}

	public void setDeviceType(int deviceType) {
		mDeviceType = deviceType;
	}

	public boolean isDeviceConnected() {
		return false;
	}

	/**
	 * There is no reader to open, so nothing happens.
	 */
	public void openDevice() {
	}

	public void closeDevice() {
	}

	public void setConfigurationParams(String params) throws MTSCRAException {
	}

	public void setConfigurationXML(String xml) throws MTSCRAException {
	}
}
