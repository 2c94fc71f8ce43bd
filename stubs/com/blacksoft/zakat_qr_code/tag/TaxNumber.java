// Stand-in for the ZATCA QR code library's tag TaxNumber (TLV tag 2).
package com.blacksoft.zakat_qr_code.tag;

public class TaxNumber extends Tag {
    public TaxNumber(String value) {
        super(2, value);
    }
}
