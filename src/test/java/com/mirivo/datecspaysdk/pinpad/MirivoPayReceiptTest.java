/*
 * Builds a receipt from a hand-made list of result tags and checks its layout, its text and the
 * values it keeps for later reads. The shop name is encoded in Cp1251, so the receipt must decode
 * it with that charset for the Cyrillic to come back unchanged.
 */
package com.mirivo.datecspaysdk.pinpad;

import static org.junit.Assert.*;

import com.mirivo.datecspaysdk.tlv.BerTlv;

import java.nio.charset.Charset;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MirivoPayReceiptTest {

    @Test
    public void buildsTheBulgarianReceiptFromTheResultTags() {
        // The amount bytes 00 00 04 E2 are 1250, printed as 12.50; the date and time tags hold
        // digit pairs that the receipt prints as day/month/year and hh:mm:ss.
        byte[] data = BerTlv.listToByteArray(Arrays.asList(
                new BerTlv(0xDF31, "МАГАЗИН".getBytes(Charset.forName("Cp1251"))),
                new BerTlv(0xDF10, new byte[] {1}),
                new BerTlv(0x9F41, new byte[] {0x00, 0x12}),
                new BerTlv(0x9F1C, "T0517985".getBytes()),
                new BerTlv(0xDF00, "VISA".getBytes()),
                new BerTlv(0x81, new byte[] {0x00, 0x00, 0x04, (byte) 0xE2}),
                new BerTlv(0xDF27, "BGN".getBytes()),
                new BerTlv(0xDF23, new byte[] {1}),
                new BerTlv(0xDF08, "AC1".getBytes()),
                new BerTlv(0xDF07, "000000000001".getBytes()),
                new BerTlv(0x9A, new byte[] {0x24, 0x03, 0x07}),
                new BerTlv(0x9F21, new byte[] {0x15, 0x30, 0x00})));
        // The width passed is 31, while each padded line checked below is 30 characters, for
        // example 4 + 17 + 9 on the amount line.
        String receipt = new MirivoPayReceipt(RuntimeEnvironment.getApplication(), 31).buildMirivoPayReceipt(data);
        String[] lines = receipt.split("\n");
        assertEquals("МАГАЗИН", lines[0]);
        assertEquals("*" + " ".repeat(12) + "ПОКУПКА" + " ".repeat(9) + "*", lines[6]);
        // Tag 9F41 is printed as the hex of its two bytes, 0012.
        assertTrue(receipt.contains("NO 0012" + " ".repeat(6) + "ТЕРМИНАЛ T0517985\n"));
        assertTrue(receipt.contains("СУМА" + " ".repeat(17) + "BGN 12.50\n"));
        assertTrue(receipt.contains("ПОДПИС НА КАРТОДЪРЖАТЕЛ"));
        assertTrue(receipt.contains("AC AC1" + " ".repeat(7) + "RRN# 000000000001\n"));
        assertTrue(receipt.endsWith("07/03/2024" + " ".repeat(12) + "15:30:00\n\n"));
        // Building the receipt also stores the reference and amount in static state, which is read
        // here without an instance.
        assertEquals("000000000001", MirivoPayReceipt.getReferenceNumber());
        assertEquals(1250, MirivoPayReceipt.getAuthorizedAmount());
    }
}
