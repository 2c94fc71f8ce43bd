/*
 * Reads elements from a ByteBuffer one at a time, moving its position past each, and encodes them
 * back; find walks a flat run of elements and listToByteArray builds one. Tags are kept as Tag
 * objects holding their raw bytes. Value arrays are stored and returned as given, without copying,
 * so changes to the array show in the element.
 */
package com.mirivo.datecspaysdk.tlv;

import java.io.ByteArrayOutputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;

/**
 * One BER-TLV element (tag, length, value), as the pinpad sends and takes them.
 * <ul>
 * <li>Tag: one byte; if its low five bits are all set (1F) more bytes follow, each with bit 8 set while
 * another byte follows (9F 1A, DF 74).</li>
 * <li>Length: below 0x80 one byte; otherwise 0x81..0x84 gives how many bytes (big-endian) hold it
 * (0x81 0xC8 = 200, 0x82 0x01 0x2C = 300).</li>
 * </ul>
 */
public class BerTlv {

    private final Tag mTag;
    private final byte[] mValue;

    private BerTlv(Tag tag, byte[] value) {
        mTag = tag;
        mValue = value;
    }

    public BerTlv(int tag, byte[] value) {
        this(new Tag(tag), value);
    }

    public static BerTlv create(Tag tag, byte[] value) {
        return new BerTlv(tag, value);
    }

    /**
     * Reads one element at the buffer's position and moves past it.
     *
     * @throws IllegalArgumentException if the buffer ends inside the element or the length form is invalid.
     */
    public static BerTlv create(ByteBuffer buffer) {
        try {
            ByteArrayOutputStream tag = new ByteArrayOutputStream();
            byte b = buffer.get();
            tag.write(b);
            // Low five bits all set means more tag bytes follow; each further byte with bit 8 set
            // announces another, so 9F 1A stops after 1A.
            if ((b & 0x1F) == 0x1F) {
                do {
                    b = buffer.get();
                    tag.write(b);
                } while ((b & 0x80) != 0);
            }
            int length = buffer.get() & 0xFF;
            // Long form: the low seven bits count the length bytes, so 82 01 2C reads two bytes,
            // (0x01 << 8) | 0x2C = 300.
            if (length > 0x80) {
                int count = length & 0x7F;
                if (count > 4) {
                    throw new IllegalArgumentException("Invalid TLV length form " + Integer.toHexString(length));
                }
                length = 0;
                for (int i = 0; i < count; i++) {
                    length = (length << 8) | (buffer.get() & 0xFF);
                }
            } else if (length == 0x80) {
                throw new IllegalArgumentException("Indefinite TLV length is not supported");
            }
            // A four-byte length with its top bit set, e.g. 84 80 00 00 00, turns negative and is
            // rejected here, like a length beyond the bytes left.
            if (length < 0 || length > buffer.remaining()) {
                throw new IllegalArgumentException("TLV value runs past the data");
            }
            byte[] value = new byte[length];
            buffer.get(value);
            return new BerTlv(new Tag(tag.toByteArray()), value);
        } catch (BufferUnderflowException e) {
            throw new IllegalArgumentException("TLV data ends inside an element", e);
        }
    }

    /** The first top-level element with the given tag in a list of TLVs, or null. */
    public static BerTlv find(byte[] data, int tag) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // Only top-level elements are compared, values are not searched inside, and a malformed
        // element throws instead of giving null.
        while (buffer.hasRemaining()) {
            BerTlv tlv = create(buffer);
            // Compared as ints, so the tag is passed as in Tag(int), e.g. 0x9F1A.
            if (tlv.mTag.toIntValue() == tag) {
                return tlv;
            }
        }
        return null;
    }

    /** The elements encoded one after another. */
    public static byte[] listToByteArray(List<BerTlv> list) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (BerTlv tlv : list) {
            tlv.write(out);
        }
        return out.toByteArray();
    }

    public Tag getTag() {
        return mTag;
    }

    public int getLength() {
        return mValue.length;
    }

    public byte[] getValue() {
        return mValue;
    }

    /** The value as text in the platform charset. */
    public String getValueString() {
        return new String(mValue);
    }

    /** The value as text in the named charset, e.g. "Cp1251" for Cyrillic. */
    public String getValueString(String charsetName) {
        return new String(mValue, Charset.forName(charsetName));
    }

    /** The value as an unsigned big-endian number (its last four bytes). */
    public int getValueInt() {
        int value = 0;
        for (byte b : mValue) {
            // Each byte pushes earlier ones left, so past four bytes the oldest drop out; 01 00
            // gives 256 and an empty value 0.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** The value as upper-case hex digits without separators: 01 00 gives "0100". */
    public String getValueHexString() {
        StringBuilder sb = new StringBuilder();
        for (byte b : mValue) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** Tag, length and value encoded. */
    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out);
        return out.toByteArray();
    }

    private void write(ByteArrayOutputStream out) {
        out.writeBytes(mTag.getBytes());
        int length = mValue.length;
        if (length < 0x80) {
            out.write(length);
        } else {
            // The fewest bytes that hold the length: 200 gives 81 C8, 300 gives 82 01 2C.
            int count = length > 0xFFFFFF ? 4 : length > 0xFFFF ? 3 : length > 0xFF ? 2 : 1;
            out.write(0x80 | count);
            for (int i = count - 1; i >= 0; i--) {
                // write(int) keeps only the low eight bits of each shifted value.
                out.write(length >>> (8 * i));
            }
        }
        out.writeBytes(mValue);
    }
}
