/*
 * Builds CPCL commands in the inherited buffer, and sendPrinter encodes the buffer text with the
 * chosen charset, queues it on the shared RequestQueue and clears the buffer. printCheck queues a
 * status query, reads one byte from the PortMediator input stream and stores a normalized value,
 * which status() returns.
 */
package com.norvazo.jpos.printer;

import com.norvazo.jpos.command.CPCL;
import com.norvazo.jpos.image.ImageLoader;
import com.norvazo.jpos.image.MobileImageConverter;
import com.norvazo.jpos.request.RequestQueue;
import com.norvazo.port.PortMediator;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class CPCLPrinter extends CPCL {
	private RequestQueue rq;
	private String charSet;

	private int statusVal;

	public CPCLPrinter() {
		this("UTF-8");
	}

	public CPCLPrinter(String charSet) {
		super();

		this.charSet = charSet;
		rq = RequestQueue.getInstance();
	}

	public void sendPrinter() throws UnsupportedEncodingException {

		rq.addRequest(getBuffer().toString().getBytes(charSet));

		clearBuffer();
	}

	public int printCheck() {
		int result = 0;

		byte[] status = new byte[1];

		InputStream is = PortMediator.getInstance().getIs();
		rq.addRequest(new byte[] { 0x1B, 0x66 });

		try {
			// This gives the printer 200 ms to answer before one byte is read.
			Thread.sleep(200);
			is.read(status);
			statusVal = status[0];
			// Only the low nibble is kept, then bit 0x02 also sets 0x20 and bit 0x04 sets 0x10;
			// for example, a reply of 0x06 becomes 0x36.
			statusVal &= 0x0F;

			// map CPCL paper empty / cover open bits to the common status bits
			if ((statusVal & 0x02) > 0) {
				statusVal |= 0x20;
			}
			if ((statusVal & 0x04) > 0) {
				statusVal |= 0x10;
			}

		} catch (Exception e) {
			result = -1;
		}

		return result;
	}

	public int status() {
		return statusVal;
	}

	public void printBitmap(String bitmapname, int printX, int printY) throws IOException {
		byte[] bimg;
		ImageLoader iLoader = new ImageLoader();
		MobileImageConverter mConverter = new MobileImageConverter();

		int[][] img = iLoader.imageLoad(bitmapname);

		bimg = mConverter.convertBitImage(img, iLoader.getThresHoldValue());
		// The first dimension of img feeds the byte width and the second is passed as the height;
		// unlike sendPrinter, this method queues nothing itself.
		printGraphic(mConverter.getByteWidth(img.length), img[0].length, printX, printY, bimg);
	}
}
