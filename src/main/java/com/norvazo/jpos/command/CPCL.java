/*
 * Builds a printer command script as text in one growing buffer. Each public method appends one or
 * more tokens, with fields separated by single spaces and each command line ended by CR LF, and
 * getBuffer hands the accumulated text to the caller. A job usually opens with setForm's header
 * line, adds layout, text, barcode and graphic commands, and closes with printForm, while
 * clearBuffer starts a fresh script. SetMedia stores a media kind that setFormMode later reads,
 * and setFormMode and setJournalMode set the flag that printForm checks, so those calls must come
 * first. Only the 2D barcode parameters are checked, and out-of-range values are replaced by
 * defaults.
 */
package com.norvazo.jpos.command;

public class CPCL {
	/**
	 * Holds all text produced so far. clearBuffer replaces it rather than emptying it, so a
	 * reference taken earlier from getBuffer keeps the old content.
	 */
	private StringBuffer stringBuffer;
	private static final String CRLF = "\r\n";
	private static final String EXCL = "!";
	private static final String SPACE = " ";
	/**
	 * True after setJournalMode and false after setFormMode. It starts false, so printForm emits
	 * FORM until journal mode is chosen.
	 */
	private boolean contPaper;
	/**
	 * Set only through SetMedia and read only by setFormMode. It defaults to 0, which equals
	 * CMP_CPCL_LABEL.
	 */
	private int mediaType;

	public void clearBuffer() {
		stringBuffer = new StringBuffer();
	}

	public CPCL() {
		clearBuffer();
	}

	public StringBuffer getBuffer() {
		return stringBuffer;
	}

	/**
	 * Ends the current command line, so every command's last field goes through this overload and
	 * the next command starts on a new line.
	 */
	private void addTokenLast(String token) {
		stringBuffer.append(token);
		stringBuffer.append(CRLF);
	}

	private void addTokenLast(int token) {
		stringBuffer.append(token);
		stringBuffer.append(CRLF);
	}

	/**
	 * Leaves a trailing space as the field separator, so a command must finish with an
	 * addTokenLast call.
	 */
	private void addTokenSpace(String token) {
		stringBuffer.append(token);
		stringBuffer.append(SPACE);
	}

	private void addTokenSpace(int token) {
		stringBuffer.append(token);
		stringBuffer.append(SPACE);
	}

	/**
	 * Maps a rotation code to the text command keyword, and unknown codes fall back to the
	 * unrotated "T", so 5 gives "T".
	 */
	private String rotateTEXT(int rotation) {
		String retVal;
		switch (rotation) {
		case CPCLConst.CMP_CPCL_0_ROTATION:
			retVal = "T";
			break;
		case CPCLConst.CMP_CPCL_90_ROTATION:
			retVal = "T90";
			break;
		case CPCLConst.CMP_CPCL_180_ROTATION:
			retVal = "T180";
			break;
		case CPCLConst.CMP_CPCL_270_ROTATION:
			retVal = "T270";
			break;
		default:
			retVal = "T";
			break;
		}
		return retVal;
	}

	/**
	 * Only the 90-degree code yields "VB", and every other value, including the 180 and 270 codes,
	 * gives "B".
	 */
	private String rotabeBarcode(int rotation) {
		String retVal = "B";
		if (rotation == CPCLConst.CMP_CPCL_90_ROTATION) {
			retVal = "VB";
		}
		return retVal;
	}

	/**
	 * Writes each byte as exactly two uppercase hex digits, high nibble first. A negative byte is
	 * moved into 0..255 first: byte -1 becomes 255, and 255/16=15 and 255%16=15 give "FF". Byte 10
	 * has an upper nibble of 0, which is written as "0", followed by "A". An empty array yields an
	 * empty string.
	 */
	private String convertSTR(byte[] arr) {
		StringBuffer sb = new StringBuffer();
		int len = arr.length;

		for (int i = 0; i < len; i++) {
			int upper = (int) arr[i];
			if (upper < 0) {
				upper = upper + 256;
			}
			int downer = upper % 16;
			upper = upper / 16;
			if (upper > 0) {
				sb.append(AtoF(upper));
			} else {
				sb.append("0"); // for 0x00 - 0x0F
			}
			sb.append(AtoF(downer));
		}
		return sb.toString();
	}

	/**
	 * Turns a value 0..15 into its hex digit, and 0..9 fall through to String.valueOf.
	 */
	private String AtoF(int num) {
		String val;
		switch (num) {
		case 10:
			val = "A";
			break;
		case 11:
			val = "B";
			break;
		case 12:
			val = "C";
			break;
		case 13:
			val = "D";
			break;
		case 14:
			val = "E";
			break;
		case 15:
			val = "F";
			break;
		default:
			val = String.valueOf(num);
			break;
		}
		return val;
	}

