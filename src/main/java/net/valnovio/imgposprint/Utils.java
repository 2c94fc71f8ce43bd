/*
 * Converts a bitmap to printer raster bytes, reading one pixel row at a time into a reused buffer.
 */
package net.valnovio.imgposprint;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Utils {
	/**
	 * The bitmap as one ESC/POS raster bit image (GS v 0): 8 pixels a byte, most significant bit
	 * first, a dot for each dark opaque pixel; rows padded to whole bytes.
	 */
	public static byte[] decodeBitmap(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		// Example: a width of 100 gives 13 bytes a row, and the last byte uses only its top 4
		// bits.
		int bytesPerRow = (width + 7) / 8;
		byte[] out = new byte[8 + bytesPerRow * height];
		out[0] = 0x1d;
		out[1] = 'v';
		out[2] = '0';
		out[3] = 0;
		// Width in bytes and height in dots are written low byte first: a height of 300 gives
		// 0x2c, 0x01.
		out[4] = (byte) (bytesPerRow & 0xff);
		out[5] = (byte) ((bytesPerRow >> 8) & 0xff);
		out[6] = (byte) (height & 0xff);
		out[7] = (byte) ((height >> 8) & 0xff);
		int[] row = new int[width];
		for (int y = 0; y < height; y++) {
			bmp.getPixels(row, 0, width, 0, y, width, 1);
			for (int x = 0; x < width; x++) {
				int c = row[x];
				// Integer luminance: white gives 255 and no dot, pure red gives 76 and a dot, and
				// pixels under half opacity never print.
				int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
				if (Color.alpha(c) >= 128 && lum < 128)
					out[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
			}
		}
		return out;
	}
}
