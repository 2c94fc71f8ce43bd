package net.valnovio.b4adatecsbluecash50;

import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.FiscalPrinter;
import com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR;

import java.io.IOException;

/**
 * Fiscal receipt or an invoice is specifically for sale of Goods / Services
 */
public class SaleReceipt extends cmdReceipt {

    String OpCode, OpPwd, TillNmb;
    private int receiptNumber;

    public SaleReceipt(FMP_P6X_BGR printer) {
        super(printer);
    }

    public SaleReceipt(FMP_P6X_BGR printer, String OpCode, String OpPwd, String TillNmb) {
        super(printer);
        this.OpCode = OpCode;
        this.OpPwd = OpPwd;
        this.TillNmb = TillNmb;
    }

    /**
     * Open a fiscal receipt
     */
    public int open() throws IOException, FiscalException {

        // Open a fiscal receipt and keep the slip number of the opened receipt
        this.receiptNumber = printer.command48Variant0Version0(OpCode, OpPwd, TillNmb, "").getInt("slipNumber");
        // The slip number is also kept in receiptNumber so getReceiptNumber returns it later.
        return this.receiptNumber;
    }

    public int open(String OpCode, String OpPwd, String TillNmb, String UniqueSaleNumber, boolean Invoice) throws IOException, FiscalException {

        // Open a fiscal receipt and keep the slip number of the opened receipt
        this.receiptNumber = printer.command48Variant0Version0(OpCode, OpPwd, TillNmb, UniqueSaleNumber, Invoice ? "I" : "").getInt("slipNumber");
        return this.receiptNumber;
    }

    public int open(String OpCode, String OpPwd, String TillNmb, boolean Invoice) throws IOException, FiscalException {

        // Open a fiscal receipt and keep the slip number of the opened receipt
        this.receiptNumber = printer.command48Variant0Version0(OpCode, OpPwd, TillNmb, Invoice ? "I" : "").getInt("slipNumber");
        return this.receiptNumber;
    }

    /**
     * Close the fiscal receipt.
     */
    public int close() throws IOException, FiscalException {

        // Close the fiscal receipt and keep the slip number of the closed receipt
        this.receiptNumber = printer.command56Variant0Version0().getInt("slipNumber");
        // Overwrites the number from open with the one the printer returns on close.
        return this.receiptNumber;
    }

    /**
     * Open an invoice
     */
    public int openInvoice() throws IOException, FiscalException {

        // Open an invoice and keep the slip number of the opened receipt
        this.receiptNumber = printer.command48Variant0Version0(OpCode, OpPwd, TillNmb, "I").getInt("slipNumber");
        return this.receiptNumber;
    }

    public int openInvoice(String OpCode, String OpPwd, String TillNmb) throws IOException, FiscalException {

        // Open an invoice and keep the slip number of the opened receipt
        this.receiptNumber = printer.command48Variant0Version0(OpCode, OpPwd, TillNmb, "I").getInt("slipNumber");
        return this.receiptNumber;
    }

    public void printClientInfo(InvoiceClientInfo info) throws IOException, FiscalException {
        printer.command57Variant0Version0(
                info.getSeller(),
                info.getReceiver(),
                info.getBuyer(),
                info.getAddress1(),
                info.getAddress2(),
                String.valueOf(info.getTypeTaxNum().ordinal()),
                info.getTAXnum(),
                info.getVATnum()
        );
    }

    public void printClientInfo(InvoiceClientInfo.InvoiceTAXN typeTaxNum, String TAXnum, String VATnum,
                                String Seller, String Receiver, String Buyer, String Address1, String Address2) throws IOException, FiscalException {
        printer.command57Variant0Version0(
                Seller,
                Receiver,
                Buyer,
                Address1,
                Address2,
                String.valueOf(typeTaxNum.ordinal()),
                TAXnum,
                VATnum
        );
    }

    /**
     * Sends empty strings for seller, receiver, buyer and both address lines, so only the tax data
     * is printed.
     */
    public void printClientInfo(InvoiceClientInfo.InvoiceTAXN typeTaxNum, String TAXnum, String VATnum) throws IOException, FiscalException {
        printer.command57Variant0Version0(
                "",
                "",
                "",
                "",
                "",
                String.valueOf(typeTaxNum.ordinal()),
                TAXnum,
                VATnum
        );
    }

    /**
     * The status bit #3 – Fiscal Receipt is open
     */
    public boolean isOpen() {
        // Bit 3 of status byte 2 from the SDK's last cached status; no command is sent.
        return FiscalPrinter.isStatusBitTriggered(2, 3);
    }


    /**
     * Cancel the receipt
     */
    public boolean cancel() throws IOException, FiscalException {

//		Проверяваме дали е върнат error code
        if (printer.command60Variant0Version0().get("errorCode").equals("0"))
            return true;
        else
            return false;
    }

    public String getOpCode() {
        return OpCode;
    }

    public void setOpCode(String opCode) {
        OpCode = opCode;
    }

    public String getOpPwd() {
        return OpPwd;
    }

    public void setOpPwd(String opPwd) {
        OpPwd = opPwd;
    }

    public String getTillNmb() {
        return TillNmb;
    }

    public void setTillNmb(String tillNmb) {
        TillNmb = tillNmb;
    }

    public int getReceiptNumber() {
        return receiptNumber;
    }

    public int getFiscalReceipt() throws IOException, FiscalException {
        cmdInfo ci = new cmdInfo(printer);
        // Throws NumberFormatException if the printer reports a non-numeric count.
        return Integer.parseInt(ci.getGlobalNumberOfFiscalReceipts());
    }

    public String getLastPrintedUNP() throws IOException, FiscalException {
        cmdInfo ci = new cmdInfo(printer);
        return ci.getLastPrintedUniqueSaleNumber();
    }

    public void printFreeText(String text) throws IOException, FiscalException {

		/*  Print a free text line
		 */
        printer.command54Variant0Version0(text);

    }

    /**
     * Builds serial-POS-receipt, for example POS 12 with 41 receipts gives "serial-0012-0000042".
     */
    public String getNextUNP(int PointOfSaleNomer) throws IOException, FiscalException {
        cmdInfo ci = new cmdInfo(printer);

//		UNP: device serial number - point of sale number (4 digits) - next fiscal receipt number (7 digits)

        return ci.getDeviceSerialNumber() + "-" +
                String.format("%04d", PointOfSaleNomer) + "-" +
                String.format("%07d", getFiscalReceipt() + 1);
    }

}
