/*
 * Shared integer constants for the printer classes: result codes, barcode symbology selectors,
 * alignment, text size and font flags, status bits, bitmap options and HRI text positions.
 * CPCLPrinter copies its CPCL status bits into the CMP_STS_* positions, so status values from both
 * printer classes can be tested with the same flags.
 */
package com.norvazo.jpos.printer;

public interface CMPPrint {

	/**
	 * These match the 0 and -1 that printCheck and printerCheck return.
	 */
	public static final int CMP_SUCCESS = 0;
	public static final int CMP_FAIL = -1;

	/**
	 * These selectors are never sent as they are; getBarCodeSymbol maps each one to a command
	 * code, and EAN8/JAN8 and EAN13/JAN13 share a code.
	 */
	public static final int CMP_BCS_UPCA = 101;
	public static final int CMP_BCS_UPCE = 102;
	public static final int CMP_BCS_EAN8 = 103;
	public static final int CMP_BCS_EAN13 = 104;
	public static final int CMP_BCS_JAN8 = 105;
	public static final int CMP_BCS_JAN13 = 106;
	public static final int CMP_BCS_ITF = 107;
	public static final int CMP_BCS_Codabar = 108;
	public static final int CMP_BCS_Code39 = 109;
	public static final int CMP_BCS_Code93 = 110;
	public static final int CMP_BCS_Code128 = 111;

	public static final int CMP_ALIGNMENT_LEFT = 0;
	public static final int CMP_ALIGNMENT_CENTER = 1;
	public static final int CMP_ALIGNMENT_RIGHT = 2;

	/**
	 * Height sits in the low nibble and width in the high nibble, so one of each is ORed into a
	 * single textSize value: CMP_TXT_2WIDTH | CMP_TXT_2HEIGHT gives 0x11.
	 */
	public static final int CMP_TXT_1HEIGHT = 0x00;
	public static final int CMP_TXT_2HEIGHT = 0x01;
	public static final int CMP_TXT_3HEIGHT = 0x02;
	public static final int CMP_TXT_4HEIGHT = 0x03;
	public static final int CMP_TXT_5HEIGHT = 0x04;
	public static final int CMP_TXT_6HEIGHT = 0x05;
	public static final int CMP_TXT_7HEIGHT = 0x06;
	public static final int CMP_TXT_8HEIGHT = 0x07;

	public static final int CMP_TXT_1WIDTH = 0x00;
	public static final int CMP_TXT_2WIDTH = 0x10;
	public static final int CMP_TXT_3WIDTH = 0x20;
	public static final int CMP_TXT_4WIDTH = 0x30;
	public static final int CMP_TXT_5WIDTH = 0x40;
	public static final int CMP_TXT_6WIDTH = 0x50;
	public static final int CMP_TXT_7WIDTH = 0x60;
	public static final int CMP_TXT_8WIDTH = 0x70;

	/**
	 * Each is a separate bit, so they combine by OR into the attribute passed to printText; bold
	 * plus underline gives 0x88.
	 */
	public static final int CMP_FNT_DEFAULT = 0x00;
	public static final int CMP_FNT_FONTB = 0x01;
	public static final int CMP_FNT_BOLD = 0x08;
	public static final int CMP_FNT_UNDERLINE = 0x80;

	public static final int CMP_STS_NORMAL = 0x00;
	public static final int CMP_STS_BUSY = 0x01; // Printer is busy in printing.
	public static final int CMP_STS_BATTERY_LOW = 0x08;
	public static final int CMP_STS_COVER_OPEN = 0x10;
	public static final int CMP_STS_PAPER_EMPTY = 0x20;
	public static final int CMP_STS_MSR_READ = 0x40;
	public static final int CMP_STS_PRINTEROFF = 0x80;

	/**
	 * CPCLPrinter.printCheck also sets CMP_STS_PAPER_EMPTY when this group's paper empty bit is
	 * set, and CMP_STS_COVER_OPEN when its cover open bit is set.
	 */
	public static final int CMP_STS_CPCL_NORMAL = 0x00;
	public static final int CMP_STS_CPCL_BUSY = 0x01; // Printer is busy in printing.
	public static final int CMP_STS_CPCL_PAPER_EMPTY = 0x02;
	public static final int CMP_STS_CPCL_COVER_OPEN = 0x04;
	public static final int CMP_STS_CPCL_BATTERY_LOW = 0x08;

	public static final int CMP_BITMAP_ERROR_DIFFUSION = 0x01; // error diffusion algorithm
	public static final int CMP_BITMAP_ORDERED_DITHER = 0x02; // ordered dither algorithm
	public static final int CMP_BITMAP_NO_DITHER = 0x00; // No dithering algorithm
	public static final int CMP_BITMAP_NORMAL = 0x00;
	public static final int CMP_BITMAP_WIDTH_DOUBLE = 0x01; // double width
	public static final int CMP_BITMAP_HEIGHT_DOUBLE = 0x02; // double height
	public static final int CMP_BITMAP_WIDTH_HEIGHT_DOUBLE = 0x03; // double width and double height

	public static final int CMP_HRI_TEXT_NONE = 0x00;
	public static final int CMP_HRI_TEXT_ABOVE = 0x01;
	public static final int CMP_HRI_TEXT_BELOW = 0x02;

	/**
	 * Two pairs share a value (2, and 1), so these codes cannot be told apart by value alone.
	 */
	public static final int CMP_NOT_OPENED = 2;
	public static final int CMP_TIMEOUT_ERROR = 2;
	public static final int CMP_CHECKSUM_ERROR = 1;
	public static final int CMP_CREATE_ERROR = 1;
}
