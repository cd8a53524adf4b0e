package com.norvazo.jpos.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.IOException;

/**
 * Loads an image file as grey levels, indexed [x][y]: the first index runs over the width in
 * dots and the second over the height. Transparent pixels count as white.
 */
public class ImageLoader {

	// Grey levels below this print black.
	private int thresHoldValue = 128;

	public ImageLoader() {
	}

	public int[][] imageLoad(String bitmapName) throws IOException {
		Bitmap bitmap = BitmapFactory.decodeFile(bitmapName);
		if (bitmap == null) {
			throw new IOException("Cannot load image: " + bitmapName);
		}

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[][] img = new int[width][height];
		int[] row = new int[width];

		for (int y = 0; y < height; y++) {
			bitmap.getPixels(row, 0, width, 0, y, width, 1);
			for (int x = 0; x < width; x++) {
				int pixel = row[x];
				if (Color.alpha(pixel) < 128) {
					img[x][y] = 255;
				} else {
					img[x][y] = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
				}
			}
		}
		return img;
	}

	public int getThresHoldValue() {
		return thresHoldValue;
	}
}
