package com.norvazo.jpos.printer;

import com.norvazo.jpos.command.ESCPOS;
import com.norvazo.jpos.request.RequestQueue;

import java.io.UnsupportedEncodingException;

/**
 * Turns text with JavaPOS escape sequences (ESC '|' [!][number] letters, ending in a capital)
 * into ESC/POS commands and text in the given charset, queued on the RequestQueue.
 *
 * Each call starts from normal print: left aligned, font A, no bold or underline, normal size.
 * Within a call, a setting stays until another sequence changes it. Supported: cA, rA
 * (alignment), bC, uC (bold, underline; with '!' they are cancelled), 1C - 4C (normal, double
 * wide, double high, double size), 1fT / 2fT (font A / B), N (normal) and nlF (n line feeds).
 * Other sequences are dropped.
 */
public class OLEPOSCommand {

	private static final char ESC = 0x1B;

	private String charSet;
	private ESCPOS escpos;
	private RequestQueue rq;

	private int alignment;
	private int printMode; // ESC ! bits
	private int textSize; // GS ! value

	public OLEPOSCommand(String charSet) {
		this.charSet = charSet;
		escpos = new ESCPOS();
		rq = RequestQueue.getInstance();
	}

	public void parseJposCMD(String data) throws UnsupportedEncodingException {
		setNormal();

		int length = data.length();
		int textStart = 0;
		int i = 0;
		while (i < length) {
			if (data.charAt(i) == ESC && i + 1 < length && data.charAt(i + 1) == '|') {
				addText(data.substring(textStart, i));

				int j = i + 2;
				boolean cancel = false;
				if (j < length && data.charAt(j) == '!') {
					cancel = true;
					j++;
				}
				int numberStart = j;
				while (j < length && Character.isDigit(data.charAt(j))) {
					j++;
				}
				int number = (j > numberStart) ? Integer.parseInt(data.substring(numberStart, j)) : -1;
				int commandStart = j;
				while (j < length && Character.isLowerCase(data.charAt(j))) {
					j++;
				}
				if (j < length && Character.isUpperCase(data.charAt(j))) {
					j++;
				}
				doCommand(data.substring(commandStart, j), number, cancel);

				i = j;
				textStart = j;
			} else {
				i++;
			}
		}
		addText(data.substring(textStart));
	}

	private void doCommand(String command, int number, boolean cancel) {
		if (command.equals("cA")) {
			setAlignment(1);
		} else if (command.equals("rA")) {
			setAlignment(2);
		} else if (command.equals("bC")) {
			setPrintMode(0x08, !cancel);
		} else if (command.equals("uC")) {
			setPrintMode(0x80, !cancel);
		} else if (command.equals("C")) {
			switch (number) {
			case 2:
				setTextSize(0x10);
				break;
			case 3:
				setTextSize(0x01);
				break;
			case 4:
				setTextSize(0x11);
				break;
			default:
				setTextSize(0x00);
				break;
			}
		} else if (command.equals("fT")) {
			setPrintMode(0x01, number == 2);
		} else if (command.equals("N")) {
			setNormal();
		} else if (command.equals("lF")) {
			int count = (number < 0) ? 1 : number;
			for (int k = 0; k < count; k++) {
				rq.addRequest(new byte[] { 0x0A });
			}
		}
	}

	private void setNormal() {
		alignment = 0;
		printMode = 0;
		textSize = 0;
		rq.addRequest(escpos.ESC_a(alignment));
		rq.addRequest(escpos.ESC_EXCLAMATION(printMode));
		rq.addRequest(escpos.GS_EXCLAMATION(textSize));
	}

	private void setAlignment(int value) {
		if (alignment != value) {
			alignment = value;
			rq.addRequest(escpos.ESC_a(alignment));
		}
	}

	private void setPrintMode(int bit, boolean on) {
		int value = on ? (printMode | bit) : (printMode & ~bit);
		if (printMode != value) {
			printMode = value;
			rq.addRequest(escpos.ESC_EXCLAMATION(printMode));
		}
	}

	private void setTextSize(int value) {
		if (textSize != value) {
			textSize = value;
			rq.addRequest(escpos.GS_EXCLAMATION(textSize));
		}
	}

	private void addText(String text) throws UnsupportedEncodingException {
		if (text.length() > 0) {
			rq.addRequest(text.getBytes(charSet));
		}
	}
}