	// !{ shift x-position } { D-unit } { P-unit } { printer height/length
	// } { quantity } <CR LF>
	public void setForm(int horizonOffset, int resolX, int resolY, int labelHeight, int quantity) {
		// Each argument becomes one field after "!", and quantity closes the header line, so
		// (0,200,200,400,1) gives "! 0 200 200 400 1" followed by CR LF.
		addTokenSpace(EXCL);
		addTokenSpace(horizonOffset);
		addTokenSpace(resolX);
		addTokenSpace(resolY);
		addTokenSpace(labelHeight);
		addTokenLast(quantity);
	}

	// FORM<CR LF>PRINT<CR LF>, FORM is left out in journal mode
	public void printForm() {
		// In journal mode (contPaper true) only the PRINT line is written.
		if (contPaper == false) {
			addTokenLast("FORM");
		}
		addTokenLast("PRINT");
	}

	/**
	 * Any unrecognised unit code is written as dots, the same as CMP_CPCL_DOTS.
	 */
	public void setMeasure(int measure) {
		String val;
		switch (measure) {
		case CPCLConst.CMP_CPCL_INCH:
			val = "IN-INCHES";
			break;
		case CPCLConst.CMP_CPCL_CENTI:
			val = "IN-CENTIMETERS";
			break;
		case CPCLConst.CMP_CPCL_MILLI:
			val = "IN-MILLIMETERS";
			break;
		case CPCLConst.CMP_CPCL_DOTS:
			val = "IN-DOTS";
			break;
		default:
			val = "IN-DOTS";
			break;
		}
		addTokenLast(val);
	}

	/**
	 * Codes other than left, center and right append nothing at all.
	 */
	public void setJustification(int justify) {
		switch (justify) {
		case CPCLConst.CMP_CPCL_LEFT:
			addTokenLast("LEFT");
			break;
		case CPCLConst.CMP_CPCL_CENTER:
			addTokenLast("CENTER");
			break;
		case CPCLConst.CMP_CPCL_RIGHT:
			addTokenLast("RIGHT");
			break;
		}
	}

	/**
	 * Emits two lines: the text command with data as its last field, then a separate "COUNT n"
	 * line.
	 */
	public void printCPCLText(int rotation, int fontType, int fontSize, int printX, int printY, String data, int count) {
		addTokenSpace(rotateTEXT(rotation));
		addTokenSpace(fontType);
		addTokenSpace(fontSize);
		addTokenSpace(printX);
		addTokenSpace(printY);
		addTokenLast(data);
		addTokenSpace("COUNT");
		addTokenLast(count);
	}

	/**
	 * Any mode other than VCONCAT is written as CONCAT. The block opened here is filled by
	 * concatText lines and closed by resetConcat.
	 */
	public void setConcat(int contcatMode, int printX, int printY) {
		String temp;
		switch (contcatMode) {
		case CPCLConst.CMP_CPCL_CONCAT:
			temp = "CONCAT";
			break;
		case CPCLConst.CMP_CPCL_VCONCAT:
			temp = "VCONCAT";
			break;
		default:
			temp = "CONCAT";
			break;
		}
		addTokenSpace(temp);
		addTokenSpace(printX);
		addTokenLast(printY);
	}

	/**
	 * Writes one segment line with no leading keyword, so it belongs between setConcat and
	 * resetConcat.
	 */
	public void concatText(int fontType, int fontSize, int offset, String data) {
		addTokenSpace(fontType);
		addTokenSpace(fontSize);
		addTokenSpace(offset);
		addTokenLast(data);
	}

	public void resetConcat() {
		addTokenLast("ENDCONCAT");
	}

	/**
	 * Opens a block that continues with multiLineText for the position, then one multiLineData
	 * line per text line, then resetMultiLine.
	 */
	public void setMultiLine(int lineHeight) {
		addTokenSpace("ML");
		addTokenLast(lineHeight);
	}

	public void multiLineText(int rotation, int fontType, int fontSize, int printX, int printY) {
		addTokenSpace(rotateTEXT(rotation));
		addTokenSpace(fontType);
		addTokenSpace(fontSize);
		addTokenSpace(printX);
		addTokenLast(printY);
	}

	public void multiLineData(String data) {
		addTokenLast(data);
	}

	public void resetMultiLine() {
		addTokenLast("ENDML");
	}

	public void setMagnify(int width, int height) {
		addTokenSpace("SETMAG");
		addTokenSpace(width);
		addTokenLast(height);
	}

	/**
	 * Writes the same command as setMagnify with both factors set to zero.
	 */
	public void resetMagnify() {
		addTokenSpace("SETMAG");
		addTokenSpace(0);
		addTokenLast(0);
	}

