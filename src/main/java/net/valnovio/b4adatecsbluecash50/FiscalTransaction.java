/*
 * Snapshots the printer's current receipt state with a single command76Variant0Version0 call in
 * the constructor. The getters only return or convert the stored fields and never query the
 * printer again. The isOpen value is used twice: as the open flag and as the index of the receipt
 * type.
 */
package net.valnovio.b4adatecsbluecash50;

import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.FiscalResponse;
import com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR;

import java.io.IOException;

public class FiscalTransaction extends cmdReceipt {

    public OpenedReceiptType getReceiptType() {
        return receiptType;
    }


    public enum OpenedReceiptType {
        ReceiptIsClosed,
        NormalReceipt,
        StornoOperatorMistake,
        StornoRrefund,
        StornoTaxReduction,
        NonFiscal,
        Invoice,
        CreditNote
    }

    private Boolean IsOpen;
    private OpenedReceiptType receiptType;
    private int RecNumber;
    private int Items;
    private String Amount;
    private String Payed;

    public FiscalTransaction(FMP_P6X_BGR printer) throws IOException, FiscalException {
        super(printer);

        FiscalResponse transactionData = printer.command76Variant0Version0();

        int isOpen =  transactionData.getInt("isOpen");
        this.IsOpen = isOpen > 0;
        // The enum order must match the printer's codes. For example, 0 gives ReceiptIsClosed with
        // IsOpen false, and 6 gives Invoice. A code above 7 throws ArrayIndexOutOfBoundsException.
        this.receiptType= OpenedReceiptType.values()[isOpen];

        this.RecNumber = transactionData.getInt("number");
        this.Items = transactionData.getInt("items");
        this.Amount = transactionData.get("amount");
        this.Payed = transactionData.get("payed");
    }

    public boolean isOpen() { return this.IsOpen;}

    public int getNumber() { return this.RecNumber;}
    public String getNumberAsString() { return String.valueOf(RecNumber);}
    public String getItemsAsString() { return String.valueOf(Items);}

    /**
     * Parses the stored string on each call, so a non-numeric amount throws NumberFormatException.
     */
    public Double getAmount(){ return Double.valueOf(this.Amount);}

    public String getAmountAsString() { return this.Amount; }

    public Double getPaid(){ return Double.valueOf(this.Payed);}

    public String getPaidAsString() { return this.Payed; }
    /**
     * With amount "12.50" and payed "10.00", this returns 2.5.
     */
    public Double getNotPaid(){ return getAmount() - getPaid();}



}
