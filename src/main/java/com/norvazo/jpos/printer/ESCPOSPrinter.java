/*
 * Turns text, barcodes, bitmaps and line feeds into ESC/POS command bytes through ESCPOS and
 * appends each piece, in call order, to the shared RequestQueue singleton; printNormal instead
 * hands its text to OLEPOSCommand. printerCheck queues a status request and reads one byte back
 * from the PortMediator input stream, and status() returns it. Code128 data passes through
 * parseCode128, which packs "{C" digit runs into bytes and uses the isCodeC field as state carried
 * from one token to the next.
 */
package com.norvazo.jpos.printer;

import com.norvazo.jpos.command.ESCPOS;
import com.norvazo.jpos.image.ImageLoader;
import com.norvazo.jpos.image.MobileImageConverter;
import com.norvazo.jpos.request.RequestQueue;
import com.norvazo.port.PortMediator;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class ESCPOSPrinter {

	protected ESCPOS escpos;
	protected RequestQueue rq;
	/**
	 * This stream is captured once at construction; readBlock uses it, while printerCheck fetches
	 * the stream again.
	 */
	protected InputStream is;

	private final byte[] LF = { 0x0A };

	private String charSet;

	private OLEPOSCommand olepos;

	private int statusVal;

	/**
	 * Tells whether the next "{C" token is packed; parseCode128 resets it and InnerParsingToken
	 * updates it after every token.
	 */
	private boolean isCodeC;

	public ESCPOSPrinter(String charSet) {
		escpos = new ESCPOS();
		this.charSet = charSet;
		olepos = new OLEPOSCommand(charSet);
		rq = RequestQueue.getInstance();
		is = PortMediator.getInstance().getIs();
	}

	public ESCPOSPrinter() {
		this("UTF-8");
	}

	public void printNormal(String data) throws UnsupportedEncodingException {
		olepos.parseJposCMD(data);
	}

	public void printString(String data) throws UnsupportedEncodingException {
		rq.addRequest(data.getBytes(charSet));
	}

	public void printText(String data, int alignment, int attribute, int textSize) throws UnsupportedEncodingException {

		rq.addRequest(escpos.ESC_a(alignment));

		rq.addRequest(escpos.ESC_EXCLAMATION(attribute));

		rq.addRequest(escpos.GS_EXCLAMATION(textSize));

		rq.addRequest(data.getBytes(charSet));

		// Only the attribute and the alignment are reset afterwards, so later text starts plain
		// and left-aligned; the size set by GS_EXCLAMATION is not reset here.
		rq.addRequest(escpos.ESC_EXCLAMATION(0x00));

		rq.addRequest(escpos.ESC_a(0));
	}

	public void printBitmap(String bitmapName, int alignment) throws IOException {
		printBitmap(bitmapName, alignment, 0);
	}

	private void printBitmap(String bitmapName, int alignment, int mode) throws IOException {

		byte[] bimg;
		ImageLoader iLoader = new ImageLoader();

		int[][] img = iLoader.imageLoad(bitmapName);
		MobileImageConverter mConverter = new MobileImageConverter();

		bimg = mConverter.convertBitImage(img, iLoader.getThresHoldValue());

		rq.addRequest(escpos.ESC_a(alignment));
		// The xL/xH/yL/yH values are read from the converter after convertBitImage has run on the
		// same instance.
		rq.addRequest(escpos.GS_v(0, mConverter.getxL(), mConverter.getxH(), mConverter.getyL(), mConverter.getyH(), bimg));
	}

	public void printBarCode(String data, int symbology, int height, int width, int alignment, int textPosition) {
		int symbol = getBarCodeSymbol(symbology);
		byte[] dataBuffer;

		// 0x49 is the code that getBarCodeSymbol returns for Code128; other symbologies send the
		// string's default-charset bytes unchanged.
		if (symbol == 0x49) {
			dataBuffer = parseCode128(data);
		} else {
			dataBuffer = data.getBytes();
		}

		rq.addRequest(escpos.ESC_a(alignment));

		rq.addRequest(escpos.GS_w(width));

		rq.addRequest(escpos.GS_h(height));

		rq.addRequest(escpos.GS_H(textPosition));

		rq.addRequest(escpos.GS_k(symbol, dataBuffer.length, dataBuffer));

		rq.addRequest(escpos.ESC_a(0));
	}

	/**
	 * A count of zero or less queues nothing.
	 */
	public void lineFeed(int lfCount) {
		for (int i = 0; i < lfCount; i++) {
			rq.addRequest(LF);
		}
	}

	public int printerCheck() {
		int result = 0;
		byte[] status = new byte[1];

		InputStream is = PortMediator.getInstance().getIs();
		rq.addRequest(escpos.DLE_EOT(0x05));

		try {
			Thread.sleep(200);
			is.read(status);
		} catch (Exception e) {
			result = -1;
			return result;
		}
		// The byte is sign-extended, so a status with 0x80 set becomes a negative int, but bit
		// tests with & still work.
		statusVal = status[0];

		return result;

	}

	public int status() {
		return statusVal;
	}

	public void printNVBitmap(int nvImageNumber) {
		rq.addRequest(escpos.FS_p(nvImageNumber, 0x00));
	}

	private void printText2Image(String fontName, int fontStyle, int fontDotSize, String textData, int reversePrint) {
		// TO-DO
	}

	private void printPDF417(String pdfData, int dataLength, int numberOfColumns, int cellWidth, int alignment) {
		// TO-DO
	}

	private void printQRCode(String data, int size, int moduleSize, int ecLevel, int alignment) {
		// TO-DO
	}

	private void blackMarkON(int feedCount) {
		// TO-DO
	}

	private int blackMarkSearch() {
		// TO-DO
		return 0;
	}

	/*
	 * Waits for incoming data, then reads until the stream is drained or the
	 * buffer is full. Returns the count of the last read.
	 */
	protected int readBlock(byte[] buf) throws IOException, InterruptedException {
		int readCount = -1;
		int idx = -1, bufFullCheck;
		int bufLength = buf.length;

		while (true) {
			// Polls every 17 ms, with no time limit, until at least one byte is available.
			if (is.available() == 0) {
				Thread.sleep(17);
			} else {
				break;
			}
		}

		while (is.available() > 0) {
			// idx starts at -1, so the first pass sees bufLength + 1 and always reads; after that,
			// this is the free space left in buf.
			bufFullCheck = (bufLength - idx);

			if (bufFullCheck > 0) {
				if (readCount < 0) {
					readCount = is.read(buf);
					idx = readCount;
				} else {
					readCount = is.read(buf, idx, (bufLength - idx));
					idx += readCount;
				}

				// Pauses 100 ms so more bytes can arrive before available() is checked again.
				Thread.sleep(100);
			} else {
				break;
			}
		}

		// With a 10-byte buffer, reads of 6 and then 4 fill it, the loop stops at 0 free bytes,
		// and 4 is returned, not 10.
		return readCount;
	}

	/*
	 * Maps a CMP_BCS_* symbology to the ESC/POS GS k barcode system code.
	 */
	protected int getBarCodeSymbol(int select) {
		int retVal = 0;

		// Any selector not listed falls through and returns 0.
		switch (select) {
		case CMPPrint.CMP_BCS_UPCA:
			retVal = 0x41;
			break;
		case CMPPrint.CMP_BCS_UPCE:
			retVal = 0x42;
			break;
		case CMPPrint.CMP_BCS_EAN8:
			retVal = 0x44;
			break;
		case CMPPrint.CMP_BCS_EAN13:
			retVal = 0x43;
			break;
		case CMPPrint.CMP_BCS_JAN8:
			retVal = 0x44;
			break;
		case CMPPrint.CMP_BCS_JAN13:
			retVal = 0x43;
			break;
		case CMPPrint.CMP_BCS_ITF:
			retVal = 0x46;
			break;
		case CMPPrint.CMP_BCS_Codabar:
			retVal = 0x47;
			break;
		case CMPPrint.CMP_BCS_Code39:
			retVal = 0x45;
			break;
		case CMPPrint.CMP_BCS_Code93:
			retVal = 0x48;
			break;
		case CMPPrint.CMP_BCS_Code128:
			retVal = 0x49;
			break;

		}
		return retVal;
	}

	/*
	 * Packs a "{C" token: the prefix is kept, each following digit pair
	 * becomes one byte (a trailing odd digit becomes its own byte).
	 */
	private byte[] convertCodeC(String sBuf) {
		int sBufLength = sBuf.length();
		// Two prefix bytes plus one byte per digit pair, rounding up: "{C12345" (7 chars) gives
		// 5/2 + 5%2 + 2 = 5 bytes.
		int dataLength = (sBufLength - 2) / 2 + (sBufLength - 2) % 2 + 2;
		byte[] sourceBuf = new byte[dataLength];

		boolean lastOne = false;
		// An odd total length means an odd number of digits after the two-character prefix, so the
		// last byte holds a single digit.
		if (sBufLength % 2 > 0)
			lastOne = true;

		int x = 0;
		sourceBuf[x++] = (byte) '{';
		sourceBuf[x++] = (byte) 0x43;

		for (int i = x, j = 2; i < sourceBuf.length; i++) {
			if ((i == sourceBuf.length - 1) && lastOne) {
				// Tracing "{C12345": bytes 2 and 3 get 12 and 34, and the last byte gets 5; a
				// non-digit makes parseByte throw NumberFormatException.
				sourceBuf[i] = Byte.parseByte(sBuf.substring(j, j + 1));
			} else {
				sourceBuf[i] = Byte.parseByte(sBuf.substring(j, j + 2));
			}
			j += 2;
		}
		return sourceBuf;
	}

	private byte[] InnerParsingToken(String input) {
		byte[] data;
		if (!input.startsWith("{C")) {
			data = input.getBytes();
		} else {
			byte[] data_, data__;
			int sBufLength;
			// This is the position of the next '{' after the prefix; the digits before it are
			// packed and the rest is copied raw.
			int rs__ = input.indexOf("{", 2);
			if (isCodeC) {
				if (rs__ > 0) {
					data_ = convertCodeC(input.substring(0, rs__));
					data__ = input.substring(rs__, input.length()).getBytes();
					sBufLength = data_.length + data__.length;
					data = new byte[sBufLength];
					System.arraycopy(data_, 0, data, 0, data_.length);
					System.arraycopy(data__, 0, data, data_.length, data__.length);
				} else {
					data = convertCodeC(input);
				}
			} else {
				// When the previous token ended in '{', the whole "{C" token is sent unpacked.
				data = input.getBytes();
			}
		}

		// a token ending in '{' means the next token is not Code C data
		if (input.charAt(input.length() - 1) == '{') {
			isCodeC = false;
		} else {
			isCodeC = true;
		}

		return data;
	}

	/*
	 * Splits Code128 data at each "{C" and converts every token in turn.
	 */
	private byte[] parseCode128(String input) {

		// Each call starts in packing mode, so the first "{C" token is converted.
		isCodeC = true;
		int j = 0, i = 0, len = 0, idx = 0;
		String div = "{C";
		byte[] data_, data__;
		// The buffer is sized to the input; packing never makes a token longer, so every token
		// fits, and the result is trimmed to the used length at the end.
		byte[] data = new byte[input.length()];

		len = input.length();
		while (true) {
			j = i;
			// Searching from i + 1 keeps a "{C" at index 0 inside the first token instead of
			// splitting before it; for example, "{A12{C3456" splits into "{A12" (4 raw bytes) and
			// "{C3456" (packed to 4 bytes), 8 bytes in all.
			i = input.indexOf(div, i + 1);

			if (i > 0) {
				data_ = InnerParsingToken(input.substring(j, i));
				System.arraycopy(data_, 0, data, idx, data_.length);
				idx += data_.length;

			} else {
				String st = input.substring(j, len);
				data__ = InnerParsingToken(st);
				System.arraycopy(data__, 0, data, idx, data__.length);
				byte[] sendData = new byte[idx + data__.length];
				System.arraycopy(data, 0, sendData, 0, sendData.length);
				return sendData;
			}
		}
	}

}
