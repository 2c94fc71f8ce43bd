// Stand-in for the ZATCA QR code library's tag InvoiceDate (TLV tag 3).
package com.blacksoft.zakat_qr_code.tag;

public class InvoiceDate extends Tag {
    public InvoiceDate(String value) {
        super(3, value);
    }
}
