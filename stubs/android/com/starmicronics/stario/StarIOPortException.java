package com.starmicronics.stario;

/**
 * Stand-in for the LAN printer library's port exception (see StarIOPort).
 */
public class StarIOPortException extends Exception {

	public StarIOPortException(String message) {
		super(message);
	}

	public StarIOPortException(String message, Throwable cause) {
		super(message, cause);
	}
}
