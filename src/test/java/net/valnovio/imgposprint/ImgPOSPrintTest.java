/*
 * Checks the bytes that the image printer helper builds: raster data for a bitmap, a single 0 for
 * null, and alignment commands.
 */
package net.valnovio.imgposprint;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImgPOSPrintTest {
	@Test
	public void printPhotoGivesTheRasterBytesAndAlignmentCommands() {
		MainActivity img = new MainActivity();
		Bitmap bmp = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.WHITE);
		bmp.setPixel(0, 0, Color.BLACK);
		bmp.setPixel(9, 0, Color.BLACK);
		bmp.setPixel(3, 1, Color.DKGRAY);
		// A width of 10 pixels rounds up to 2 bytes per row, sent as 2,0, followed by height 2,0.
		// Row 0 sets pixels 0 and 9 (0x80, 0x40) and row 1 sets pixel 3 (0x10), so dark gray
		// counts as black.
		assertArrayEquals(new byte[]{0x1d, 'v', '0', 0, 2, 0, 2, 0, (byte) 0x80, 0x40, 0x10, 0x00}, img.PrintPhoto(bmp));
		assertArrayEquals(new byte[]{0}, img.PrintPhoto(null));
		assertArrayEquals(new byte[]{0x1b, 'a', 1}, img.AlignCenter());
		assertArrayEquals(new byte[]{0x1b, 'a', 0}, img.AlignLeft());
		assertArrayEquals(new byte[]{0x1b, 'a', 2}, img.AlignRight());
	}
}
