/*
 * Converts a tag between its int form and its encoded bytes; BerTlv uses the bytes when parsing
 * and writing and the int when searching.
 */
package com.mirivo.datecspaysdk.tlv;

/**
 * A BER-TLV tag, held as its encoded bytes: 0x9F1A is the two bytes 9F 1A, 0x81 the single byte 81.
 */
public class Tag {

    private final byte[] mBytes;

    /**
     * @param value The tag's bytes read as one big-endian number; leading zero bytes are not part of the tag.
     */
    public Tag(int value) {
        int size = 1;
        // Counts bytes up to the highest nonzero one: 0x9F1A gives two, and 0 still gives one
        // byte, 00.
        while (size < 4 && (value >>> (8 * size)) != 0) {
            size++;
        }
        mBytes = new byte[size];
        for (int i = 0; i < size; i++) {
            mBytes[i] = (byte) (value >>> (8 * (size - 1 - i)));
        }
    }

    Tag(byte[] bytes) {
        mBytes = bytes;
    }

    /** The encoded tag bytes. */
    public byte[] getBytes() {
        // A copy, so callers cannot change the tag.
        return mBytes.clone();
    }

    /** The tag bytes as one big-endian number, the form the constructor takes. */
    public int toIntValue() {
        int value = 0;
        for (byte b : mBytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
