/*
 * Exposes one method to B4A code under the short name ZatcaQRCode. It wraps each of the five
 * invoice strings in its tag type and passes them to QRBarcodeEncoder in seller, tax number, date,
 * total and tax order, returning its string.
 */
package net.valnovio.zatcaqrcode;

import anywheresoftware.b4a.BA;

import com.blacksoft.zakat_qr_code.tag.InvoiceDate;
import com.blacksoft.zakat_qr_code.tag.InvoiceTaxAmount;
import com.blacksoft.zakat_qr_code.tag.InvoiceTotalAmount;
import com.blacksoft.zakat_qr_code.tag.QRBarcodeEncoder;
import com.blacksoft.zakat_qr_code.tag.Seller;
import com.blacksoft.zakat_qr_code.tag.TaxNumber;

@BA.ShortName("ZatcaQRCode")
@BA.Version(0.01f)
public class ZatcaQRCodeWrapper {

    public String GenerateQRBarcode(String seller, String taxNumber, String invoiceDate, String invoiceTotalAmount, String invoiceTaxAmount){
        return QRBarcodeEncoder.encode( new Seller(seller), new TaxNumber(taxNumber), new InvoiceDate(invoiceDate),  new InvoiceTotalAmount(invoiceTotalAmount),  new InvoiceTaxAmount(invoiceTaxAmount));
    }

}
