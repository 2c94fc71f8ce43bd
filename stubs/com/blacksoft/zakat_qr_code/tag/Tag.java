// Stand-in for the ZATCA QR code library's tag (com.blacksoft.zakat_qr_code.tag): one TLV field of the
// e-invoice QR code, its number and its UTF-8 value.
package com.blacksoft.zakat_qr_code.tag;

import java.nio.charset.StandardCharsets;

public abstract class Tag {
    private final int number;
    private final String value;

    protected Tag(int number, String value) {
        this.number = number;
        this.value = value;
    }

    /** Tag number, length of the value in bytes, then the value's bytes. */
    byte[] toTLV() {
        byte[] v = value.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[v.length + 2];
        out[0] = (byte) number;
        out[1] = (byte) v.length;
        System.arraycopy(v, 0, out, 2, v.length);
        return out;
    }
}
