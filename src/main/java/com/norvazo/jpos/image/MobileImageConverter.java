package com.norvazo.jpos.image;

/**
 * Turns grey levels from ImageLoader into a 1-bit raster: row by row, ceil(width / 8) bytes per
 * row, the leftmost dot in the most significant bit, 1 = black. GS v 0 and CPCL EG both take
 * this form. The size getters describe the last converted image.
 */
public class MobileImageConverter {

	private int byteWidth;
	private int height;

	public MobileImageConverter() {
	}

	public byte[] convertBitImage(int[][] img, int thresHoldValue) {
		int width = img.length;
		height = (width == 0) ? 0 : img[0].length;
		byteWidth = getByteWidth(width);

		byte[] raster = new byte[byteWidth * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (img[x][y] < thresHoldValue) {
					raster[y * byteWidth + x / 8] |= (byte) (0x80 >> (x % 8));
				}
			}
		}
		return raster;
	}

	public int getByteWidth(int width) {
		return (width + 7) / 8;
	}

	public int getxL() {
		return byteWidth & 0xFF;
	}

	public int getxH() {
		return (byteWidth >> 8) & 0xFF;
	}

	public int getyL() {
		return height & 0xFF;
	}

	public int getyH() {
		return (height >> 8) & 0xFF;
	}
}
