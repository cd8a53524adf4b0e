package com.norvazo.jpos.command;

/**
 * ESC/POS command bytes. Each method returns one complete command, ready for the RequestQueue.
 * Numeric parameters are sent as single bytes.
 */
public class ESCPOS {

	public ESCPOS() {
	}

	/**
	 * ESC a n: justification, 0 left, 1 centre, 2 right.
	 */
	public byte[] ESC_a(int n) {
		return new byte[] { 0x1B, 0x61, (byte) n };
	}

	/**
	 * ESC ! n: print mode bits (font B 0x01, emphasized 0x08, double height 0x10, double width
	 * 0x20, underline 0x80).
	 */
	public byte[] ESC_EXCLAMATION(int n) {
		return new byte[] { 0x1B, 0x21, (byte) n };
	}

	/**
	 * GS ! n: character size, width magnification in the high nibble and height in the low one.
	 */
	public byte[] GS_EXCLAMATION(int n) {
		return new byte[] { 0x1D, 0x21, (byte) n };
	}

	/**
	 * GS v 0 m xL xH yL yH d1...dk: raster bit image, (xL + xH * 256) bytes per row and
	 * (yL + yH * 256) rows.
	 */
	public byte[] GS_v(int m, int xL, int xH, int yL, int yH, byte[] d) {
		byte[] command = new byte[8 + d.length];
		command[0] = 0x1D;
		command[1] = 0x76;
		command[2] = 0x30;
		command[3] = (byte) m;
		command[4] = (byte) xL;
		command[5] = (byte) xH;
		command[6] = (byte) yL;
		command[7] = (byte) yH;
		System.arraycopy(d, 0, command, 8, d.length);
		return command;
	}

	/**
	 * GS w n: bar code module width.
	 */
	public byte[] GS_w(int n) {
		return new byte[] { 0x1D, 0x77, (byte) n };
	}

	/**
	 * GS h n: bar code height in dots.
	 */
	public byte[] GS_h(int n) {
		return new byte[] { 0x1D, 0x68, (byte) n };
	}

	/**
	 * GS H n: position of the human readable characters, 0 none, 1 above, 2 below.
	 */
	public byte[] GS_H(int n) {
		return new byte[] { 0x1D, 0x48, (byte) n };
	}

	/**
	 * GS k m n d1...dn: bar code of symbology m (0x41 - 0x49) with n data bytes.
	 */
	public byte[] GS_k(int m, int n, byte[] d) {
		byte[] command = new byte[4 + n];
		command[0] = 0x1D;
		command[1] = 0x6B;
		command[2] = (byte) m;
		command[3] = (byte) n;
		System.arraycopy(d, 0, command, 4, n);
		return command;
	}

	/**
	 * DLE EOT n: real-time status transmission; the printer answers with one byte.
	 */
	public byte[] DLE_EOT(int n) {
		return new byte[] { 0x10, 0x04, (byte) n };
	}

	/**
	 * FS p n m: prints NV bit image n in mode m.
	 */
	public byte[] FS_p(int n, int m) {
		return new byte[] { 0x1C, 0x70, (byte) n, (byte) m };
	}
}
