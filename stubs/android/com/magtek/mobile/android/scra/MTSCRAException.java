package com.magtek.mobile.android.scra;

/**
 * Stand-in for the MagTek card-reader SDK exception (com.magtek.mobile.android.scra), thrown by
 * the reader's configuration calls.
 */
public class MTSCRAException extends Exception {

	private static final long serialVersionUID = 1L;

	public MTSCRAException(String message) {
		super(message);
	}
}