	/**
	 * Label media writes GAP-SENSE and black-mark media writes BAR-SENSE. Any other type, such as
	 * CMP_CPCL_CONTINUOUS, writes no sensing line but still leaves journal mode, so printForm
	 * emits FORM again.
	 */
	public void setFormMode() {
		if (mediaType == CPCLConst.CMP_CPCL_LABEL) {
			addTokenLast("GAP-SENSE");
		} else if (mediaType == CPCLConst.CMP_CPCL_BLACKMARK) {
			addTokenLast("BAR-SENSE");
		}
		contPaper = false;
	}

	public void setJournalMode() {
		addTokenLast("JOURNAL");
		contPaper = true;
	}

	/**
	 * Uses the same two-line layout as printCPCLText: the barcode line, then a COUNT line.
	 * barcodeType is written verbatim, like the string codes in CPCLConst.
	 */
	public void printCPCLBarcode(int rotation, String barcodeType, int NB, int ratio, int barHeight, int printX, int printY, String data, int count) {
		addTokenSpace(rotabeBarcode(rotation));
		addTokenSpace(barcodeType);
		addTokenSpace(NB);
		addTokenSpace(ratio);
		addTokenSpace(barHeight);
		addTokenSpace(printX);
		addTokenSpace(printY);
		addTokenLast(data);
		addTokenSpace("COUNT");
		addTokenLast(count);
	}

	/**
	 * BOX, LINE and INVERSE-LINE all write their fields in the order xs, ys, xx, yx, thickness.
	 */
	public void printBox(int xs, int ys, int xx, int yx, int thickness) {
		addTokenSpace("BOX");
		addTokenSpace(xs);
		addTokenSpace(ys);
		addTokenSpace(xx);
		addTokenSpace(yx);
		addTokenLast(thickness);
	}

	public void printLine(int xs, int ys, int xx, int yx, int thickness) {
		addTokenSpace("LINE");
		addTokenSpace(xs);
		addTokenSpace(ys);
		addTokenSpace(xx);
		addTokenSpace(yx);
		addTokenLast(thickness);
	}

	public void inverseLine(int xs, int ys, int xx, int yx, int thickness) {
		addTokenSpace("INVERSE-LINE");
		addTokenSpace(xs);
		addTokenSpace(ys);
		addTokenSpace(xx);
		addTokenSpace(yx);
		addTokenLast(thickness);
	}

	public void setPattern(int patternNum) {
		addTokenSpace("PATTERN");
		addTokenLast(patternNum);
	}

	/**
	 * convertSTR turns the bitmap into one hex field of two characters per byte, so 80 bytes
	 * become 160 characters. Nothing compares the array length with bytesWidth times dotHeight.
	 */
	public void printGraphic(int bytesWidth, int dotHeight, int printX, int printY, byte bitmap[]) {
		addTokenSpace("EG");
		addTokenSpace(bytesWidth);
		addTokenSpace(dotHeight);
		addTokenSpace(printX);
		addTokenSpace(printY);
		addTokenLast(convertSTR(bitmap));
	}

	public void setContrast(int darkness) {
		addTokenSpace("CONTRAST");
		addTokenLast(darkness);
	}

	public void setPageWidth(int pageWidth) {
		addTokenSpace("PAGE-WIDTH");
		addTokenLast(pageWidth);
	}

	/**
	 * The image name is joined to "!<" in the same field, with no space between them.
	 */
	public void printCPCLImage(String imageName, int printX, int printY) {
		addTokenSpace("PCX");
		addTokenSpace(printX);
		addTokenSpace(printY);
		addTokenLast("!<" + imageName);
	}

	public void setSpeed(int speed) {
		addTokenSpace("SPEED");
		addTokenLast(speed);
	}

	public void setTone(int tone) {
		addTokenSpace("TONE");
		addTokenLast(tone);
	}

	public void setCPCLBarcode(int fontNum, int fontSize, int offset) {
		addTokenSpace("BARCODE-TEXT");
		addTokenSpace(fontNum);
		addTokenSpace(fontSize);
		addTokenLast(offset);
	}

	/**
	 * Writes the parameter line, the data line and the matching end keyword, in that order.
	 */
	public void printCPCL2DBarCode(int rotation, String barcodeType, int printX, int printY, int unitWidth, int unitHeight, int column, int securityLevel,
			String data) {
		setCPCL2DBarcode(rotation, barcodeType, printX, printY, unitWidth, unitHeight, column, securityLevel);
		CPCL2DBarcodeData(data);
		resetCPCL2DBarcode(barcodeType);
	}

	public void SetMedia(int mode) {
		this.mediaType = mode;
	}

