// Stand-in for the ZATCA QR code library's encoder: the tags' TLV bytes in the given order, as Base64.
package com.blacksoft.zakat_qr_code.tag;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

public final class QRBarcodeEncoder {
    private QRBarcodeEncoder() {
    }

    public static String encode(Tag... tags) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Tag tag : tags)
            out.writeBytes(tag.toTLV());
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
