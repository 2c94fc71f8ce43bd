/*
 * Checks that GenerateQRBarcode returns Base64 of five tag-length-value records, tags 1 to 5 in
 * argument order, each value's UTF-8 bytes behind a one-byte length.
 */
package net.valnovio.zatcaqrcode;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

public class ZatcaQRCodeTest {
	@Test
	public void generateQRBarcodeEncodesTheFiveTagsAsBase64TLV() {
		String qr = new ZatcaQRCodeWrapper().GenerateQRBarcode("Bobs Records", "310122393500003",
				"2022-04-25T15:30:00Z", "1000.00", "150.00");
		// The expected bytes are built here. write(int) keeps only the low byte, so the one-byte
		// lengths hold only because every value is shorter than 256 bytes.
		ByteArrayOutputStream want = new ByteArrayOutputStream();
		String[] values = {"Bobs Records", "310122393500003", "2022-04-25T15:30:00Z", "1000.00", "150.00"};
		for (int i = 0; i < values.length; i++) {
			byte[] v = values[i].getBytes(StandardCharsets.UTF_8);
			want.write(i + 1);
			want.write(v.length);
			want.writeBytes(v);
		}
		assertArrayEquals(want.toByteArray(), Base64.getDecoder().decode(qr));
		// arabic[1] is the first record's length. The four Arabic letters take two UTF-8 bytes
		// each, giving 8, so lengths count bytes, not characters.
		byte[] arabic = Base64.getDecoder().decode(new ZatcaQRCodeWrapper().GenerateQRBarcode("متجر", "1", "d", "2", "3"));
		assertEquals(8, arabic[1]);
	}
}