	/**
	 * Out-of-range parameters are replaced by defaults instead of being rejected. For PDF-417,
	 * width must be 1..32 (else 2), height 1..32 (else 6), columns 1..30 (else 3) and security
	 * 0..8 (else 1), so a unitWidth of 40 is written as XD 2.
	 */
	private void setCPCL2DBarcode(int rotation, String barcodeType, int printX, int printY, int unitWidth, int unitHeight, int column, int securityLevel) {
		addTokenSpace(rotabeBarcode(rotation));
		addTokenSpace(barcodeType);
		addTokenSpace(printX);

		if (barcodeType.equals(CPCLConst.CMP_CPCL_BCS_PDF417)) {
			addTokenSpace(printY);
			int width;
			int height;
			int columns;
			int security;

			// XD
			if ((unitWidth < 1) || (unitWidth > 32)) {
				width = 2;
			} else {
				width = unitWidth;
			}

			// YD
			if ((unitHeight < 1) || (unitHeight > 32)) {
				height = 6;
			} else {
				height = unitHeight;
			}

			// C
			if ((column < 1) || (column > 30)) {
				columns = 3;
			} else {
				columns = column;
			}

			// S
			if ((securityLevel < 0) || (securityLevel > 8)) {
				security = 1;
			} else {
				security = securityLevel;
			}
			addTokenSpace("XD");
			addTokenSpace(width);
			addTokenSpace("YD");
			addTokenSpace(height);
			addTokenSpace("C");
			addTokenSpace(columns);
			addTokenSpace("S");
			addTokenLast(security);
		} else if (barcodeType.equals(CPCLConst.CMP_CPCL_BCS_MAXICODE)) {
			// MAXICODE ends its parameter line right after printY and takes no size options.
			addTokenLast(printY);
		} else if (barcodeType.equals(CPCLConst.CMP_CPCL_BCS_QRCODE)) {
			// QR codes reuse the generic arguments: unitHeight is VER, column is ECL, unitWidth is
			// MS and securityLevel is MSK. They are written in VER, ECL, MS, MSK order, not in
			// argument order.
			addTokenSpace(printY);
			int width;
			int height;
			int columns;
			int security;

			// MS
			if ((unitWidth < 1) || (unitWidth > 24)) {
				width = 4;
			} else {
				width = unitWidth;
			}

			// VER
			if ((unitHeight < 1) || (unitHeight > 40)) {
				height = 0;
			} else {
				height = unitHeight;
			}

			// ECL
			if ((column < 0) || (column > 3)) {
				columns = 1;
			} else {
				columns = column;
			}

			// MSK
			if ((securityLevel < 0) || (securityLevel > 7)) {
				// A mask outside 0..7 is written as 8, so -1 gives "MSK 8".
				security = 8;
			} else {
				security = securityLevel;
			}

			addTokenSpace("VER");
			addTokenSpace(height);
			addTokenSpace("ECL");
			addTokenSpace(columns);
			addTokenSpace("MS");
			addTokenSpace(width);
			addTokenSpace("MSK");
			addTokenLast(security);
		} else if (barcodeType.equals(CPCLConst.CMP_CPCL_BCS_DATAMATRIX)) {
			addTokenSpace(printY);
			int width;

			// For Data Matrix, a unitWidth outside 1..24 becomes 4 and is written after "CS".
			if ((unitWidth < 1) || (unitWidth > 24)) {
				width = 4;
			} else {
				width = unitWidth;
			}

			int ecc;
			// Only the six listed ECC values pass through, and any other, such as 120, is written
			// as 0.
			if ((column == 0) || (column == 50) || (column == 80) || (column == 100) || (column == 140) || (column == 200)) {
				ecc = column;
			} else {
				ecc = 0;
			}

			addTokenSpace("ECC");
			addTokenSpace(ecc);
			addTokenSpace("CS");
			addTokenLast(width);
		}
	}

	private void CPCL2DBarcodeData(String data) {
		addTokenLast(data);
	}

	private void resetCPCL2DBarcode(String barcodeType) {
		// A barcode type other than these four appends no end line.
		if (barcodeType.equals(CPCLConst.CMP_CPCL_BCS_PDF417)) {
			addTokenLast("ENDPDF");
		} else if (barcodeType.equals(CPCLConst.CMP_CPCL_BCS_MAXICODE)) {
			addTokenLast("ENDMAXICODE");
		} else if (barcodeType.equals(CPCLConst.CMP_CPCL_BCS_DATAMATRIX)) {
			addTokenLast("ENDDATAMATRIX");
		} else if (barcodeType.equals(CPCLConst.CMP_CPCL_BCS_QRCODE)) {
			addTokenLast("ENDQRCODE");
		}
	}

}
