/*
 * Checks BER-TLV encoding and parsing: multi-byte tags, the short and counted long length forms,
 * reading several objects in turn from one ByteBuffer, and rejection of a length that runs past
 * the data.
 */
package com.mirivo.datecspaysdk.tlv;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;

public class BerTlvTest {

    /**
     * Lets byte literals above 0x7F be written as ints without a cast on each one.
     */
    private static byte[] bytes(int... b) {
        byte[] r = new byte[b.length];
        for (int i = 0; i < b.length; i++) {
            r[i] = (byte) b[i];
        }
        return r;
    }

    @Test
    public void multiByteTagsRoundTrip() {
        // 0x9F has its low five bits all set, so a second tag byte follows; 0x81 does not, so it
        // stays a single byte.
        assertArrayEquals(bytes(0x9F, 0x1A), new Tag(0x9F1A).getBytes());
        assertArrayEquals(bytes(0x81), new Tag(0x81).getBytes());
        // DF 81 05: the second byte has bit 8 set, so a third tag byte follows
        ByteBuffer buffer = ByteBuffer.wrap(bytes(0xDF, 0x81, 0x05, 0x01, 0x07, 0x9F, 0x1A, 0x02, 0x01, 0x00));
        // Each create call consumes one whole object from the buffer, so the second call starts at
        // 9F 1A.
        BerTlv first = BerTlv.create(buffer);
        assertEquals(0xDF8105, first.getTag().toIntValue());
        assertEquals(7, first.getValueInt());
        BerTlv second = BerTlv.create(buffer);
        assertEquals(0x9F1A, second.getTag().toIntValue());
        assertEquals("0100", second.getValueHexString());
        assertFalse(buffer.hasRemaining());
        // An object that is built, encoded and then searched by tag gives back the same value.
        assertEquals("host", BerTlv.find(BerTlv.create(new Tag(0xDF74), "host".getBytes()).toByteArray(), 0xDF74).getValueString());
    }

    @Test
    public void longLengthsUseTheCountedForm() {
        byte[] v200 = new byte[200];
        byte[] v300 = new byte[300];
        Arrays.fill(v300, (byte) 'x');
        byte[] encoded = BerTlv.listToByteArray(Arrays.asList(new BerTlv(0x81, v200), new BerTlv(0xDF01, v300)));
        // 200 exceeds 127, so the length takes the counted form 81 C8: one length byte follows,
        // holding 0xC8 = 200.
        assertArrayEquals(bytes(0x81, 0x81, 0xC8), Arrays.copyOfRange(encoded, 0, 3));
        // The second object starts at 203, after a 3-byte header and 200 value bytes; 300 = 0x012C
        // needs two length bytes, hence 82 01 2C.
        assertArrayEquals(bytes(0xDF, 0x01, 0x82, 0x01, 0x2C), Arrays.copyOfRange(encoded, 203, 208));
        ByteBuffer buffer = ByteBuffer.wrap(encoded);
        assertEquals(200, BerTlv.create(buffer).getLength());
        assertEquals(300, BerTlv.create(buffer).getValueString().length());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aValueRunningPastTheDataIsRejected() {
        // The length byte claims 6 value bytes but only two follow.
        BerTlv.create(ByteBuffer.wrap(bytes(0x9F, 0x02, 0x06, 0x00, 0x00)));
    }
}
